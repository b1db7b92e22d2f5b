package novel.video.ad.listeners;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;

import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.app.stat.ad.model.AdEventType;
import app.download.element.ButtonAction;

/**
 * Turns download-button state codes into event types for the ad in videoView.
 */
public class DownloadStateListener implements NovelDownloadButton.OnStateChangeListener {

    public final NovelAdVideoView videoView;

    public DownloadStateListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onStateChanged(int state) {
        // Without ad data, a state change does nothing.
        if (NovelAdVideoView.getAdData(videoView) != null) {
            // The values below are read but not used further.
            AdEventType eventType;
            // Codes 0 to 7 map in order to the event types below. Code 8 is the open-button state.
            // Any other code returns with nothing done.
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
                case 8:
                    ButtonAction action = ButtonAction.OPEN_BUTTON;
                    String adId = NovelAdVideoView.getAdData(videoView).adId;
                    String from = AdEntrance.NAVIDEO.value;
                    return;
                default:
                    return;
            }
            String adId = NovelAdVideoView.getAdData(videoView).adId;
            String from = AdEntrance.NAVIDEO.value;
        }
    }
}
