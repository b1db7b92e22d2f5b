/*
 * On a click, calls hide on the AuthTipsView's ToastButtonHandler when one was supplied.
 * AuthTipsView attaches this listener to its close button.
 */
package novel.sdk.core.feature.reader.ui;

import android.view.View;

public class AuthTipsConfirmListener implements View.OnClickListener{


    public final AuthTipsView tipsView;

    public AuthTipsConfirmListener(AuthTipsView view) {
        tipsView = view;
    }

    @Override
    public void onClick(View v) {
        if (AuthTipsView.getHandler(tipsView) != null) {
            AuthTipsView.getHandler(tipsView).hide();
        }
    }

}
