/*
 * Inserts one ContentValues row into a named table.
 */
package app.db.task.async;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.bookshelf.db.task.DbOperation;

public class InsertTask extends DbOperation {

	public final String table;

	public final ContentValues values;

	public InsertTask(DbController owner, String table,
			ContentValues values) {
		this.table = table;
		this.values = values;
	}

	@Override
	public boolean execute(SQLiteDatabase db) {
		// SQLiteDatabase.insert returns -1 on error and the new row id otherwise, so any real row
		// id counts as success.
		return db.insert(table, null, values) > -1;
	}
}
