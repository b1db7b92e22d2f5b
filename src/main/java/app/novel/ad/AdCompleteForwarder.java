package app.novel.ad;

import novel.util.AdListener;

/**
 * Turns a failed chapter-end fetch into onError() on the wrapped listener.
 */
public class AdCompleteForwarder implements FailureCallback {
    public final AdListener target;

    @Override
    public final void onFailure() {
        this.target.onError();
    }

    public AdCompleteForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
