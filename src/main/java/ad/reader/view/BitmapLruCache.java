/*
 * LRU cache of bitmaps capped at ten entries, because each entry counts as size one by default.
 */
package ad.reader.view;

import android.graphics.Bitmap;

import android.util.LruCache;

/**
 * lruCache 缓存bitmap (at most 10)
 */
public class BitmapLruCache extends LruCache<Object, Bitmap> {
    public BitmapLruCache(BitmapCache owner) {
        super(10);
    }
}
