/*
 * Listener for a retried order request, with the same routing as the other order listeners. Status
 * "1" hands the result to requestPayInfo, while null, any other status or an error dismisses the
 * flow through the presenter's callback.
 */
package app.novel.pay.preview;

import android.text.TextUtils;

import ad.data.bean.NovelBuyResult;
import novel.util.AdListener;

public class PayOrderRetryCallback implements AdListener {
    public final PayManager presenter;

    public PayOrderRetryCallback(PayManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        NovelBuyResult result = (NovelBuyResult) value;
        // The callback is null-checked on every path because the presenter may have none
        // registered.
        if (result == null) {
            if (presenter.callback != null) {
                presenter.callback.onPayDismissed();
            }
            return;
        }
        if (TextUtils.equals("1", result.status)) {
            presenter.requestPayInfo(result);
            return;
        }

        if (presenter.callback != null) {
            presenter.callback.onPayDismissed();
        }
    }

    @Override
    public void onError() {
        if (presenter.callback != null) {
            presenter.callback.onPayDismissed();
        }
    }
}
