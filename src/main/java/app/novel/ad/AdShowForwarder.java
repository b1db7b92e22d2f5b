package app.novel.ad;

import app.novel.core.detail.base.reward.RewardAdResult;
import novel.util.AdListener;

/**
 * Passes a shown chapter-end reward ad to the wrapped listener.
 */
public class AdShowForwarder implements ResultCallback {
    public final AdListener target;

    @Override
    public void onResult(Object result) {
        // A non-RewardAdResult result throws ClassCastException before target is reached.
        RewardAdResult adResult = (RewardAdResult) result;
        this.target.handle(adResult);
    }

    public AdShowForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
