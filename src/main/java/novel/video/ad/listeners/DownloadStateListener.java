/*
 * Serves both the ordinary ad video page and the reward video page. Each constructor sets one of
 * the two views and leaves the other null. adData resolves the ad from whichever view was given,
 * and onStateChanged maps button state codes 0 to 7 to download event types. Code 8 and any other
 * code return early.
 */
package novel.video.ad.listeners;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.app.stat.ad.model.AdEventType;
import app.download.element.ButtonAction;
import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * Turns download-button state codes into event types for the ad in videoView (or, for the reward
 * video page, in jiliView).
 */
public class DownloadStateListener implements NovelDownloadButton.OnStateChangeListener,
        NovelAdJiliVideoDownloadBtnView.StateChangeListener {

    public final NovelAdVideoView videoView;

    public final NovelAdJiliVideoView jiliView;

    public DownloadStateListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
        this.jiliView = null;
    }

    public DownloadStateListener(NovelAdJiliVideoView jiliView) {
        this.videoView = null;
        this.jiliView = jiliView;
    }

    /** The ad of whichever page the button is on. */
    public final AdResponse adData() {
        // videoView is checked first. A listener built with the jiliView constructor has videoView
        // null, so its ad comes from jiliView.
        return videoView != null ? NovelAdVideoView.getAdData(videoView) : NovelAdJiliVideoView.accessAdData(jiliView);
    }

    @Override
    public void onStateChanged(int state) {
        // Nothing happens without ad data. adData is called again below, so the ad is fetched anew
        // each time.
        if (adData() != null) {
            // The values below are read but not used further.
            AdEventType eventType;
            // For example, code 3 gives DOWNLOAD_COMPLETE and code 6 gives DOWNLOAD_FAILED. Codes
            // 0, 1 and 2 are the ones DownloadButtonClickListener passes.
            switch (state) {
                case 0:
                    eventType = AdEventType.DOWNLOAD_START;
                    break;
                case 1:
                    eventType = AdEventType.DOWNLOAD_PAUSE;
                    break;
                case 2:
                    eventType = AdEventType.DOWNLOAD_CONTINUE;
                    break;
                case 3:
                    eventType = AdEventType.DOWNLOAD_COMPLETE;
                    break;
                case 4:
                    eventType = AdEventType.DOWNLOAD_INSTALL;
                    break;
                case 5:
                    eventType = AdEventType.DOWNLOAD_RETRY;
                    break;
                case 6:
                    eventType = AdEventType.DOWNLOAD_FAILED;
                    break;
                case 7:
                    eventType = AdEventType.INSTALL_COMPLETE;
                    break;
                // Code 8 pairs the ad id with the open-button action and returns before the shared
                // lines after the switch.
                case 8:
                    ButtonAction action = ButtonAction.OPEN_BUTTON;
                    String adId = adData().adId;
                    String from = AdEntrance.NAVIDEO.value;
                    return;
                // Codes outside 0 to 8 return without reading the ad.
                default:
                    return;
            }
            String adId = adData().adId;
            String from = AdEntrance.NAVIDEO.value;
        }
    }
}
