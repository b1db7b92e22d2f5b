/*
 * Listener for an order request. A result whose status is exactly "1" makes the presenter request
 * pay info for it. A null result, any other status, or an error ends in onPayDismissed when a
 * callback is set.
 */
package app.novel.pay.preview;

import android.text.TextUtils;

import ad.data.bean.NovelBuyResult;
import novel.util.AdListener;

public class PayOrderCallback implements AdListener {
    public final PayManager presenter;

    public PayOrderCallback(PayManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        NovelBuyResult result = (NovelBuyResult) value;
        if (result == null) {
            if (presenter.callback != null) {
                presenter.callback.onPayDismissed();
            }
            return;
        }
        // TextUtils.equals accepts a null status, which then simply counts as a failure.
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
