/*
 * Holds one process-wide BitmapLruCache shared through a static field.
 */
package ui.bitmap.cache;

public abstract class BitmapCacheHolder {

    public static final BitmapLruCache cache = new BitmapLruCache();
}
