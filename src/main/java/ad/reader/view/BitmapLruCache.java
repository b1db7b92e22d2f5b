package ad.reader.view;

import android.graphics.Bitmap;

import app.novel.reader.cache.CatalogItem;

/**
 * lruCache 缓存bitmap
 */
public class BitmapLruCache extends CatalogItem<Object, Bitmap> {
    /**
     * The owner argument is not kept.
     */
    public BitmapLruCache(BitmapCache owner) {
    }
}
