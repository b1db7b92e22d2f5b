/*
 * On a reset event, calls showEditPage with false, -1 and 0.
 */
package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import ad.source.AdSourceTwo;
import app.bridge.TypedBridgeHandler;

public class ShelfResetListener implements TypedBridgeHandler {
   public final NovelBookShelfTab shelfTab;

   public ShelfResetListener(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void onResult(Object event) {
      AdSourceTwo resetEvent = (AdSourceTwo)event;
      NovelBookShelfTab.showEditPage(this.shelfTab, false, -1L, 0);
   }
}
