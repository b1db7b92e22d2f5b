/*
 * Listener for the charge request tied to one buy order. A ChapterName result carries a progress
 * number to the presenter's callback, and after that any cached download status for the order's
 * gid is removed. A null result or an error dismisses the pay flow instead.
 */
package app.novel.pay.preview;

import android.text.TextUtils;

import novel.download.data.DownloadDataManager;
import ad.data.bean.ChapterName;
import ad.data.bean.NovelBuyResult;
import novel.util.AdListener;

public class PayChargeCallback implements AdListener {
    public final PayManager presenter;
    public final NovelBuyResult order;

    public PayChargeCallback(PayManager presenter, NovelBuyResult order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void onSuccess(Object value) {
        ChapterName result = (ChapterName) value;
        if (result == null) {
            if (presenter.callback != null) {
                presenter.callback.onPayDismissed();
            }
        } else {
            try {
                if (presenter.callback != null) {
                    // The text must parse as an integer. For example, "3" reports progress 3,
                    // while "abc" is only logged and sends no progress, yet the download-status
                    // cleanup below still runs.
                    presenter.callback.onPayProgress(Integer.valueOf(result.text));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(order.gid) && DownloadDataManager.getBookStatus(order.gid) != null) {
                DownloadDataManager.removeBookStatus(order.gid);
            }
        }
    }

    @Override
    public void onError() {
        if (presenter.callback != null) {
            presenter.callback.onPayDismissed();
        }
    }
}
