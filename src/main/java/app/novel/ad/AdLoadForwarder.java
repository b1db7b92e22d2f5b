/*
 * Casts a result to the reward-video AdResponse and passes it to the wrapped listener's onSuccess;
 * a result of another type throws ClassCastException first.
 */
package app.novel.ad;

import novel.sdk.core.ad.video.reward.AdResponse;
import novel.util.AdListener;

public class AdLoadForwarder implements ResultCallback {

    public final AdListener target;

    @Override
    public void onResult(Object result) {
        AdResponse adResult = (AdResponse) result;
        target.onSuccess(adResult);
    }

    public AdLoadForwarder(AdDialogConfirm confirm, AdListener listener) {
        this.target = listener;
    }
}
