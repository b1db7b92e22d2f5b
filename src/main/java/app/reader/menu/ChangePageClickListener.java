/*
 * Forwards a click on the page-change menu's left button to that menu view's onLeftButtonClick.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageClickListener implements View.OnClickListener {
    public final ChangePageMenuView menuView;

    public ChangePageClickListener(ChangePageMenuView menuView2) {
        this.menuView = menuView2;
    }

    public void onClick(View view) {
        this.menuView.onLeftButtonClick();
    }
}
