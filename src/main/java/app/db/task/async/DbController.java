/*
 * Singleton entry point for the novel database that maps NovelShelfGroup subclasses to tables and
 * runs reads and writes against one SQLiteOpenHelper. Each public method instantiates the given
 * class only to read its table name, and an empty name raises an exception. Reads run on the
 * caller's thread through queryCursor and cursorToList. Writes wrap an InsertTask, UpdateTask or
 * DeleteTask and either perform it at once when no Callback is given or queue it through
 * TaskRunner on the executor, which getInstance creates with a single thread so queued writes run
 * one after another.
 */
package app.db.task.async;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.novel.detail.NovelLog;
import app.bookshelf.db.task.DbOperation;
import app.bookshelf.db.task.NovelShelfGroup;

public final class DbController extends AsyncDatabase {

	/**
	 * volatile so that a thread reading a non-null instance also sees it fully constructed, which
	 * the double-checked locking in getInstance relies on.
	 */
	public static volatile DbController instance;

	public DbController(Context app, Executor executor,
			SQLiteOpenHelper helper) {
		super(app, executor, helper);
	}

	public static DbController getInstance(Context app) {
		if (instance == null) {
			synchronized (DbController.class) {
				// The second check inside the lock stops two threads that both passed the first
				// check from each building a controller, executor and helper.
				if (instance == null) {
					ExecutorService pool = Executors
							.newSingleThreadExecutor(Executors
									.defaultThreadFactory());
					// The application context is kept rather than the caller's, so the singleton
					// holds no short-lived context such as an Activity.
					app = app.getApplicationContext();
					final SQLiteOpenHelper helper = NovelDbHelper
						.getInstance(
							app,
							"SearchBoxNovel.db",
							NovelDbConstants.DB_VERSION);
					instance = new DbController(app, pool,
						helper);
				}
			}
		}
		return instance;
	}

