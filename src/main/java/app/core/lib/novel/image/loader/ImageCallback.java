package app.core.lib.novel.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the loaded bitmap in its view, or the fallback image when the load failed.
 */
public class ImageCallback extends ImageCallbackBase {

    public final ImageView view;
    public final Integer fallbackResId;

    public ImageCallback(ImageView view, Integer fallbackResId) {
        this.view = view;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (fallbackResId != null) {
            view.setImageResource(fallbackResId);
        }
    }
}
