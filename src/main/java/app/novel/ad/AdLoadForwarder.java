package app.novel.ad;

import app.novel.core.detail.base.reward.RewardAdResult;
import novel.util.AdListener;

/**
 * Passes a freshly fetched reward ad to the wrapped listener.
 */
public class AdLoadForwarder implements ResultCallback {

    public final AdListener target;

    @Override
    public void onResult(Object result) {
        RewardAdResult adResult = (RewardAdResult) result;
        target.handle(adResult);
    }

    public AdLoadForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
