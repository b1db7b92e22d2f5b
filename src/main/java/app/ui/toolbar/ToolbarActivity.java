/*
 * Adds bottom-bar and action-bar handling to an activity: it turns intent flags into menu entries,
 * reapplies theme drawables to the bar, shows, hides and selects bar tabs, and picks an action bar
 * title template. The state it uses, such as bottomBar, actionBar, hasToolbarIcons and
 * tabIndexMap, is inherited. readIntentExtras sets hasToolbarIcons and buildMenuItems reads it, so
 * the order of those two calls decides whether item 18 appears.
 */
package app.ui.toolbar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.menu.MenuBar;
import app.toolbar.MenuItem;
import app.novel.bridge.NovelBootstrap;
import app.novel.detail.DetailActionHandler;
import app.zenbezo.SchemeCallback;
import app.ui.ActionBarWrapper;
import app.ui.MenuEntry;
import novel.ui.slide.SlidingTouchListener;

public abstract class ToolbarActivity extends BaseActivity implements SchemeCallback {
    @Override
    public void applyToolbarTheme(boolean isDark) {
        // The title bar is refreshed only when hasToolbar is set; setupToolbar and the bar refresh
        // run regardless.
        if (hasToolbar) {
            refreshTitleBar();
        }
        setupToolbar();

        MenuBar tabBar = bottomBar;
        if (tabBar != null) {
            tabBar.refresh();
        }

        if (bottomBar != null) {
            Context appCtx = NovelBootstrap.getContext();
            Resources res = appCtx.getResources();
            bottomBar.setBackground(res.getDrawable(R.drawable.toolbar_bg));

            // Only the item at index 1 gets its redtip_icon image replaced, and only if that view
            // exists and is an ImageView.
            View secondItem = bottomBar.getItemView(1);
            if (secondItem != null) {
                View redTip = secondItem.findViewById(R.id.redtip_icon);
                if (redTip instanceof ImageView) {
                    ((ImageView) redTip).setImageDrawable(res.getDrawable(R.drawable.toolbar_back_icon));
                }
            }
        }
    }

    @Override
    public String getChannelUrl() {
        // With no intent this gives an empty string, but an intent that lacks ch_url gives null,
        // so callers must handle both.
        return getIntent() != null ? getIntent().getStringExtra("ch_url") : "";
    }

    @Override
    public List<MenuItem> getMenuItems() {
        // Entries are unwrapped in order; a null list from buildMenuItems gives null, not an empty
        // list.
        List<MenuEntry> entries = buildMenuItems();
        if (entries != null) {
            List<MenuItem> items = new ArrayList<MenuItem>();
            for (MenuEntry entry : entries) {
                items.add(entry.menuItem);
            }
            return items;
        }
        return null;
    }

    @Override
    public void onExit() {
        // onPrepareExit runs before finish() is requested; the base version does nothing.
        onPrepareExit();
        finish();
    }

    @Override
    public void onPrepareExit() {
    }

    public void hideToolbar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageType() {
        return "";
    }

    public ActionBarWrapper getActionBarWrapper() {
        if (actionBar != null) {
            // Each call builds a new wrapper; the result is null when there is no action bar.
            return new ActionBarWrapper(actionBar);
        }
        return null;
    }

    public List<MenuEntry> buildMenuItems() {
        // Id 1 is always added and id 18 only with hasToolbarIcons, so the result wraps either [1]
        // or [1, 18].
        List<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(1));
        if (hasToolbarIcons) {
            items.add(new MenuItem(18));
        }
        List<MenuEntry> entries = new ArrayList<MenuEntry>();
        for (MenuItem item : items) {
            entries.add(new MenuEntry(item));
        }
        return entries;
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Only the extra's presence matters, not its value, and the flag is never reset here,
            // so it stays true once set.
            if (intent.hasExtra("toolbaricons")) {
                hasToolbarIcons = true;
            }
            if (intent.hasExtra("menumode")) {
                intent.getStringExtra("menumode");
            }
        }
    }

    public void applyDefaultTab() {
        if (defaultTab) {
            // Nothing is selected unless defaultTab is set, the bar exists and the map holds the
            // key 8.
            Integer tabIdx = tabIndexMap.get("8");
            if (bottomBar != null && tabIdx != null) {
                bottomBar.selectItem(tabIdx, true);
            }
        }
    }

    public void showToolbar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleTemplate(int titleId, NovelActionBar.a theme) {
        // Any theme other than WHITE_TITLE_TEMPLATE, null included, gives the black template.
        BdActionBar.a template = BdActionBar.a.BALCK_TITLE_TEMPLATE;
        if (theme == NovelActionBar.a.WHITE_TITLE_TEMPLATE) {
            template = BdActionBar.a.WHITE_TITLE_TEMPLATE;
        }
        if (actionBar != null) {
            applyTitleTemplate(titleId);
            actionBar.setTemplate(template);
        }
    }

    public void setThemeState(boolean isDarkTheme, SlidingTouchListener themeListener) {
        this.themeDark = isDarkTheme;
        this.themeListener = themeListener;
    }

    @Override
    public void setFontMenuState(boolean state1, boolean state2) {
        if (fontMenu != null) {
            fontMenu.a(state1, state2);
        }
    }

    public void setMenuCallback(DetailActionHandler handler) {
        // Each call replaces the listener, so only the latest handler is held.
        menuItemListener = new MenuItemClickListener(this, handler);
    }
}
