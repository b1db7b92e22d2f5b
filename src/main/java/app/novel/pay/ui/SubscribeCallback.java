/*
 * Receives the price request made by PayPurchaseActions.onPriceChanged and moves both outcomes to
 * the main thread. A success goes to ShowChapterPriceRunnable as a BuyInfo, and a failure goes to
 * NetworkErrorTaskRunnable's toast.
 */
package app.novel.pay.ui;

import ad.data.bean.BuyInfo;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;

public class SubscribeCallback implements AdListener {

    public final PayPurchaseActions actions;

    public SubscribeCallback(PayPurchaseActions actions) {
        this.actions = actions;
    }

    @Override public void onSuccess(Object result) {
        NovelHelper.postToMainThread(new ShowChapterPriceRunnable(this, (BuyInfo) result));
    }

    @Override
    public void onError() {
        NovelHelper.postToMainThread(new NetworkErrorTaskRunnable(this));
    }
}
