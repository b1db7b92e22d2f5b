/*
 * Copies every row of the novelshelfgroup table, read through NovelBookManager.queryTable, into
 * the database given to the constructor, all inside one transaction. Five text columns and the two
 * long timestamps create_time and edit_time are carried over by name.
 */
package app.db.task.async;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bookshelf.db.task.NovelBookManager;
import novel.shelf.guide.NovelHelper;

public class NovelShelfGroupCopier implements Runnable {

	public final SQLiteDatabase db;

	public NovelShelfGroupCopier(NovelDbHelper helper,
			SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public void run() {
		Cursor oldCursor = NovelBookManager.getInstance()
				.queryTable("novelshelfgroup");
		try {
			if (oldCursor != null) {
				db.beginTransaction();
				final long start = System.currentTimeMillis();
				// Column indexes are looked up once, before the loop, rather than for each row.
				final int index0 = oldCursor.getColumnIndex("group_id");
				final int index1 = oldCursor.getColumnIndex("uid");
				final int index2 = oldCursor.getColumnIndex("gid_list");
				final int index3 = oldCursor.getColumnIndex("group_name");
				final int index4 = oldCursor.getColumnIndex("group_desc");
				final int index5 = oldCursor.getColumnIndex("create_time");
				final int index6 = oldCursor.getColumnIndex("edit_time");
				// From a fresh cursor the loop visits each row once; an empty table inserts
				// nothing and still commits.
				while (oldCursor.moveToNext()) {
					ContentValues values = new ContentValues();
					values.put("group_id", oldCursor.getString(index0));
					values.put("uid", oldCursor.getString(index1));
					values.put("gid_list", oldCursor.getString(index2));
					values.put("group_name", oldCursor.getString(index3));
					values.put("group_desc", oldCursor.getString(index4));
					values.put("create_time", oldCursor.getLong(index5));
					values.put("edit_time", oldCursor.getLong(index6));
					// SQLiteDatabase.insert signals a rejected row by returning -1 rather than
					// throwing, so that row is dropped while the rest still commit.
					db.insert("novelshelfgroup", null, values);
				}
				// Set only after every row is handled, so an exception inside the loop leaves the
				// transaction unmarked and endTransaction rolls back all copied rows.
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
