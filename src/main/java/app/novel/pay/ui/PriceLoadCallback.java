/*
 * Receives the bean product price result. Success posts a SetPriceRunnable to the main thread with
 * the product and the count held in type, and an error shows a toast.
 */
package app.novel.pay.ui;

import ad.data.bean.BeanProduct;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;

public class PriceLoadCallback implements AdListener {
    public final PaySingleViewCallback presenter;
    public final int type;

    public PriceLoadCallback(PaySingleViewCallback presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onError() {
        NovelUiUtils.showToast("");
    }

    @Override
    public void onSuccess(Object value) {
        BeanProduct price = (BeanProduct) value;
        NovelHelper.postToMainThread(new SetPriceRunnable(this, price));
    }
}
