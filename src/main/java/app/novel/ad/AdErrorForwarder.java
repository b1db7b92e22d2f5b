package app.novel.ad;

import novel.util.AdListener;

/**
 * Turns a failed fetch into onError() on the wrapped listener.
 */
public class AdErrorForwarder implements FailureCallback {
    public final AdListener target;

    @Override
    public final void onFailure() {
        this.target.onError();
    }

    public AdErrorForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
