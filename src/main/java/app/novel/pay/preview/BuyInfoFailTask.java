/*
 * Shows a network-error toast when the BuyInfo request fails.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import app.toast.ToastBuilder;

public class BuyInfoFailTask implements Runnable {
    public final BuyInfoCallback manager;

    public BuyInfoFailTask(BuyInfoCallback manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The field holds the callback, not the manager, so the manager is reached as
        // manager.manager.
        ToastBuilder.make(PayPreviewManager.getContext(manager.manager), "网络异常，请稍后再试").showToast();
    }
}
