/*
 * Updates the single row described by an OnlineBookInfo through NovelBookManager.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import ad.data.bean.OnlineBookInfo;

public class UpdateRowTask extends DbOperation {

	public final NovelBookManager helper;

	public final OnlineBookInfo row;

	public UpdateRowTask(NovelBookManager helper,
			OnlineBookInfo row) {
		this.helper = helper;
		this.row = row;
	}

	@Override
	public boolean execute(SQLiteDatabase data_db) {
		try {
			NovelBookManager.updateRow(helper, data_db, row);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception from the update is only printed, and the method reports true in every case.
		return true;
	}
}
