package app.item;


public final class BookmarkParser extends u141d.u141d.u37a.u2d1.u640.c {
    @Override
    public Object a(u141d.u141d.u37a.u2d1.u640.e input, u141d.u141d.u37a.u2d1.u640.h er) throws u141d.u141d.u37a.u2d1.u640.l {
        // Builds an Item directly from the input stream using the given registry.
        return new Item(input, er, null);
    }

    public BookmarkParser() {
    }
}
