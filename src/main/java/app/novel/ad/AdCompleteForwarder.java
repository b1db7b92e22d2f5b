package app.novel.ad;

import novel.util.AdListener;

/**
 * Turns a failed chapter-end fetch into complete() on the wrapped listener.
 */
public class AdCompleteForwarder implements FailureCallback {
    public final AdListener target;

    @Override
    public final void onFailure() {
        this.target.complete();
    }

    public AdCompleteForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
