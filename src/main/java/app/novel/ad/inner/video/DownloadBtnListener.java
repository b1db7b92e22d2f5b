package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

import app.novel.ad.inner.stat.type.AdClickArea;
import app.novel.ad.inner.stat.type.AdEntrance;

/**
 * 下载按钮监听器
 */
public class DownloadBtnListener implements NovelAdInnerDownloadBtnView.b {

    /**
     * The controller is ignored; both callbacks use the static detailAction.
     */
    public DownloadBtnListener(NovelAdDetailController controller) {
    }

    @Override
    public void a() {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.reportClickEvent("addetailurl");
            NovelAdDetailController.detailAction.reportClick(AdEntrance.NOVELDETAIL, AdClickArea.BUTTON);
        }
    }

    @Override
    public void b() {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onDownloadButtonClick();
        }
    }
}
