/*
 * Turns a failure into a result: it logs a debug line, then passes an empty string to the wrapped
 * ResultCallback. That callback must be non-null, since it is called without a check.
 */
package novel.wallet.prepay;

import app.novel.ad.FailureCallback;
import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;

public final class PrePayErrorCallback implements FailureCallback {
    public final ResultCallback callback;

    public PrePayErrorCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure() {
        NovelLog.logDebugWithTag("NovelWalletManagerWrapper", "prePay onError");
        this.callback.onResult("");
    }
}
