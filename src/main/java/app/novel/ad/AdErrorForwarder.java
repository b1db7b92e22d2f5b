package app.novel.ad;

import novel.util.AdListener;

/**
 * Turns a failed fetch into complete() on the wrapped listener.
 */
public class AdErrorForwarder implements FailureCallback {
    public final AdListener target;

    @Override
    public final void onFailure() {
        this.target.complete();
    }

    public AdErrorForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
