package novel.sdk.reader.core.widget;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.menu.MenuItem;

/** The action bar's VIP icon: handled by the reader menu's item listener (type 5). */
public class VipClickListener implements View.OnClickListener {
    public final MainMenuView menuView;
    public final MenuItem menuItem;

    public VipClickListener(MainMenuView menuView, MenuItem menuItem) {
        this.menuView = menuView;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        menuView.onActionBarItemClick(menuItem);
    }
}
