// Stand-in for the host app's title-bar base activity (app.base.BaseActivity): it holds the
// title and bottom-bar state that the title-bar pages read and override, and does no drawing of
// its own. The bars stay null until a page sets them.
package app.base;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.ui.BdActionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.MenuBar;
import app.theme.ThemeBase;
import app.title.TitleMode;
import app.toolbar.ItemClickListener;
import app.toolbar.MenuItem;
import app.zenbezo.touch.TouchEventHandler;

public class BaseActivity extends FragmentActivity {
    /** The font-size menu the page may show. */
    public interface FontMenu {
        void a(boolean state1, boolean state2);
    }

    public boolean hasToolbar;
    public MenuBar bottomBar;
    public BdActionBar actionBar;
    public boolean hasToolbarIcons;
    public boolean defaultTab;
    public Map<String, Integer> tabIndexMap = new HashMap<String, Integer>();
    public boolean themeDark;
    public TouchEventHandler themeListener;
    public FontMenu fontMenu;
    public ItemClickListener menuItemListener;
    public TitleMode titlePosition = TitleMode.TOP;
    public ThemeBase themeHelper;

    public void applyToolbarTheme(boolean isDark) {
    }

    public void refreshTitleBar() {
    }

    public void setupToolbar() {
    }

    public String getChannelUrl() {
        return null;
    }

    public List<MenuItem> getMenuItems() {
        return null;
    }

    public void onExit() {
        finish();
    }

    public void onPrepareExit() {
    }

    public String getPageType() {
        return null;
    }

    public void applyTitleTemplate(int titleId) {
        if (actionBar != null) {
            actionBar.setTitle(getString(titleId));
        }
    }

    public void setFontMenuState(boolean state1, boolean state2) {
    }

    public String getThemeName() {
        return null;
    }

    public boolean needsTitleBar() {
        return false;
    }

    public void setTitleVisible(boolean visible) {
        if (actionBar != null) {
            actionBar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public void onThemeChanged(boolean changed) {
    }

    public int getCommandType() {
        return 0;
    }
}
