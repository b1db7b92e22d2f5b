/*
 * Wraps a caller's LoadCallback for a purchase and moves each outcome onto the main thread, using
 * SuccessRunner for success and ChainErrorRunner for ordinary failures.
 */
package app.novel.ad;

import com.example.novelaarmerge.R;

import novel.shelf.guide.NovelHelper;

public class BuyCallback implements LoadCallback {
    public final NovelAdManager owner;
    public final LoadCallback callback;

    public BuyCallback(NovelAdManager manager, LoadCallback callback) {
        this.owner = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        NovelHelper.postToMainThread(new SuccessRunner(this));
    }

    @Override
    public void onError(int errorCode) {
        // Code -1, which PayCallback reports for a "-1" purchase status, is not treated as a
        // failure: no toast is shown, and control passes to the manager with a CallbackHolder.
        if (errorCode == -1) {
            NovelAdManager.bindListener(this.owner, new CallbackHolder(this));
        } else {
            NovelAdManager.showToastFor(this.owner, R.string.novel_pay_preview_buy_failed);
            NovelHelper.postToMainThread(new ChainErrorRunner(this, errorCode));
        }
    }
}
