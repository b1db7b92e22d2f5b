/*
 * Background task that puts a followed book on the shelf. Type 4 books are added only when the
 * reader's current book is not already in the book store. Other types get a new shelf entry built
 * from the book info, with the supplied timestamp as its operate time.
 */
package app.novel.guide.listeners;

import app.novel.reader.NovelManager;
import ad.data.bean.OnlineBookInfo;
import app.novel.detail.BookShelfManager;
import app.bookshelf.db.task.NovelBookManager;
import app.reader.manager.BookInfo;
import app.browser.bridge.AppEnv;

public class AddNovelTask implements Runnable {

    public final BookInfo novelInfo;
    /**
     * The broadcaster passes the book's group id parsed as a long, or -1 for type 4. This value is
     * copied into operateTime.
     */
    public final long timestamp;

    public AddNovelTask(NovelFollowBroadcaster broadcaster, BookInfo novelInfo, long timestamp) {
        this.novelInfo = novelInfo;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Without book info there is nothing to add, so the shelf is left untouched.
        if (this.novelInfo == null) {
            return;
        }
        if (this.novelInfo.type == 4) {
            // Prefer the book currently open in the reader when it is not on the shelf yet
            OnlineBookInfo currentBook = NovelManager.getInstance().currentBook;
            String str = currentBook != null ? String.valueOf(currentBook.groupId) : novelInfo.groupId;
            OnlineBookInfo book = NovelBookManager.getInstance().getBook(str);
            // Only the reader's current book is ever added in this branch. When no book is open in
            // the reader, the lookup result is not used and nothing is added.
            if (book == null && currentBook != null) {
                NovelBookManager.getInstance().addBook(currentBook);
                return;
            }
            return;
        }
        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        onlineBookInfo.operateTime = this.timestamp;
        onlineBookInfo.novelName = this.novelInfo.novelName;
        onlineBookInfo.downloadId = -1L;
        onlineBookInfo.type = 2;
        onlineBookInfo.extraInfo = this.novelInfo.extraInfo;
        // Every entry built here has downloadId -1 and type 2. Its name and extra info come from
        // the followed book.
        BookShelfManager.getInstance(AppEnv.getAppContext()).addBookToShelf(onlineBookInfo, true);
    }
}
