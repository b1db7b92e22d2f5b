/*
 * Forwards an ad-fetch failure to the shared listener in RewardVideoState by calling its onError.
 */
package novel.shelf.guide;

import app.novel.ad.FailureCallback;

public class AdCloseCallback implements FailureCallback {
    @Override
    public void onFailure() {
        RewardVideoState.rewardCallback.onError();
    }

    public AdCloseCallback(EncourageVideoLauncher launcher) {}
}
