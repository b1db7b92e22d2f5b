/*
 * Maps the download button's two state events onto the static
 * NovelAdDetailController.detailAction, skipping each event while that field is null.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;

/**
 * 下载按钮监听器
 */
public class DownloadBtnListener implements NovelAdInnerDownloadBtnView.StateListener {

    public DownloadBtnListener(NovelAdDetailController controller) {
    }

    @Override
    public void onPrimaryAction() {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.reportClickEvent("addetailurl");
            NovelAdDetailController.detailAction.reportClick(AdEntrance.NOVELDETAIL, AdClickArea.BUTTON);
        }
    }

    @Override
    public void onSecondaryAction() {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onButtonClick();
        }
    }
}
