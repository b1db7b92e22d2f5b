/*
 * Deletes the single row described by an OnlineBookInfo through NovelBookManager.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import ad.data.bean.OnlineBookInfo;

public class DeleteRowTask extends DbOperation {

	public final NovelBookManager helper;

	public final OnlineBookInfo row;

	public DeleteRowTask(NovelBookManager helper,
			OnlineBookInfo row) {
		this.helper = helper;
		this.row = row;
	}

	@Override
	public boolean execute(SQLiteDatabase db) {
		try {
			NovelBookManager.deleteRow(helper, db, row);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception from the delete is only printed, so the result is true either way.
		return true;
	}
}
