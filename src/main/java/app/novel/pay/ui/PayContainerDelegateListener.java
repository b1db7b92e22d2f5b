/*
 * Forwards each click, with the clicked view, to whatever click listener the pay container holds
 * at that moment; with none set, the click is ignored.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayContainerDelegateListener implements View.OnClickListener {
    public final PayContainerView view;

    public PayContainerDelegateListener(PayContainerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (PayContainerView.getClickListener(view) != null) {
            PayContainerView.getClickListener(view).onClick(v);
        }
    }
}
