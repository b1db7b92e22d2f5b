/*
 * Binds fetched chapter-purchase info into the multi-buy dialog after BuyChapterInfoCallback
 * succeeds.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import ad.data.bean.BuyChapterInfo;

public class PreviewSuccessTask implements Runnable {
    public final BuyChapterInfoCallback presenter;
    public final BuyChapterInfo result;

    public PreviewSuccessTask(BuyChapterInfoCallback presenter, BuyChapterInfo result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        // 8 is View.GONE. The loading view is hidden before the data is checked, so a null result
        // still removes it.
        PayPreviewManager.getLoadingView(presenter.manager).setVisibility(8);
        if (this.result != null && PayPreviewManager.getMultiBuyDialog(presenter.manager) != null) {
            // Binding happens only with both a result and an existing dialog, always as a MUTIBUY
            // purchase.
            PayPreviewManager.getMultiBuyDialog(presenter.manager).bindPayInfo(this.result, BuyType.MUTIBUY);
        }
    }
}
