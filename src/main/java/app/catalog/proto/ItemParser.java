package app.catalog.proto;

/**
 * Parser that builds Item from a stream through the Item parsing constructor.
 */
public final class ItemParser extends u141d.u141d.u37a.u2d1.u640.c {

    @Override
    public Object a(
            u141d.u141d.u37a.u2d1.u640.e input,
            u141d.u141d.u37a.u2d1.u640.h extensionRegistry)
            throws u141d.u141d.u37a.u2d1.u640.l {
        return new Item(input, extensionRegistry, null);
    }
}
