/*
 * Copies every row of the new_tip_alert table, read through NovelBookManager.queryTable, into the
 * database given to the constructor, inside one transaction.
 */
package app.db.task.async;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bookshelf.db.task.NovelBookManager;
import novel.shelf.guide.NovelHelper;

public class NewTipAlertCopier implements Runnable {

	public final SQLiteDatabase db;

	public NewTipAlertCopier(NovelDbHelper helper, SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public void run() {
		Cursor oldCursor = NovelBookManager.getInstance()
			.queryTable("new_tip_alert");
		try {
			if (oldCursor != null) {
				db.beginTransaction();
				final long start = System.currentTimeMillis();
				final int index0 = oldCursor
						.getColumnIndex("_id");
				final int index1 = oldCursor
						.getColumnIndex("new_tip_alert_key");
				final int index2 = oldCursor
						.getColumnIndex("new_tip_alert_stamp");
				while (oldCursor.moveToNext()) {
					ContentValues values = new ContentValues();
					values.put("_id",
							oldCursor.getInt(index0));
					values.put("new_tip_alert_key",
							oldCursor.getString(index1));
					values.put("new_tip_alert_stamp",
							oldCursor.getLong(index2));
					// SQLiteDatabase.insert reports a rejected row by returning -1 rather than
					// throwing, so that row is skipped while the others still commit.
					db.insert("new_tip_alert", null, values);
				}
				// Marked successful only after the loop, so an exception mid-copy leaves the
				// transaction unmarked and endTransaction rolls back every row inserted so far.
				db.setTransactionSuccessful();
				final long stop = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs on every path, so the source cursor is released even when the copy fails.
			NovelHelper.closeCursorQuietly(oldCursor);
		}
	}
}
