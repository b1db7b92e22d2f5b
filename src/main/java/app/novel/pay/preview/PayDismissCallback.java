/*
 * A result callback that ignores the returned value and tells the given state listener that
 * payment was dismissed.
 */
package app.novel.pay.preview;

import app.novel.ad.ResultCallback;

public class PayDismissCallback implements ResultCallback {
    public final PayStateListener listener;

    public PayDismissCallback(PayManager presenter, PayStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object value) {
        String type = (String) value;
        listener.onPayDismissed();
    }
}
