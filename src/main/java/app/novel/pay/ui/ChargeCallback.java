/*
 * Receives the chapter list load started by PayPurchaseActions.onCancel and moves both outcomes to
 * the main thread. A success goes to PayResultRunnable as a BuyChapterInfo, and a failure shows a
 * network-error toast.
 */
package app.novel.pay.ui;

import ad.data.bean.BuyChapterInfo;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;

public class ChargeCallback implements AdListener {

    public final PayPurchaseActions actions;

    public ChargeCallback(PayPurchaseActions actions) {
        this.actions = actions;
    }

    @Override public void onSuccess(Object result) {
        NovelHelper.postToMainThread(new PayResultRunnable(this, (BuyChapterInfo) result));
    }

    @Override public void onError() {
        NovelHelper.postToMainThread(new NetworkErrorToastRunnable(this));
    }
}
