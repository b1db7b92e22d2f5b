/*
 * When run, shows the highlight on the static detail button view and starts the colour animation
 * on the static download button view; each step is skipped on its own when that view is null.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public final class AdReleaseRunnable implements Runnable {
    @Override
    public void run() {
        NovelAdInnerDetailBtnView detailBtnView = AdVideoController.detailBtnView;
        if (detailBtnView != null) detailBtnView.showHighlight();
        NovelAdInnerDownloadBtnView downloadBtnView = AdVideoController.downloadBtnView;
        if (downloadBtnView != null) downloadBtnView.animateColors();
    }
}
