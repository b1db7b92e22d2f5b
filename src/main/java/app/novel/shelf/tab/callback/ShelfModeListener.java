/*
 * On a mode event, applies the shelf display mode stored in preferences and sets the tab's status
 * text to the manager's mode tip. When the tab sits in the home activity, it also reports the
 * list's current vertical scroll offset to that activity.
 */
package app.novel.shelf.tab.callback;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.shelf.prefs.PrefsStore;
import ad.source.AdSourceThree;
import app.bridge.TypedBridgeHandler;

public class ShelfModeListener implements TypedBridgeHandler {
   public final NovelBookShelfTab shelfTab;

   public ShelfModeListener(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void onResult(Object event) {
      AdSourceThree modeEvent = (AdSourceThree)event;
      // The mode defaults to 2 when nothing has been stored.
      int mode = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getInt("key_book_shelf_mode", 2);
      if (NovelBookShelfTab.getShelfManager(this.shelfTab) != null) {
         NovelBookShelfTab.getShelfManager(this.shelfTab).switchMode(mode);
         NovelBookShelfTab tab = this.shelfTab;
         NovelBookShelfTab.setStatusText(tab, NovelBookShelfTab.getShelfManager(tab).getModeTip());
      }

      // The scroll offset is reported even when no shelf manager exists.
      Context context = this.shelfTab.getContext();
      if (context instanceof NovelHomeActivity) {
         int scrollOffset = NovelBookShelfTab.getRecyclerView(this.shelfTab).computeVerticalScrollOffset();
         ((NovelHomeActivity)context).onScrollOffsetChanged(scrollOffset, true);
      }

   }
}
