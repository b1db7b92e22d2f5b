/*
 * On a click, calls hideAndOpen on the AuthTipsView's ToastButtonHandler when one was supplied.
 * AuthTipsView attaches this listener to its image view.
 */
package novel.sdk.core.feature.reader.ui;

import android.view.View;

public class AuthTipsCloseListener implements View.OnClickListener {

    public final AuthTipsView tipsView;

    public AuthTipsCloseListener(AuthTipsView view) {
        tipsView = view;
    }

    @Override
    public void onClick(View v) {
        if (AuthTipsView.getHandler(tipsView) != null) {
            AuthTipsView.getHandler(tipsView).hideAndOpen();
        }
    }
}
