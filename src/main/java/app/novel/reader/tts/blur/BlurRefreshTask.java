/*
 * Runs on the main thread after a BlurDrawTask has stored its blur drawable, and transitions that
 * task's view to the view's default drawable.
 */
package app.novel.reader.tts.blur;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;

public class BlurRefreshTask implements Runnable {

    public final BlurDrawTask drawTask;

    public BlurRefreshTask(BlurDrawTask drawTask) {
        this.drawTask = drawTask;
    }

    @Override
    public void run() {
        BlurSimpleDraweeView.transitionToDrawable(drawTask.blurView, BlurSimpleDraweeView.getDefaultDrawable(
                drawTask.blurView));
    }
}
