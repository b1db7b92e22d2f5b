/*
 * Casts the result to AdResponse and hands it to RewardVideoStateB.rewardCallback.onSuccess; a
 * non-AdResponse result throws ClassCastException.
 */
package novel.shelf.guide;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

public final class AdRewardCallbackD implements ResultCallback {

    @Override
    public void onResult(Object obj) {
        AdResponse response = (AdResponse)obj;
        // success
        RewardVideoStateB.rewardCallback.onSuccess(response);
    }
}
