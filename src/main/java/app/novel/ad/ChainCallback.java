/*
 * Second-stage LoadCallback built around a CallbackHolder. Both outcomes are posted to the main
 * thread, where ChainSuccessRunner or ErrorRunner hand them to the original BuyCallback's wrapped
 * callback.
 */
package app.novel.ad;

import novel.shelf.guide.NovelHelper;

public class ChainCallback implements LoadCallback {
    public final CallbackHolder holder;

    public ChainCallback(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        NovelHelper.postToMainThread(new ChainSuccessRunner(this));
    }

    @Override
    public void onError(int errorCode) {
        NovelHelper.postToMainThread(new ErrorRunner(this, errorCode));
    }
}
