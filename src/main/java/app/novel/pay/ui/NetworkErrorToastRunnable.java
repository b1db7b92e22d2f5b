/*
 * Shows the network-error toast for a failed chapter list load, using the pay view context reached
 * through ChargeCallback's actions.
 */
package app.novel.pay.ui;

import app.toast.ToastBuilder;

public class NetworkErrorToastRunnable implements Runnable {

    public final ChargeCallback callback;

    public NetworkErrorToastRunnable(ChargeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastBuilder.make(callback.actions.view.getContext(), "网络异常，请稍后再试").show();
    }
}
