/*
 * Forwards a click, with the clicked view, to the pay view's back click listener; when no listener
 * is set, the click is dropped.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewClickForwarder implements View.OnClickListener {

    public final PayMultiView view;

    public PayMultiViewClickForwarder(PayMultiView view) {
        this.view = view;
    }

    @Override public void onClick(View view) {
        if (PayMultiView.getBackClickListener(this.view) != null) {
            PayMultiView.getBackClickListener(this.view).onClick(view);
        }
    }
}
