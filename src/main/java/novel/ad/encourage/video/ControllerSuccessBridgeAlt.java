/*
 * Success side of the fetchAd request started by the loader. It casts the result to AdResponse,
 * where null passes through and other types throw ClassCastException, and hands it to the loader's
 * callback.onSuccess.
 */
package novel.ad.encourage.video;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

public class ControllerSuccessBridgeAlt implements ResultCallback {
    public final EncourageVideoLoader controller;

    public ControllerSuccessBridgeAlt(EncourageVideoLoader controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object object) {
        AdResponse adResponse = (AdResponse) object;
        controller.callback.onSuccess(adResponse);
    }
}
