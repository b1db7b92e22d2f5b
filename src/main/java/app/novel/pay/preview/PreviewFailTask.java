/*
 * Handles a failed chapter-info request by hiding the loading view and showing a network-error
 * toast.
 */
package app.novel.pay.preview;

import app.toast.ToastBuilder;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PreviewFailTask implements Runnable {
    public final BuyChapterInfoCallback manager;

    public PreviewFailTask(BuyChapterInfoCallback manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Unlike the success path, this path checks the loading view for null before using it.
        if (PayPreviewManager.getLoadingView(manager.manager) != null) {
            PayPreviewManager.getLoadingView(manager.manager).hide();
        }
        ToastBuilder.make(PayPreviewManager.getContext(manager.manager), "网络异常，请稍后再试").showToast();
    }
}
