/*
 * Handles the reply to an order check. Only a non-null result with status "1" moves on to the
 * presenter's requestPayInfo. Every other outcome, errors included, dismisses the pay flow if a
 * callback is registered.
 */
package app.novel.pay.preview;

import android.text.TextUtils;

import ad.data.bean.NovelBuyResult;
import novel.util.AdListener;

public class PayOrderCheckCallback implements AdListener {
    public final PayManager presenter;

    public PayOrderCheckCallback(PayManager presenter) {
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
        if (TextUtils.equals("1", result.status)) {
            // For example, a status of "0" or null falls to the dismiss branch below.
            presenter.requestPayInfo(result);
        } else if (presenter.callback != null) {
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
