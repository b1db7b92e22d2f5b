package app.catalog.proto;

public final class ReaderItemParser extends u141d.u141d.u37a.u2d1.u640.c {
    @Override
    public Object a(u141d.u141d.u37a.u2d1.u640.e input, u141d.u141d.u37a.u2d1.u640.h extensionRegistry) {
        // Delegates to the ReaderItem constructor that reads from the input.
        return new ReaderItem(input, extensionRegistry, null);
    }
}
