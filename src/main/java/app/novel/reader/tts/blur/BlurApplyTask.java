/*
 * Runs on the main thread with the result of a BlurScaleTask: wraps the blurred bitmap in a
 * drawable for the task's view, transitions the view to it, and caches a non-null bitmap under the
 * task's viewId.
 */
package app.novel.reader.tts.blur;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;

public class BlurApplyTask implements Runnable {

    public final BlurScaleTask task;
    public final Bitmap blurred;

    public BlurApplyTask(BlurScaleTask task, Bitmap blurred) {
        this.task = task;
        this.blurred = blurred;
    }

    @Override
    public void run() {
        final Drawable blurredDrawable = new BitmapDrawable(task.blurView
                .getResources(), blurred);
        BlurSimpleDraweeView.transitionToDrawable(task.blurView, blurredDrawable);
        if (blurred != null) {
            BlurSimpleDraweeView.bitmapCache.put(task.viewId, blurred);
        }
    }
}
