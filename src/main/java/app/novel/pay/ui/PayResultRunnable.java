/*
 * Applies a loaded chapter list on the main thread. When a result arrived and the buy dialog is
 * still present, it stores the BuyChapterInfo as the view's buy info and binds it to the view.
 * Otherwise the result is discarded.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import ad.data.bean.BuyChapterInfo;

public class PayResultRunnable implements Runnable {

    public final ChargeCallback callback;
    public final BuyChapterInfo result;

    public PayResultRunnable(ChargeCallback callback, BuyChapterInfo result) {
        this.callback = callback;
        this.result = result;
    }

    @Override public void run() {
        if (result != null && PayMultiView.getBuyDialog(callback.actions.view) != null) {
            PayMultiView.setBuyInfo(callback.actions.view, result);
            PayMultiView.bindBuyInfoOf(callback.actions.view, result);
        }
    }
}
