/*
 * Declares three builders of ad shelf item views: one by tag, a placeholder chosen by isGrid, and
 * a cached one by tag.
 */
package app.novel.shelf.view.selectable;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;

public interface ShelfItemFactory {
    AbsNovelAdShelfItemView createAdItem(String tag);
    
    AbsNovelAdShelfItemView createPlaceholderItem(boolean isGrid);
    
    AbsNovelAdShelfItemView createCachedAdItem(String tag);
}
