package core.core.novel.bookshelf.common.support;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.model.BaseBookInfo;
import app.novel.core.common.data.store.local.codec.BookIdCodec;
import app.novel.detail.ShelfBook;
import app.novel.freeread.BookShelfManager;
import app.novel.tts.dialog.Callback;

/**
 * Opens a book of the group kept under a negative gid once the global speech-support check
 * answered (as the shelf's BookStateCallback): with support it goes to the speech player, else it
 * opens under its positive id.
 */
public class OpenBookTask extends Callback {
    public final NovelShelfGroupActivity activity;
    public final ShelfBook bookState;

    public OpenBookTask(NovelShelfGroupActivity activity, ShelfBook bookState) {
        this.activity = activity;
        this.bookState = bookState;
    }

    @Override
    public void onResult(Object result) {
        Boolean value = (Boolean) result;
        BaseBookInfo book = NovelBookManager.getInstance().getBookById(this.bookState.gid);
        if (book == null) {
            return;
        }
        if (value) {
            BookIdCodec.process(book);
        } else {
            book.groupId = Math.abs(book.groupId);
            if (book instanceof BookRecord) {
                book.bookPath = BookShelfManager.getInstance().getLocalPath(book.groupId);
                activity.openLocalFile((BookRecord) book);
            } else {
                activity.openOnlineBook((OnlineBookInfo) book);
            }
        }
    }
}
