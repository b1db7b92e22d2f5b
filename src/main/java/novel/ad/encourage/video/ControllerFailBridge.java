/*
 * Adapts the repository's failure callback to the loader: onFailure calls onError on the loader's
 * current callback, and the default EncourageVideoCallback may start a retry there.
 */
package novel.ad.encourage.video;

import app.novel.ad.FailureCallback;

public class ControllerFailBridge implements FailureCallback {
    public final EncourageVideoLoader controller;

    public ControllerFailBridge(EncourageVideoLoader controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure() {
        controller.callback.onError();
    }
}
