package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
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

   /** The cover was tapped: the downloaded copy opens when there is one, else the online book. */
   @Override
   public void onBookClick(long gid) {
      BookRecord record = NovelBookManager.getInstance().getBookRecord(gid);
      if (record != null) {
         NovelBookShelfTab.openLocalBook(this.shelfTab, record);
         return;
      }
      OnlineBookInfo book = NovelBookManager.getInstance().getBookById(gid);
      if (book != null) {
         NovelBookShelfTab.openOnlineBook(this.shelfTab, book);
      }
   }

   /** The item's read button opens the book as a tap on its cover does. */
   @Override
   public void onActionClick(long gid) {
      onBookClick(gid);
   }
}
