/*
 * Handles the result of a bitmap load for a plain ImageView. A loaded bitmap is copied, the copy
 * is cached in BitmapCache against the view, and it is shown either plainly or through a dimmed
 * BitmapDrawable, depending on applyColorFilter. A failed load is only logged.
 */
package ad.reader.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.image.BitmapCallback;
import app.novel.detail.NovelLog;
import novel.shelf.guide.NovelHelper;

public final class ImageViewLoadListener implements BitmapCallback {

    public final ImageView imageView;
    public final boolean applyColorFilter;

    public ImageViewLoadListener(ImageView imageView, boolean applyColorFilter) {
        this.imageView = imageView;
        this.applyColorFilter = applyColorFilter;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        try {
            // Only a null view or a null bitmap is skipped here; the try covers the copy and the
            // display steps.
            if (imageView != null && bitmap != null) {
                Bitmap.Config config = bitmap.getConfig();
                // Falls back to ARGB_8888 when the source config is null. The copy is immutable
                // and may be null, which ends the call.
                bitmap = bitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
                if (bitmap == null) {
                    return;
                }
                BitmapCache.INSTANCE.putBitmap(imageView, bitmap, true);

                if (applyColorFilter) {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawable.setColorFilter(NovelHelper.createDimColorFilter());
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        } catch (OutOfMemoryError error) {
            NovelLog.logErrorMessage(error.getMessage());
        }
    }

    @Override
    public void onImageFailed() {
        NovelLog.logDebugWithTag("ReaderAdViewUtils", "onFailureImpl");
    }
}
