package ad.reader.view;

import android.content.Context;

import ad.data.bean.AdDetail;
import app.novel.ad.inner.video.NovelAdDetailController;
import app.reader.state.AbstractReaderListener;
import novel.ad.video.vv.click.NovelAdVideoManager;

/**
 * Forwards reader lifecycle to whichever video player the holder currently has; both checks are
 * independent, so both players can be driven.
 */
public class AdLifecycleListener extends AbstractReaderListener {

    public final ReaderAdViewProcessor adHolder;

    public AdLifecycleListener(ReaderAdViewProcessor holder) {
        this.adHolder = holder;
    }

    @Override
    public void onReaderDestroyed(Context context) {
        // Destroying the reader calls stop on the large player and sets the download player paused.
        if (adHolder.largeVideoPlayer != null) {
            NovelAdDetailController.stopAd(true);
        }
        if (adHolder.downloadVideoPlayer != null) {
            NovelAdVideoManager.setPlaybackPaused(true);
        }
    }

    @Override
    public void onReaderPaused(Context context) {
        // Pausing reports a player state change of (true, false) to each present player.
        if (adHolder.largeVideoPlayer != null) {
            NovelAdDetailController.onPlayerStateChanged(true, false);
        }
        if (adHolder.downloadVideoPlayer != null) {
            NovelAdVideoManager.onPlayerStateChanged(true, false);
        }
    }

    @Override
    public void onReaderResumed(Context context) {
        // On resume, each present player is handed the current display item and root view; a null
        // item skips that player.
        if (adHolder.largeVideoPlayer != null) {
            AdDetail adDetail = adHolder.getAdDisplayItem();
            if (adDetail != null) {
                adHolder.largeVideoPlayer.postBindAd(adDetail, adHolder.rootView);
            }
        }
        if (adHolder.downloadVideoPlayer != null) {
            AdDetail adDetail = adHolder.getAdDisplayItem();
            if (adDetail != null) {
                adHolder.downloadVideoPlayer.onViewShown(adDetail, adHolder.rootView);
            }
        }
    }
}
