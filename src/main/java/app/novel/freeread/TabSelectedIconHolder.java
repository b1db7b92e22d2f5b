/*
 * On the first get(), inflates a tab item's selected icon from its ViewStub and caches it, then
 * returns that same view on later calls.
 */
package app.novel.freeread;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.example.novelaarmerge.R;

import app.theme.NightMode;
import app.novel.tabs.LazyViewProvider;
import app.novel.tabs.TabItemConfig;
import novel.ad.util.NovelUiUtils;

public class TabSelectedIconHolder implements LazyViewProvider<ImageView> {
    public final TabItemConfig model;
    public ImageView iconView;
    public final NovelShelfTabItemView tabItem;

    public TabSelectedIconHolder(NovelShelfTabItemView novelShelfTabItemView, TabItemConfig tabItemConfig) {
        this.tabItem = novelShelfTabItemView;
        this.model = tabItemConfig;
    }

    @Override
    public ImageView get() {
        if (this.iconView == null) {
            this.iconView = (ImageView) ((ViewStub) this.tabItem.findViewById(R.id.home_tab_item_imageview_select)).inflate();
            // The icon starts at alpha 0, so it is invisible until faded or set visible.
            this.iconView.setAlpha(0.0f);
            // A theme-aware config chooses the night or day selected drawable from the night mode
            // in effect at first inflation only, and this class does not reapply it later. Any
            // other config loads selectedIconRes by id.
            if (this.model.themeAware) {
                if (NightMode.isNightMode()) {
                    this.iconView.setImageDrawable(this.model.selectedDrawableNight);
                } else {
                    this.iconView.setImageDrawable(this.model.selectedDrawable);
                }
            } else {
                this.iconView.setImageDrawable(NovelUiUtils.getDrawableById(this.model.selectedIconRes));
            }
        }
        return this.iconView;
    }
}
