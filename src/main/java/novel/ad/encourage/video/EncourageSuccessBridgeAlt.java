/*
 * Success side of a fetchAd retry. It reaches the loader's callback through owner.controller, so
 * the callback field's value at that moment is used, and any result that is not an AdResponse
 * throws at the cast.
 */
package novel.ad.encourage.video;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

public class EncourageSuccessBridgeAlt implements ResultCallback {

    public final EncourageVideoCallback owner;

    public EncourageSuccessBridgeAlt(EncourageVideoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object) {
        AdResponse adResponse = (AdResponse) object;
        owner.controller.callback.onSuccess(adResponse);
    }
}
