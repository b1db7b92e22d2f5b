/*
 * Download button callback that does nothing; the ad view passed in is not stored.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnNoopCallback implements NovelAdInnerDownloadBtnView.Callback {
    public DownloadBtnNoopCallback(LargeDownloadAdView downloadAdView) {

    }
}
