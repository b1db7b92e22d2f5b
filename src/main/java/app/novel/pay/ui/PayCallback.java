/*
 * Relays pay state events to the pay view. Progress refreshes the pay state, a result sets up
 * PayManager and opens the chapter purchase dialog, and dismissal re-runs the view's post-init
 * step.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import ad.data.bean.ActivityInfo;
import app.novel.pay.preview.PayManager;
import app.novel.pay.preview.PayStateListener;

public class PayCallback implements PayStateListener {
    public final PaySingleView view;

    public PayCallback(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onPayProgress(int status) {
        // The status argument is not read, so every progress event causes a full refresh.
        PaySingleView.performRefreshPayState(view);
    }

    @Override
    public void onPayResult(ActivityInfo info) {
        PayManager.getInstance().buyMode = 3;
        PayManager.getInstance().setPayParams(PaySingleView.getPayInfo(view), "", PaySingleView.getGid(view));
        PaySingleView.performShowPurchaseDialog(view,false,"chapter_purchase");
    }

    @Override
    public void onPayDismissed() {
        PaySingleView.performPostInit(view);
    }
}
