package app.novel.sdk.business.detail.download;

import android.database.sqlite.SQLiteDatabase;

import app.bookshelf.db.task.DbOperation;
import app.bookshelf.db.task.NovelBookManager;

/**
 * Deletes the shelf download rows that match a selection (a duplicate download of a book).
 */
public class DeleteDownloadTask extends DbOperation {
    public final NovelBookManager manager;
    public final String selection;
    public final String[] selectionArgs;

    public DeleteDownloadTask(NovelBookManager manager, String selection, String[] selectionArgs) {
        this.manager = manager;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        return db.delete(NovelBookManager.TABLE, selection, selectionArgs) > 0;
    }
}
