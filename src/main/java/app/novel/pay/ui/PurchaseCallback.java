/*
 * Receives PayManager's chapter list result and moves it to the main thread. Success posts a
 * MultiBuyCallbackRunnable with the cast BuyChapterInfo, and an error posts a ToastRunnable.
 */
package app.novel.pay.ui;

import ad.data.bean.BuyChapterInfo;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;

public class PurchaseCallback implements AdListener {
    public final PaySingleViewCallback presenter;


    public PurchaseCallback(PaySingleViewCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError() {
        NovelHelper.postToMainThread(new ToastRunnable(this));
    }

    @Override
    public void onSuccess(Object value) {
        BuyChapterInfo payItem = (BuyChapterInfo) value;
        NovelHelper.postToMainThread(new MultiBuyCallbackRunnable(this, payItem));
    }
}
