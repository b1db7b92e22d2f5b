/*
 * Click handler for a default menu view. It detaches the overlay frame from the bottom menu
 * container, then asks the menu to hide.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

public class DefaultMenuClickListener implements View.OnClickListener {
    public DefaultMenuClickListener(NADefaultMenuView view) {
        this.menuView = view;
    }

    public void onClick(View v) {
        NADefaultMenuView.getBottomMenuContainer(this.menuView).removeView(NADefaultMenuView.getOverlayFrame(this.menuView));
        this.menuView.hideMenuView();
    }

    public final NADefaultMenuView menuView;
}
