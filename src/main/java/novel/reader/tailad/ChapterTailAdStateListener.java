/*
 * Lifecycle listener that handleAdData installs on the controller. On resume it notifies the video
 * player. When a banner is shown it posts RemoveAdViewTask to clear the ad container on the main
 * thread. Create and destroy do nothing.
 */
package novel.reader.tailad;

import ad.reader.view.AdStateListener;
import app.novel.ad.inner.video.AdVideoController;
import novel.shelf.guide.NovelHelper;

public class ChapterTailAdStateListener implements AdStateListener {
    public final ChapterTailAdController host;

    public ChapterTailAdStateListener(ChapterTailAdController host) {
        this.host = host;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        AdVideoController.notifyPlayerEvent(true, false);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBannerShown() {
        NovelHelper.postToMainThread(new RemoveAdViewTask(this));
    }
}
