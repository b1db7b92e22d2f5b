package app.novel.ad;

import novel.sdk.core.ad.video.reward.AdResponse;
import novel.util.AdListener;

/**
 * Passes a shown chapter-end reward ad to the wrapped listener.
 */
public class AdShowForwarder implements ResultCallback {
    public final AdListener target;

    @Override
    public void onResult(Object result) {
        // A result of another type throws ClassCastException before target is reached.
        AdResponse adResult = (AdResponse) result;
        this.target.onSuccess(adResult);
    }

    public AdShowForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
