package app.core.lib.novel.image.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.baidu.searchbox.novel.base.image.WebImageCache;

/**
 * The memory level of the web image cache, bounded by the bitmaps' byte size.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(WebImageCache owner, int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
