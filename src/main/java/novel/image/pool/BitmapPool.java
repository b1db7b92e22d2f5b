package novel.image.pool;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Bitmaps given back by views that no longer show them, kept (up to a limit) so a later decode of
 * the same size can reuse one.
 */
public class BitmapPool {

    public final int maxSize;
    public final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

    public BitmapPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Keeps a bitmap that can still be drawn into; the oldest one is dropped when the pool is full. */
    public synchronized void addBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        if (bitmaps.size() >= maxSize) {
            bitmaps.pollFirst();
        }
        bitmaps.addLast(bitmap);
    }
}
