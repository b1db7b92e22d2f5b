/*
 * Forwards a failure to RewardVideoStateB.rewardCallback.onError, like AdCloseCallbackC but with
 * no constructor argument.
 */
package novel.shelf.guide;

import app.novel.ad.FailureCallback;

public final class AdCloseCallbackD implements FailureCallback {
    @Override
    public void onFailure() {
        RewardVideoStateB.rewardCallback.onError();
    }
}
