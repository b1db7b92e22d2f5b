/*
 * Handles a prepay reply. The result is cast to PayResponse; an is_login of 0 sends "user no
 * login" to the error callback. Otherwise the order, source tag and both callbacks go to
 * NovelUtils.requestWithBduss.
 */
package novel.wallet.prepay;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import novel.util.NovelUtils;

public final class PrePayLoginCallback implements ResultCallback {
    public final ResultCallback errorCallback;
    public final String sourceTag;
    public final ResultCallback successCallback;

    public PrePayLoginCallback(ResultCallback errorCallback, String sourceTag, ResultCallback successCallback) {
        this.errorCallback = errorCallback;
        this.sourceTag = sourceTag;
        this.successCallback = successCallback;
    }

    @Override
    public void onResult(Object obj) {
        // obj must be a non-null PayResponse; any other type fails the cast here.
        PayResponse payResponse = (PayResponse) obj;
        // Only 0 means logged out; 1 or any other value goes on to the order request.
        if (payResponse.isLogin == 0) {
            NovelLog.logDebugWithTag("NovelWalletManagerWrapper", "prepay: user is no login");
            this.errorCallback.onResult("user no login");
            return;
        }
        NovelLog.logDebugWithTag("NovelWalletManagerWrapper", "prePay onSuccess");
        NovelUtils.requestWithBduss(payResponse.order, this.sourceTag, this.successCallback, this.errorCallback);
    }
}
