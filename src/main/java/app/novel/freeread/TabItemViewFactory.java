/*
 * Creates shelf tab views, each bound to its TabItemConfig and given an equal share of the row's
 * width.
 */
package app.novel.freeread;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

import app.novel.tabs.TabHostViewFactory;
import app.novel.tabs.TabItemConfig;

public class TabItemViewFactory extends TabHostViewFactory {
    public TabItemViewFactory(ShelfTabFragment fragment) {
    }

    @Override
    public View createTabView(Context context, TabItemConfig model) {
        NovelShelfTabItemView tabItem = new NovelShelfTabItemView(context);
        tabItem.bind(model);
        // A width of 0 with weight 1.0 splits the row evenly between tabs; a height of -1 is
        // MATCH_PARENT.
        tabItem.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        return tabItem;
    }
}
