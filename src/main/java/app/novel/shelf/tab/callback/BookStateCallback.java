/*
 * Looks up one shelf book by the stored gid and acts on a Boolean result. True hands the book to
 * BookIdCodec; false opens it, as a local book when it is a BookRecord and as an online book
 * otherwise.
 */
package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.model.BaseBookInfo;
import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import app.novel.core.common.data.store.local.codec.BookIdCodec;
import app.novel.tts.dialog.Callback;
import app.novel.detail.ShelfBook;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.freeread.BookShelfManager;

public class BookStateCallback extends Callback {
   public final NovelBookShelfTab shelfTab;
   public final ShelfBook bookState;

   public BookStateCallback(NovelBookShelfTab tab, ShelfBook bookState) {
      this.shelfTab = tab;
      this.bookState = bookState;
   }

   @Override
   public void onResult(Object result) {
      Boolean value = (Boolean)result;
      BaseBookInfo book = NovelBookManager.getInstance().getBookById(this.bookState.gid);
      if (value) {
         BookIdCodec.process(book);
      } else {
         // groupId is made non-negative before it serves as the key for the local path, so -42
         // becomes 42.
         book.groupId = Math.abs(book.groupId);
         if (book instanceof BookRecord) {
            book.bookPath = BookShelfManager.getInstance().getLocalPath(book.groupId);
            NovelBookShelfTab.openLocalBook(this.shelfTab, (BookRecord)book);
         } else {
            NovelBookShelfTab.openOnlineBook(this.shelfTab, (OnlineBookInfo)book);
         }
      }

   }
}