	public <T extends NovelShelfGroup> List<T> query2(
			Class<? extends NovelShelfGroup> clazz, SelectionBuilder builder)
			throws Exception {
		// clazz needs an accessible no-argument constructor.
		NovelShelfGroup instance = (NovelShelfGroup) clazz.newInstance();
		String tableName = instance.getTableName();
		if (TextUtils.isEmpty(tableName)) {
			NovelLog.logDebugWithTag("DbCursorControl",
					"query(): table name is empty!");
			throw new Exception("table name is empty!");
		}
		Cursor cursor = null;
		List<T> array = null;
		try {
			cursor = this.queryCursor(tableName, builder.sql.toString(),
					builder.getArgs());
			// A null cursor gives an empty list because cursorToList catches the failure; array
			// stays null only if this block throws, so callers may get either null or an empty
			// list.
			array = (List) cursorToList(clazz, cursor);
		} catch (Exception e) {
			e.printStackTrace();
			NovelLog.logDebugWithTag("DbCursorControl",
					"query(): query database error!");
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
					ex.printStackTrace();
					NovelLog.logDebugWithTag("DbCursorControl",
							"query(): query database error!");
				}
			}
		}
		return array;
	}

	public final Cursor queryCursor(String tableName, String selection,
			String[] selectionArgs) throws Exception {
		if (TextUtils.isEmpty(tableName)) {
			NovelLog.logDebugWithTag("DbCursorControl",
					"query(): table name is empty!");
			throw new Exception("table name is empty!");
		}
		Cursor cursor = null;
		try {
			SQLiteDatabase database = helper
					.getReadableDatabase();
			// null columns select every column; an SQLException is logged and null is returned
			// instead of thrown, so callers must handle a null cursor.
			cursor = database.query(tableName, null, selection, selectionArgs,
					null, null, null);
		} catch (SQLException e) {
			e.printStackTrace();
			NovelLog.logDebugWithTag("DbCursorControl",
					"query(): query database error!");
		}
		return cursor;
	}

	public static <T extends NovelShelfGroup> List<T> cursorToList(
			Class<T> clazz, Cursor cursor) {
		List<T> items = new ArrayList<T>();
		try {
			if (cursor.moveToFirst()) {
				do {
					T item = clazz.newInstance();
					if (item != null) {
						try {
							// A row that fails to read is still added, keeping one item per row:
							// for three rows where the second throws, three items come back, the
							// second only partly filled.
							item.readCursor(cursor);
						} catch (IllegalArgumentException e) {
							NovelLog.logErrorWithTag(e.getClass().getName(),
									e.toString());
						} catch (Exception e) {
							NovelLog.logDebugWithTag("DbCursorControl",
									"convertFromCursor():" + e);
						}
						items.add(item);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// 执行sql语句有问题的场景下处理
			e.printStackTrace();
			NovelLog.logDebugWithTag("DbCursorControl", "processCursor():" + e);
		}
		// After an error part way through, the items read so far are returned.
		return items;
	}

	public void insert2(Class<? extends NovelShelfGroup> clazz,
			ContentValues values, Callback listener) throws Exception {

		NovelShelfGroup instance = (NovelShelfGroup) clazz.newInstance();
		String tableName = instance.getTableName();
		if (TextUtils.isEmpty(tableName)) {
			NovelLog.logDebugWithTag("DbCursorControl",
					"insert(): table name is empty!");
			// The listener is released before the throw, even though no insert was attempted.
			if (listener != null) {
				listener.onComplete();
			}
			throw new Exception("table name is empty!");
		}
		try {
			final DbOperation task = new InsertTask(this, tableName, values);
			// Without a listener the insert runs on the calling thread; with one it is queued, and
			// any callback comes later from the executor thread.
			if (listener == null) {
				task.perform(helper
						.getWritableDatabase());
			} else {
				executor.execute(new TaskRunner(this, task, listener));
			}
		} catch (Exception e) {
			e.printStackTrace();
			NovelLog.logDebugWithTag("DbCursorControl",
					"insert(): insert database error! ");
			// A failure while building or queuing the task notifies the listener instead of
			// throwing; only the synchronous form rethrows.
			if (listener != null) {
				listener.onComplete();
			} else {
				throw e;
			}
		}
	}

	public void update2(Class<? extends NovelShelfGroup> clazz,
			SelectionBuilder builder, Callback listener) throws Exception {
		NovelShelfGroup instance = (NovelShelfGroup) clazz.newInstance();
		String tableName = instance.getTableName();
		if (TextUtils.isEmpty(tableName)) {
			NovelLog.logDebugWithTag("DbCursorControl",
					"update(): table name is empty!");
			if (listener != null) {
				listener.onComplete();
			}
			throw new Exception("table name is empty!");
		}
		try {
			final DbOperation task = new UpdateTask(this, tableName, builder);
			if (listener == null) {
				task.perform(helper
						.getWritableDatabase());
			} else {
				executor.execute(new TaskRunner(this, task, listener));
			}
		} catch (Exception e) {
			e.printStackTrace();
			NovelLog.logDebugWithTag("DbCursorControl",
					"update(): update database error!");
			// Unlike insert2 and delete2, an error here is never rethrown; without a listener it
			// is only logged.
			if (listener != null) {
				listener.onComplete();
			}
		}
	}

	public int count(Class<? extends NovelShelfGroup> clazz, SelectionBuilder builder)
			throws Exception {
		NovelShelfGroup instance = (NovelShelfGroup) clazz.newInstance();
		String tableName = instance.getTableName();
		if (TextUtils.isEmpty(tableName)) {
			NovelLog.logDebugWithTag("DbCursorControl",
					"query(): table name is empty!");
			throw new Exception("table name is empty!");
		}
		Cursor cursor = null;
		int count = 0;
		try {
			cursor = this.queryCursor(tableName, builder.sql.toString(),
					builder.getArgs());
			// A null cursor throws here; the error is logged and passed to the caller.
			count = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
			NovelLog.logDebugWithTag("DbCursorControl",
					"query(): query database error!");
			// Rethrowing lets a caller tell a failed query from a real count of zero.
			throw e;
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
					NovelLog.logDebugWithTag("DbCursorControl",
							"query(): query database error!");
				}
			}
		}
		return count;
	}

	public void delete2(Class<? extends NovelShelfGroup> clazz,
			SelectionBuilder builder, Callback listener) throws Exception {
		NovelShelfGroup bean = (NovelShelfGroup) clazz.newInstance();
		String tableName = bean.getTableName();
		if (TextUtils.isEmpty(tableName)) {
			NovelLog.logDebugWithTag("DbCursorControl",
					"delete(): table name is empty!");
			if (listener != null) {
				listener.onComplete();
			}
			throw new Exception("table name is empty!");
		}
		try {
			final DbOperation task = new DeleteTask(this, tableName, builder);
			// Same dispatch as insert2: synchronous without a listener, queued through TaskRunner
			// with one.
			if (listener == null) {
				task.perform(helper
						.getWritableDatabase());
			} else {
				executor.execute(new TaskRunner(this, task, listener));
			}
		} catch (Exception e) {
			e.printStackTrace();
			NovelLog.logDebugWithTag("DbCursorControl",
					"delete():delete database error!");
			if (listener != null) {
				listener.onComplete();
			} else {
				throw e;
			}
		}
	}
}
