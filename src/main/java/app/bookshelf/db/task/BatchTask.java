/*
 * Applies one batch of row changes to the given database in a fixed order: inserts first, then one
 * delete per id, then updates, returning false at the first failure.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

public class BatchTask extends DbOperation {

	public final NovelBookManager helper;

	public final List updates;

	public final List ids;

	public final List rows;

	public BatchTask(NovelBookManager helper, List rows, List ids, List updates) {
		this.helper = helper;
		this.rows = rows;
		this.ids = ids;
		this.updates = updates;
	}

	@Override
	public boolean execute(SQLiteDatabase db) {
		try {
			// A null or empty list is skipped, so a batch holding only ids performs just the
			// deletes.
			if (null != rows && !rows.isEmpty()) {
				NovelBookManager.insertRows(helper, db, rows);
			}
			if (null != ids && !ids.isEmpty()) {
				Iterator iterator = ids.iterator();
				while (iterator.hasNext()) {
					try {
						// Each id must be a Long, and a failing delete returns false at once,
						// leaving later ids and all updates unapplied while earlier inserts stay
						// written.
						NovelBookManager.deleteRowById(helper, db, ((Long) iterator.next()).longValue(),
								false);
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				}
			}
			if (null != updates && !updates.isEmpty()) {
				NovelBookManager.updateRows(helper, db, updates);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
