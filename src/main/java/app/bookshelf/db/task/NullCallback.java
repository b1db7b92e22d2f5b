/*
 * A DbTask whose execute does nothing; the helper argument is ignored.
 */
package app.bookshelf.db.task;

public class NullCallback implements DbTask {
	public NullCallback(NovelBookManager helper) {
		super();
	}

	@Override
	public void execute() {
	}
}
