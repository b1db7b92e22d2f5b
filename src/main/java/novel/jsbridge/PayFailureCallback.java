package novel.jsbridge;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;

/**
 * A purchase that did not go through (not signed in, cancelled, refused): logged, the page is not
 * answered.
 */
public class PayFailureCallback implements ResultCallback<Object> {
    public final NovelJsInterface owner;

    public PayFailureCallback(NovelJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object reason) {
        NovelLog.logDebugWithTag("NovelWalletManagerWrapper", "prePay failed: " + reason);
    }
}
