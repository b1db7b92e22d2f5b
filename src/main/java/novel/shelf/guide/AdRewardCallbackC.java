/*
 * Casts the delivered result to AdResponse and passes it to onSuccess of the shared listener in
 * RewardVideoStateB; the constructor ignores its launcher.
 */
package novel.shelf.guide;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

public class AdRewardCallbackC implements ResultCallback {

    @Override
    public void onResult(Object obj) {
        AdResponse response = (AdResponse)obj;
        // success
        RewardVideoStateB.rewardCallback.onSuccess(response);
    }

    public AdRewardCallbackC(EncourageVideoLauncherB launcher) {}
}
