package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.shelf.listener.ShelfItemListener;

/**
 * Checking an item starts its download and unchecking it cancels that download.
 */
public class ShelfSelectionListener implements ShelfItemListener {
   public final NovelBookShelfTab shelfTab;

   public ShelfSelectionListener(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void onItemChecked(long id) {
      this.shelfTab.toggleDownload(id);
   }

   @Override
   public void onItemUnchecked(long id) {
      this.shelfTab.onCancelDownload(id);
   }
}
