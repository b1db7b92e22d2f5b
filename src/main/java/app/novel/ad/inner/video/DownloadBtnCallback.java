/*
 * Download-button Callback implementation that declares no members of its own and keeps no state.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnCallback implements NovelAdInnerDownloadBtnView.Callback {

    public DownloadBtnCallback(NovelAdDetailController controller) {
    }
}
