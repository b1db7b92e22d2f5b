/*
 * Switches the pay container back to the single-chapter view. It first hands that view the
 * container's submit button and loading view, so the view drives them once shown.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayContainerCancelListener implements View.OnClickListener {
    public final PayContainerView view;

    public PayContainerCancelListener(PayContainerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PayContainerView.getSinglePayView(view).bindSubmitButton(PayContainerView.getSubmitButton(view), PayContainerView.getLoadingView(view));
        PayContainerView.showSinglePayView(view);
    }
}
