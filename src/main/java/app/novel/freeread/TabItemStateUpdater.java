/*
 * Refreshes a shelf tab item after a theme change, with nightMode telling which look to apply. It
 * refreshes the badge when one exists with visibility 0 and clears the item's three cached
 * animator sets. When the item has tab info, it also recolors the text and resets the icons.
 */
package app.novel.freeread;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.example.novelaarmerge.R;

import app.callback.AdViewCallback;
import novel.ad.util.NovelUiUtils;

public class TabItemStateUpdater implements AdViewCallback {
    public final NovelShelfTabItemView tabItem;

    public TabItemStateUpdater(NovelShelfTabItemView novelShelfTabItemView) {
        this.tabItem = novelShelfTabItemView;
    }

    @Override
    public void onChanged(boolean nightMode) {
        if (this.tabItem.badge != null && this.tabItem.badge.visibility == 0) {
            this.tabItem.badge.refresh();
        }
        this.tabItem.toPressedAnimatorSet = null;
        this.tabItem.checkedAnimatorSet = null;
        this.tabItem.toNormalAnimatorSet = null;
        // Without tab info, only the badge and the animator sets are reset.
        if (this.tabItem.tabInfo != null) {
            NovelShelfTabItemView.refreshTextColor(this.tabItem, this.tabItem.tabInfo, nightMode);
            // A theme-aware tab picks the night or day drawables from its tab info for the checked
            // and normal images, then returns without touching the pressed image.
            if (this.tabItem.tabInfo.themeAware) {
                if (nightMode) {
                    if (this.tabItem.checkedImage != null) {
                        this.tabItem.checkedImage.get().setImageDrawable(this.tabItem.tabInfo.selectedDrawableNight);
                    }
                    if (this.tabItem.normalImage != null) {
                        this.tabItem.normalImage.get().setImageDrawable(this.tabItem.tabInfo.normalDrawableNight);
                        return;
                    }
                    return;
                }
                if (this.tabItem.checkedImage != null) {
                    this.tabItem.checkedImage.get().setImageDrawable(this.tabItem.tabInfo.selectedDrawable);
                }
                if (this.tabItem.normalImage != null) {
                    this.tabItem.normalImage.get().setImageDrawable(this.tabItem.tabInfo.normalDrawable);
                    return;
                }
                return;
            }
            // Any other tab reloads its icons from resource ids, whatever the value of nightMode,
            // and also resets the pressed image to the loading drawable.
            if (this.tabItem.checkedImage != null) {
                this.tabItem.checkedImage.get().setImageDrawable(NovelUiUtils.getDrawableById(this.tabItem.tabInfo.selectedIconRes));
            }
            if (this.tabItem.normalImage != null) {
                this.tabItem.normalImage.get().setImageDrawable(NovelUiUtils.getDrawableById(this.tabItem.tabInfo.normalIconRes));
            }
            if (this.tabItem.pressedImage != null) {
                this.tabItem.pressedImage.get().setImageDrawable(this.tabItem.context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
            }
        }
    }
}
