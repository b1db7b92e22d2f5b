/*
 * A DbTask whose execute does nothing; the helper argument is ignored.
 */
package app.bookshelf.db.task;

public class NullListener implements DbTask {
	public NullListener(NovelBookManager helper) {
		super();
	}

	@Override
	public void execute() {

	}
}
