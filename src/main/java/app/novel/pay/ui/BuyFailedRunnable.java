/*
 * Handles a failed chapter purchase: it shows the buy-failed toast, hides the loading view if one
 * exists, and asks the reader manager to find the page for the pay info's chapter id with mode 0.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.example.novelaarmerge.R;

import app.reader.manager.ReaderManager;
import novel.ad.util.NovelUiUtils;

public class BuyFailedRunnable implements Runnable {
    public final PaySingleView view;

    public BuyFailedRunnable(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        NovelUiUtils.showToast(view.getContext().getResources().getString(R.string.novel_pay_preview_buy_failed));
        if (PaySingleView.getLoadingView(view) != null) {
            PaySingleView.getLoadingView(view).setVisibility(View.GONE);
        }
        // Pay info must already be set on the view, because it is read here without a null check.
        ReaderManager.getInstance(view.getContext()).findPageByCid(0, PaySingleView.getPayInfo(view).cid);
    }
}
