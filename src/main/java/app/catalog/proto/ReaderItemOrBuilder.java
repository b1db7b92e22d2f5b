package app.catalog.proto;

/**
 * Common type of ReaderItem and ReaderItemBuilder.
 *
 * @see ReaderItem
 */
public interface ReaderItemOrBuilder extends u141d.u141d.u37a.u2d1.u640.p {
}
