/*
 * Shows the network-error toast for a failed chapter price request, using the pay view context
 * reached through SubscribeCallback's actions.
 */
package app.novel.pay.ui;

import app.toast.ToastBuilder;

public class NetworkErrorTaskRunnable implements Runnable {

    public final SubscribeCallback callback;

    public NetworkErrorTaskRunnable(SubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastBuilder.make(callback.actions.view.getContext(), "网络异常，请稍后再试").show();
    }
}
