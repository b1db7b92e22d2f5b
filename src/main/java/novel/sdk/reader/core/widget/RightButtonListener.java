package novel.sdk.reader.core.widget;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.menu.MenuItem;

/** The action bar's first right button (the comment entry): handled by the reader menu's item listener. */
public class RightButtonListener implements View.OnClickListener {
    public final MainMenuView menuView;
    public final MenuItem menuItem;

    public RightButtonListener(MainMenuView menuView, MenuItem menuItem) {
        this.menuView = menuView;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        menuView.onActionBarItemClick(menuItem);
    }
}
