/*
 * Does the same forwarding as ControllerFailBridge for the fetchAd request, reading the loader's
 * callback field when the failure arrives.
 */
package novel.ad.encourage.video;

import app.novel.ad.FailureCallback;

public class ControllerFailBridgeAlt implements FailureCallback {
    public final EncourageVideoLoader controller;

    public ControllerFailBridgeAlt(EncourageVideoLoader controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure() {
        controller.callback.onError();
    }
}
