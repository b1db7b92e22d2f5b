package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/**
 * The change-source menu's retry button: hands the click to the reload listener the menu was
 * given (setReloadListener).
 */
public class ReloadClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public ReloadClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = ChangeSrcMenuView.getReloadListener(menuView);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
