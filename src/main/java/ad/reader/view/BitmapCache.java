/*
 * Shared bitmap cache keyed by view or any other object, holding at most ten entries through
 * BitmapLruCache. Putting a bitmap recycles any bitmap it replaces. With useWeakRef, the view also
 * gets a detach listener that hands its bitmap to the pool when the view leaves the window.
 */
package ad.reader.view;

import android.graphics.Bitmap;
import android.view.View;

import android.util.LruCache;

import java.util.WeakHashMap;

/**
 * 图片缓存
 */
public class BitmapCache {
    /** The cache of the reader's ad images. */
    public static final BitmapCache INSTANCE = new BitmapCache();

    public LruCache<Object, Bitmap> cache = new BitmapLruCache(this);

    /**
     * Weak keys let views be collected, and the map keeps one listener per view, so putting again
     * replaces the listener instead of stacking another.
     */
    private final WeakHashMap<View, View.OnAttachStateChangeListener> detachListeners = new WeakHashMap<>();

    public synchronized void putBitmap(View v, Bitmap bitmap, boolean useWeakRef) {
        putBitmapOnly(v, bitmap);
        if (useWeakRef) {
            View.OnAttachStateChangeListener listener = new BitmapDetachListener(this);
            View.OnAttachStateChangeListener old = detachListeners.put(v, listener);
            if (old != null) {
                // Removing the old listener keeps a view from running the detach hand-off more
                // than once.
                v.removeOnAttachStateChangeListener(old);
            }
            v.addOnAttachStateChangeListener(listener);
        }
    }

    public final synchronized void putBitmapOnly(Object v, Bitmap bitmap) {
        Bitmap previous = this.cache.put(v, bitmap);
        if (previous != null && !previous.isRecycled()) {
            previous.recycle();
        }
    }
}
