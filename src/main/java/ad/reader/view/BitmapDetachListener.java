/*
 * Detach listener installed by BitmapCache.putBitmap. Attach does nothing; detach removes the
 * view's bitmap from the cache and offers it to the shared bitmap pool when one exists.
 */
package ad.reader.view;

import android.graphics.Bitmap;
import android.view.View;

import novel.image.pool.BitmapPool;
import novel.image.pool.BitmapPoolHolder;

/**
 * view移出窗口时取出其缓存的bitmap并交给bitmap池
 */
public class BitmapDetachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {

    }
    public final BitmapCache cache;

    public BitmapDetachListener(BitmapCache cache) {
        this.cache = cache;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        boolean present = cache.cache.get(v) != null;
        if (present) {
            Bitmap bitmap = cache.cache.remove(v);
            BitmapPool pool = BitmapPoolHolder.pool;
            // With no pool, the removed bitmap just leaves the cache and is not recycled here.
            if (pool != null) {
                pool.addBitmap(bitmap);
            }
        }
    }
}
