/*
 * A runnable that puts the pay preview back after a failed purchase. It makes the submit button
 * clickable, toasts a failure message, hides the loading view, logs, and then resizes the reader
 * engine for the pay info's buy type. The button, toast and loading steps are each skipped when
 * the manager returns no such view or context.
 */
package app.novel.pay.preview;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.toast.ToastBuilder;
import app.reader.manager.ReaderManager;
import app.novel.detail.NovelLog;

public class PayBuyFailedTask implements Runnable {
    public final PayPreviewManager manager;

    public PayBuyFailedTask(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getSubmitButton(manager) != null) {
            // The button becomes clickable again so the user can submit the purchase once more.
            PayPreviewManager.getSubmitButton(manager).setClickable(true);
        }
        if (PayPreviewManager.getContext(manager) != null) {
            String message = PayPreviewManager.getContext(manager).getResources().getString(R.string.novel_pay_preview_buy_failed);
            ToastBuilder.create(AppEnv.getAppContext(), message).show(false);
        }
        if (PayPreviewManager.getLoadingView(manager) != null) {
            PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        }
        NovelLog.logDebugWithTag("PayPreviewManager", "buySuccessed():notify payPreview failed!");
        // The engine is resized with 0 and the buy type taken from the manager's current pay info.
        ReaderManager.getInstance(PayPreviewManager.getContext(manager)).resizeEngine(0, PayPreviewManager.getPayInfo(manager).buyType);
    }
}
