/*
 * Lifecycle listener for one ad processor. Creation and destruction do nothing. Resuming notifies
 * both video players of a state change, and a shown banner posts container release and playback
 * pause to the main thread.
 */
package ad.reader.view;

import app.novel.ad.inner.video.NovelAdDetailController;
import novel.ad.video.vv.click.NovelAdVideoManager;
import novel.shelf.guide.NovelHelper;

/**
 * 广告状态接口
 */
public class AdStateListenerImpl implements AdStateListener {
    public final ReaderAdViewProcessor owner;

    public AdStateListenerImpl(ReaderAdViewProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {
        NovelAdDetailController.onPlayerStateChanged(true, false);
        NovelAdVideoManager.onPlayerStateChanged(true, false);
    }

    @Override
    public void onBannerShown() {
        // Posted rather than run inline, so the view work happens on the main thread whichever
        // thread reports the banner.
        NovelHelper.postToMainThread(new AdContainerRunnable(this));
    }
}
