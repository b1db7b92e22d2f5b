/*
 * When run, asks the tab's shelf manager, if one exists, to notify its current adapter that the
 * shelf data changed.
 */
package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

public class ShelfDelayedRefresh implements Runnable {
   public final NovelBookShelfTab shelfTab;

   public ShelfDelayedRefresh(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void run() {
      if (NovelBookShelfTab.getShelfManager(this.shelfTab) != null) {
         NovelBookShelfTab.getShelfManager(this.shelfTab).currentAdapter.notifyChanged(true);
      }

   }
}
