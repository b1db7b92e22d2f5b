/*
 * Receives the result of the bean-product task started by PayPurchaseActions.onComplete. A success
 * hands the product to ApplyBeansRunnable on the main thread, and an error shows a network-error
 * toast on the thread that reports it.
 */
package app.novel.pay.ui;

import ad.data.bean.BeanProduct;
import app.toast.ToastBuilder;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;

public class BeansCallback implements AdListener {
    public final PayPurchaseActions actions;

    public final int beans;

    public BeansCallback(PayPurchaseActions actions, int beans) {
        this.actions = actions;
        this.beans = beans;
    }

    @Override public void onSuccess(Object result) {
        // A null result passes the cast and is then ignored by the runnable, but a result of
        // another type throws ClassCastException here.
        NovelHelper.postToMainThread(new ApplyBeansRunnable(this, (BeanProduct) result));
    }

    @Override public void onError() {
        ToastBuilder.make(actions.view.getContext(), "网络异常，请稍后再试").show();
    }
}
