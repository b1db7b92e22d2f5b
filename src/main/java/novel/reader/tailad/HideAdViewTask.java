/*
 * Posted by handleAdData when neither ad layout could be rendered. It hides the root ad view, if
 * one was inflated, on the main thread.
 */
package novel.reader.tailad;

import android.view.View;

public class HideAdViewTask implements Runnable {
    public final ChapterTailAdController host;

    public HideAdViewTask(ChapterTailAdController host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.adRootView != null) {
            host.adRootView.setVisibility(View.GONE);
        }
    }
}
