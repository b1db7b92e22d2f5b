/*
 * Deletes rows one id at a time from a primitive id array, stopping and returning false at the
 * first delete that throws.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public class DeleteIdsTask extends DbOperation {

	public final NovelBookManager helper;

	public final long[] ids;

	public DeleteIdsTask(NovelBookManager helper, long[] ids) {
		this.helper = helper;
		this.ids = ids;
	}

	@Override
	public boolean execute(SQLiteDatabase db) {
		try {
			ArrayList rowIds = new ArrayList();
			// Boxes each id into a Long; a null array throws here and the outer catch reports
			// false, while an empty array returns true.
			for (long rowId : ids) {
				rowIds.add(rowId);
			}
			Iterator iterator = rowIds.iterator();
			while (iterator.hasNext()) {
				try {
					NovelBookManager.deleteRowById(helper, db, ((Long) iterator.next()).longValue(),
							false);
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
