package app.catalog.proto;

/**
 * Read-side view of Item; declares nothing beyond the base interface.
 */
public interface ItemOrBuilder extends u141d.u141d.u37a.u2d1.u640.p {
}
