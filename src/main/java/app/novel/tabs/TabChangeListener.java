/*
 * Keeps the checked state of shelf tab item views in step with the TabHost. On each tab change it
 * checks the view whose tag matches the new tag, unchecks the view matching the previously
 * recorded tag, and then records the new tag.
 */
package app.novel.tabs;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

public class TabChangeListener implements TabHost.OnTabChangeListener {
    public final TabHostBinder holder;

    public TabChangeListener(TabHostBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onTabChanged(String tag) {
        // Only NovelShelfTabItemView children take part; other tab views are skipped.
        int tabCount = this.holder.tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View tabItemView = this.holder.tabHost.getTabWidget().getChildTabViewAt(i);
            if (tabItemView instanceof NovelShelfTabItemView) {
                String itemTag = (String) tabItemView.getTag();
                // The new tag must not be null, since equals is called on it.
                if (tag.equals(itemTag)) {
                    ((NovelShelfTabItemView) tabItemView).setChecked(true);
                }
                // Unchecks the previous tab only when the tag really changed. Example: going from
                // "a" to "b" unchecks a and checks b; reselecting "a" leaves a checked.
                if (this.holder.currentTag.equals(itemTag) && !this.holder.currentTag.equals(tag)) {
                    ((NovelShelfTabItemView) tabItemView).setChecked(false);
                }
            }
        }
        // currentTag must not be null before the first change that reaches a shelf tab view,
        // because it is dereferenced above.
        this.holder.currentTag = tag;
    }
}
