/*
 * Keeps up to ten bitmaps keyed by their hash codes, and recycles each bitmap that leaves the
 * cache.
 */
package ui.bitmap.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<Integer, Bitmap> {

    public BitmapLruCache() {
        // sizeOf is not overridden, so size is counted in entries and the limit is ten bitmaps
        // whatever their byte size.
        super(10);
    }

    public void addBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Re-adding the same bitmap replaces its own entry; entryRemoved then sees oldValue ==
        // newValue and does not recycle it.
        this.put(bitmap.hashCode(), bitmap);
    }

    @Override
    public void entryRemoved(boolean evicted, Integer key, Bitmap oldValue,
                                Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Recycles on eviction, removal or replacement, so callers must not draw a bitmap after it
        // leaves the cache.
        if (null != oldValue && oldValue != newValue && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }
}
