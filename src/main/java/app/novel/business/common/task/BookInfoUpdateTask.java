/*
 * Runnable that sets the given extra info on a book record and saves that record through the
 * shelf's book manager.
 */
package app.novel.business.common.task;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;

/**
 * Stores the book's extra info on its shelf record.
 */
public class BookInfoUpdateTask implements Runnable {
    public final OnlineBookInfo bookInfo;
    public final String extraInfo;

    public BookInfoUpdateTask(OnlineBookInfo bookInfo, String extraInfo) {
        this.bookInfo = bookInfo;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        if (bookInfo == null) {
            return;
        }
        // The caller's own record object is changed before the save.
        bookInfo.extraInfo = extraInfo;
        NovelBookManager.getInstance().updateBook(bookInfo);
    }
}
