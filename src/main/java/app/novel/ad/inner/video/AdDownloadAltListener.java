/*
 * Alternate download-button callback with no overridden methods; the constructor's controller
 * argument is not stored.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class AdDownloadAltListener implements NovelAdInnerDownloadBtnView.Callback {
    public AdDownloadAltListener(AdVideoController controller) {}
}
