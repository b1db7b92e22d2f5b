/*
 * Deletes every row of one table that matches a SelectionBuilder's WHERE text and arguments.
 */
package app.db.task.async;

import android.database.sqlite.SQLiteDatabase;

import app.novel.detail.NovelLog;
import app.bookshelf.db.task.DbOperation;

public class DeleteTask extends DbOperation {

	public final SelectionBuilder condition;

	public final String table;

	@Override
	public boolean execute(SQLiteDatabase db) {
		int rawIndex = db.delete(table, condition.sql.toString(),
				condition.getArgs());
		NovelLog.logDebugWithTag("DbCursorControl",
				"delete():rawIndex = " + rawIndex);
		// Only a delete that removed at least one row reports true; zero matches report false.
		return rawIndex > 0;
	}

	public DeleteTask(DbController owner, String table,
			SelectionBuilder condition) {
		this.table = table;
		this.condition = condition;
	}
}
