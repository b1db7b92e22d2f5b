/*
 * Updates the rows of one table that match a SelectionBuilder, taking the new column values from
 * the builder's own values field.
 */
package app.db.task.async;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.bookshelf.db.task.DbOperation;
import app.browser.bridge.AppEnv;

public class UpdateTask extends DbOperation {

	public final SelectionBuilder condition;

	public final String table;

	@Override
	public boolean execute(SQLiteDatabase db) {
		try {
			ContentValues values = condition.values;
			if (values == null) {
				// Debug builds fail loudly; release builds let the update fail below
				if (AppEnv.isDebug) {
					throw new RuntimeException("SqlCondition statements must have a value!");
				}
				new RuntimeException("SqlCondition statements must have a value!");
			}
			// The builder's SQL text is the WHERE clause, and its arguments fill the placeholders.
			final int effect = db.update(table,
					values, condition.sql.toString(),
					condition.getArgs());
			// True only when at least one row changed; zero matches, like any caught exception,
			// give false.
			return effect > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public UpdateTask(DbController owner, String table,
			SelectionBuilder condition) {
		this.table = table;
		this.condition = condition;
	}

}
