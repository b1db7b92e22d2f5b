/*
 * Forwards a failure to RewardVideoState.rewardCallback.onError, the same shared listener
 * AdCloseCallback calls.
 */
package novel.shelf.guide;

import app.novel.ad.FailureCallback;

public final class AdCloseCallbackB implements FailureCallback {
    @Override
    public void onFailure() {
        RewardVideoState.rewardCallback.onError();
    }
}
