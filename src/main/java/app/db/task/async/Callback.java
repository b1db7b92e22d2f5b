/*
 * Listener that DbController and TaskRunner notify after a database write attempt.
 */
package app.db.task.async;

public interface Callback {
	public void onComplete();
}
