package app.image;

import android.graphics.Bitmap;

import app.core.lib.novel.image.loader.ImageCallbackBase;

/**
 * Forwards a loaded bitmap to a {@link BitmapCallback}, reporting a
 * failure when the bitmap is null.
 */
public class BitmapCallbackAdapter extends ImageCallbackBase {

    /**
     * Must be non-null; both branches of onBitmap call it.
     */
    public final BitmapCallback callback;

    /**
     * The loader argument is not kept.
     */
    public BitmapCallbackAdapter(ImageLoader pool, BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap is reported as a failure, never passed on.
        if (bitmap != null) {
            callback.onImageLoaded(bitmap);
        } else {
            callback.onImageFailed();
        }
    }
}
