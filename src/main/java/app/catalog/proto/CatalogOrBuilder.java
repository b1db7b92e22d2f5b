package app.catalog.proto;

/**
 * Read-side view of Catalog; declares nothing beyond the base interface.
 */
public interface CatalogOrBuilder extends u141d.u141d.u37a.u2d1.u640.p {
}
