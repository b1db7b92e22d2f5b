package app.novel.sdk.business.common.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/**
 * Redraws the buy-more countdown text of a pay preview (posted to its main-thread handler).
 */
public class CountdownRefreshTask implements Runnable {
    public final PayPreviewManager manager;

    public CountdownRefreshTask(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PayPreviewManager.refreshCountdownText(manager);
    }
}
