/*
 * Switches the pay container to the multi-chapter view and reports a purchase-panel show stat. The
 * view is shown before it gets the submit button and loading view. Its initView then runs with the
 * container's anchor, pay info, buy info and book id.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

import app.novel.tts.reward.stats.TtsReaderStats;

public class PayContainerConfirmListener implements View.OnClickListener {
    public final PayContainerView view;

    public PayContainerConfirmListener(PayContainerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PayContainerView.showMultiPayView(view);
        PayContainerView.getMultiPayView(view).setSubmitButton(PayContainerView.getSubmitButton(view), PayContainerView.getLoadingView(view));
        PayContainerView.getMultiPayView(view).initView(PayContainerView.getAnchorView(view),
                PayContainerView.getPayInfo(view), PayContainerView.getBuyInfo(view),
                PayContainerView.getGid(view));
        TtsReaderStats.getInstance().reportPurchaseShow();
    }
}
