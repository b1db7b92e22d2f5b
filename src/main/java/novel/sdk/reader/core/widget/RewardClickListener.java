package novel.sdk.reader.core.widget;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.menu.MenuItem;

/** The action bar's reward button: handled by the reader menu's item listener (type 6). */
public class RewardClickListener implements View.OnClickListener {
    public final MainMenuView menuView;
    public final MenuItem menuItem;

    public RewardClickListener(MainMenuView menuView, MenuItem menuItem) {
        this.menuView = menuView;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        menuView.onActionBarItemClick(menuItem);
    }
}
