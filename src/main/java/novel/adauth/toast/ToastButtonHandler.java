/*
 * Button actions for the auth tips toast. Both dismiss the controller in
 * AdAuthHelper.currentToast, so ToastShowTask.run must have set it first.
 */
package novel.adauth.toast;

import novel.shelf.guide.NovelHelper;

public class ToastButtonHandler {
    public void hide() {
        AdAuthHelper.currentToast.dismiss();
    }

    public void hideAndOpen() {
        AdAuthHelper.currentToast.dismiss();
        NovelHelper.getCurrentActivity();
    }

    public ToastButtonHandler(ToastShowTask task) {}
}
