/*
 * Passes a repository result to the loader's callback.onSuccess. The result must be an AdResponse
 * or null, since any other type throws ClassCastException at the cast.
 */
package novel.ad.encourage.video;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

public class ControllerSuccessBridge implements ResultCallback {
    public final EncourageVideoLoader controller;

    public ControllerSuccessBridge(EncourageVideoLoader controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object object) {
        AdResponse adParams = (AdResponse) object;
        controller.callback.onSuccess(adParams);
    }
}
