/*
 * Receives the image loaded for a blur view and blurs a mutable copy of it at the given radius. A
 * null or recycled bitmap, a load failure or running out of memory while copying all fall back to
 * the view's default blur.
 */
package app.novel.reader.tts.blur;

import android.graphics.Bitmap;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;

import app.image.BitmapCallback;

public class BlurBitmapCallback implements BitmapCallback {

    public final BlurSimpleDraweeView blurView;
    public final int radius;

    public BlurBitmapCallback(BlurSimpleDraweeView blurView, int radius) {
        this.blurView = blurView;
        this.radius = radius;
    }

    @Override
    public void onImageLoaded(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                Bitmap.Config newConfig = bitmap.getConfig();
                // getConfig can return null for formats with no public config, so ARGB_8888 is
                // used then.
                if (newConfig == null) {
                    newConfig = Bitmap.Config.ARGB_8888;
                }
                // The copy is made mutable, so the blur works on it and not on the loader's
                // bitmap.
                final Bitmap mutableBitmap = bitmap.copy(newConfig, true);
                BlurSimpleDraweeView.startBlur(blurView, radius, mutableBitmap);
            } catch (OutOfMemoryError oom) {
                System.gc();
                BlurSimpleDraweeView.showDefaultBlur(blurView);
            }
        } else {
            BlurSimpleDraweeView.showDefaultBlur(blurView);
        }
    }

    @Override
    public void onImageFailed() {
        BlurSimpleDraweeView.showDefaultBlur(blurView);
    }
}
