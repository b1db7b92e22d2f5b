/*
 * Download button Callback passed to the card's bind call; it declares no methods and keeps
 * nothing from its task.
 */
package app.novel.ad.video.buttons.large;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;

public class DownloadBtnListenerStub implements NovelAdVvBottomDownloadBtnView.Callback {

    public DownloadBtnListenerStub(LargeMaskAnimTask task) {
        super();
    }

}
