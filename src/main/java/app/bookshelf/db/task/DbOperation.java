package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

/**
 * One write on the novel database: perform runs execute inside a transaction, which is committed
 * only when execute reports success; the result is kept in succeeded for the runner's callback.
 */
public abstract class DbOperation {

	public boolean succeeded;

	public abstract boolean execute(SQLiteDatabase db);

	public void perform(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			succeeded = execute(db);
			if (succeeded) {
				db.setTransactionSuccessful();
			}
		} finally {
			db.endTransaction();
		}
	}
}
