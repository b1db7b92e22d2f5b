/*
 * Turns a failure into a result by calling the wrapped ResultCallback with an empty string. The
 * callback must be non-null, since it is called without a check.
 */
package novel.wallet.prepay;

import app.novel.ad.FailureCallback;
import app.novel.ad.ResultCallback;

public final class PrePayCancelCallback implements FailureCallback {
    public final ResultCallback callback;

    public PrePayCancelCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure() {
        this.callback.onResult("");
    }
}
