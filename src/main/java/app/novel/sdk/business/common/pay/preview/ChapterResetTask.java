package app.novel.sdk.business.common.pay.preview;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/**
 * Posted to the pay preview's main-thread handler once a purchase has marked the chapter paid:
 * the preview stops showing its loading state.
 */
public class ChapterResetTask implements Runnable {
    public final PayPreviewManager manager;

    public ChapterResetTask(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getLoadingView(manager) != null) {
            PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        }
    }
}
