/*
 * Carries pay-flow outcomes back to the preview manager. A result either reloads book info or
 * reopens the half-screen buy dialog. A dismissal schedules a refresh. Progress resets chapter
 * state and then posts a BuySuccessTask to the manager's handler.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import ad.data.bean.ActivityInfo;

public class PayPreviewStateListener implements PayStateListener {
    public final PayPreviewManager manager;

    public PayPreviewStateListener(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPayResult(ActivityInfo result) {
        // With no buy-more info there is no follow-up to choose, so the result is ignored.
        if (PayPreviewManager.getBuyMoreInfo(manager) == null) {
            return;
        }
        if (PayPreviewManager.getBuyMoreInfo(manager).buyType == 1) {
            PayManager.getInstance().fetchBookInfo(null, PayPreviewManager.getBookId(manager));
        } else {
            // Buy mode 3 and the pay params are set on the shared PayManager before the dialog
            // opens, so the dialog finds them already in place.
            PayManager.getInstance().buyMode = 3;
            PayManager.getInstance().setPayParams(PayPreviewManager.getPayInfo(manager), "", PayPreviewManager.getBookId(manager));
            PayPreviewManager.openHalfBuyDialog(manager, false, "chapter_purchase");
        }
    }

    @Override
    public void onPayDismissed() {
        PayPreviewManager.refreshLater(manager);
    }

    @Override
    public void onPayProgress(int progress) {
        PayPreviewManager.resetChapterState(manager, progress);
        manager.mHandler.post(new BuySuccessTask(manager));
    }
}
