/*
 * When run, tells the read-flow manager that sync changed, passing true. The tab argument is not
 * kept.
 */
package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.readflow.ReadFlowManager;

public class ShelfSyncRunnable implements Runnable {
   public ShelfSyncRunnable(NovelBookShelfTab tab) {
   }

   @Override
   public void run() {
      ReadFlowManager.getInstance().onSyncChanged(true);
   }
}
