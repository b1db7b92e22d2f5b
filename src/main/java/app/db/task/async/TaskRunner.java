/*
 * Runs one DbOperation against the owner's writable database on the executor thread, calling the
 * callback only when the task's succeeded flag is set afterwards.
 */
package app.db.task.async;

import app.bookshelf.db.task.DbOperation;

public class TaskRunner implements Runnable {

	public final AsyncDatabase owner;

	public final DbOperation task;

	public final Callback callback;

	@Override
	public void run() {
		task.perform(owner.helper
				.getWritableDatabase());
		if (task.succeeded
				&& this.callback != null) {
			this.callback.onComplete();
		}
	}

	public TaskRunner(AsyncDatabase db,
			DbOperation dbTask, Callback callback) {
		owner = db;
		task = dbTask;
		this.callback = callback;
	}
}
