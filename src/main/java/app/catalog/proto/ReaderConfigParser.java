package app.catalog.proto;

/**
 * Protocol buffer parser for Catalog messages.
 *
 * @see Catalog
 */
public final class ReaderConfigParser extends u141d.u141d.u37a.u2d1.u640.c {
    /**
     * Parses a protocol buffer message from the given input.
     *
     * @param input  the input source for reading protocol buffer data
     * @param extensionRegistry  the extension registry for custom extensions
     * @return a new Catalog instance parsed from the input
     */
    @Override
    public Object a(u141d.u141d.u37a.u2d1.u640.e input, u141d.u141d.u37a.u2d1.u640.h extensionRegistry)
            throws u141d.u141d.u37a.u2d1.u640.l {
        // Parsing is delegated to the Catalog constructor that reads from the input.
        return new Catalog(input, extensionRegistry, null);
    }
}
