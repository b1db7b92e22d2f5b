/*
 * On the first get(), inflates a tab item's loading icon from its ViewStub and caches it.
 */
package app.novel.freeread;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.example.novelaarmerge.R;

import app.novel.tabs.LazyViewProvider;

public class TabLoadingIconHolder implements LazyViewProvider<ImageView> {
    public ImageView iconView;
    public final NovelShelfTabItemView tabItem;

    public TabLoadingIconHolder(NovelShelfTabItemView novelShelfTabItemView) {
        this.tabItem = novelShelfTabItemView;
    }

    @Override
    public ImageView get() {
        if (this.iconView == null) {
            // A ViewStub can be inflated only once, so the view is cached and every later call
            // returns it.
            this.iconView = (ImageView) ((ViewStub) this.tabItem.findViewById(R.id.home_tab_item_loading_view)).inflate();
            // The icon starts fully transparent and stays invisible until its alpha is raised.
            this.iconView.setAlpha(0.0f);
            Drawable loadDrawable = this.tabItem.loadDrawable(R.drawable.novel_home_tab_loading);
            // Falls back to the plain resource drawable when the item's loadDrawable returns null.
            if (loadDrawable != null) {
                this.iconView.setImageDrawable(loadDrawable);
            } else {
                this.iconView.setImageDrawable(this.tabItem.context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
            }
        }
        return this.iconView;
    }
}
