package app.core.lib.novel.image.loader;

import android.graphics.Bitmap;

/**
 * Receives a task's bitmap on the main thread; null when the load failed.
 */
public abstract class ImageCallbackBase {
    public abstract void onBitmap(Bitmap bitmap);
}
