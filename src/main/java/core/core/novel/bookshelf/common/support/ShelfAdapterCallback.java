package core.core.novel.bookshelf.common.support;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.shelf.listener.ShelfItemListener;

/**
 * The group page's list callbacks: a book's download control pauses or resumes its download, or
 * cancels it; a tap on the cover opens the downloaded copy when there is one, else the online book.
 */
public class ShelfAdapterCallback implements ShelfItemListener {
    public final NovelShelfGroupActivity activity;

    public ShelfAdapterCallback(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(long id) {
        activity.pauseTask(id);
    }

    @Override
    public void onItemUnchecked(long id) {
        activity.cancelTask(id);
    }

    @Override
    public void onBookClick(long gid) {
        BookRecord record = NovelBookManager.getInstance().getBookRecord(gid);
        if (record != null) {
            activity.openLocalFile(record);
            return;
        }
        OnlineBookInfo book = NovelBookManager.getInstance().getBookById(gid);
        if (book != null) {
            activity.openOnlineBook(book);
        }
    }

    @Override
    public void onActionClick(long gid) {
        onBookClick(gid);
    }
}
