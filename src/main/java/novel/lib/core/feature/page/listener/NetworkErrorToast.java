/*
 * Runnable that shows a fixed network-error toast in the host's context, so it has to run on the
 * main thread.
 */
package novel.lib.core.feature.page.listener;

import app.toast.ToastBuilder;

public class NetworkErrorToast implements Runnable {

    public final ToastHost host;

    public NetworkErrorToast(ToastHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        ToastBuilder.create(host.context,"网络异常，请稍后再试").show();
    }
}
