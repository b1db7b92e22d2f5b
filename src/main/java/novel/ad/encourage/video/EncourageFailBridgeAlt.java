/*
 * Retry failure hook for the fetchAd path. It routes to the loader's callback.onError, which
 * either decrements retryNum again or gives up.
 */
package novel.ad.encourage.video;

import app.novel.ad.FailureCallback;

public class EncourageFailBridgeAlt implements FailureCallback {
    public final EncourageVideoCallback owner;

    public EncourageFailBridgeAlt(EncourageVideoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.controller.callback.onError();
    }
}
