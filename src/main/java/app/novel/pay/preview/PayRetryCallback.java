/*
 * Ignores the result value and reports progress 1 to the state listener. In
 * PayPreviewStateListener, that becomes a chapter reset and a BuySuccessTask.
 */
package app.novel.pay.preview;

import app.novel.ad.ResultCallback;

public class PayRetryCallback implements ResultCallback {
    public final PayStateListener listener;

    public PayRetryCallback(PayManager presenter, PayStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object value) {
        String type = (String) value;
        listener.onPayProgress(1);
    }
}
