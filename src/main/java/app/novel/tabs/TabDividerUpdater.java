/*
 * On a theme or skin callback, repaints a HomeTabWidget's divider with the current tab_bar_divider
 * color, then requests layout and redraw.
 */
package app.novel.tabs;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeTabWidget;
import com.example.novelaarmerge.R;
import app.callback.AdViewCallback;
import novel.ad.util.NovelUiUtils;

public class TabDividerUpdater implements AdViewCallback {
    public final HomeTabWidget tabWidget;

    public TabDividerUpdater(HomeTabWidget widget) {
        this.tabWidget = widget;
    }

    @Override
    public void onChanged(boolean skinOnly) {
        // Does nothing when the widget has no divider paint; the skinOnly flag is not used.
        if (this.tabWidget.dividerPaint != null) {
            this.tabWidget.dividerPaint.setColor(NovelUiUtils.getColorById(R.color.tab_bar_divider));
            this.tabWidget.requestLayout();
            this.tabWidget.invalidate();
        }
    }
}
