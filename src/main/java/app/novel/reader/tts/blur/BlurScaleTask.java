/*
 * Shrinks a source bitmap to one eighth of each side without filtering and blurs it with radius
 * 50. It then posts a BlurApplyTask carrying the result to the main thread, where viewId becomes
 * the cache key.
 */
package app.novel.reader.tts.blur;

import android.graphics.Bitmap;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;

import ad.bookshelf.hypertext.codec.BookIdCodec;
import novel.shelf.guide.NovelHelper;

public class BlurScaleTask implements Runnable {
    public final int viewId;
    public final BlurSimpleDraweeView blurView;
    public final Bitmap source;

    public BlurScaleTask(BlurSimpleDraweeView blurView, Bitmap source, int viewId) {
        this.blurView = blurView;
        this.source = source;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // shrink to 1/8 before blurring
        final int scaledWidth = (int) Math.round(source.getWidth() * 0.125);
        final int scaledHeight = (int) Math.round(source.getHeight() * 0.125);
        // For example 800x600 becomes 100x75; each side is rounded to the nearest pixel.
        Bitmap smaller = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);
        int blurRadius = 50;
        final Bitmap blurred = BookIdCodec.blurBitmap(smaller, blurRadius, true);

        NovelHelper.postToMainThread(new BlurApplyTask(BlurScaleTask.this, blurred));
    }
}
