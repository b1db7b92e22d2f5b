package app.core.lib.novel.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Where an image comes from; a load that was cancelled may still run but its result is dropped.
 */
public abstract class ImageSource {

    public volatile boolean cancelled;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** Loads the bitmap on the calling (worker) thread; null when it cannot be had. */
    public abstract Bitmap getBitmap(Context context);
}
