/*
 * Holds one shared ShelfCacheManager, created when this class loads.
 */
package novel.sdk.core.business.shelf.cache;

public abstract class ShelfCacheHolder {
    public static final ShelfCacheManager manager = new ShelfCacheManager();
}
