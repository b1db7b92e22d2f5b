package app.base.novel.host.actionbar;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * A screen with the host's title bar: it shows the title with the given text and look.
 */
public interface ActionBarHost {
    void applyTitleTemplate(int titleId, BdActionBar.a template);
}
