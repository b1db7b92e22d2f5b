/*
 * Forwards an ad-fetch failure to RewardVideoStateB's shared listener; the constructor ignores its
 * launcher argument.
 */
package novel.shelf.guide;

import app.novel.ad.FailureCallback;

public class AdCloseCallbackC implements FailureCallback {
    @Override
    public void onFailure() {
        RewardVideoStateB.rewardCallback.onError();
    }

    public AdCloseCallbackC(EncourageVideoLauncherB launcher) {}
}
