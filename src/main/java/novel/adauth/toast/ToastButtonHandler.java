package novel.adauth.toast;

import router.core.runtime.activity.ActionRouter;

/**
 * Button callbacks for the ad-auth toast; both act on the toast stored in
 * AdAuthHelper.currentToast.
 */
public class ToastButtonHandler {
    public void hide() {
        AdAuthHelper.currentToast.dismiss();
    }

    /**
     * Dismisses first, then looks up the current activity; the lookup result is not used.
     */
    public void hideAndOpen() {
        AdAuthHelper.currentToast.dismiss();
        ActionRouter.getCurrentActivity();
    }

    public ToastButtonHandler(ToastShowTask task) {}
}
