/*
 * Hands a tap on the change-page menu's right button straight to onRightButtonClick; it keeps no
 * state of its own.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class RightClickListener implements View.OnClickListener {
    public final ChangePageMenuView menuView;

    public RightClickListener(ChangePageMenuView menuView) {
        this.menuView = menuView;
    }

    public void onClick(View view) {
        this.menuView.onRightButtonClick();
    }
}
