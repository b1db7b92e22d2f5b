/*
 * Turns any result into a failure: onResult ignores its argument and calls the wrapped onFailure,
 * or does nothing when the callback is null. PolymerCashier passes it as postBuyRequest's second
 * callback.
 */
package novel.wallet.prepay;

import app.novel.ad.FailureCallback;
import app.novel.ad.ResultCallback;

public final class PrepayCompleteCallback implements ResultCallback {
    public final FailureCallback callback;

    public PrepayCompleteCallback(FailureCallback failureCallback) {
        this.callback = failureCallback;
    }

    @Override
    public void onResult(Object obj) {
        FailureCallback failureCallback = this.callback;
        if (failureCallback != null) {
            failureCallback.onFailure();
        }
    }
}
