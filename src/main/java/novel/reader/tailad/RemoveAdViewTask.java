/*
 * Runs after a banner is shown. It clears the ad views from the controller's ad_view_container and
 * dismisses the video ad.
 */
package novel.reader.tailad;

import android.view.ViewGroup;

import com.example.novelaarmerge.R;

import app.ad.view.AdViewFactory;
import app.novel.ad.inner.video.AdVideoController;

public class RemoveAdViewTask implements Runnable {
    public final ChapterTailAdStateListener hostHolder;

    public RemoveAdViewTask(ChapterTailAdStateListener hostHolder) {
        this.hostHolder = hostHolder;
    }

    @Override
    public void run() {
        // Only the clearing of views depends on the root view; the ad is dismissed even when no
        // root view exists.
        if (hostHolder.host.adRootView != null) {
            ViewGroup root = (ViewGroup) hostHolder.host.adRootView.findViewById(R.id.ad_view_container);
            AdViewFactory.clearAdViews(root);
        }
        AdVideoController.dismissAd(true);
    }
}
