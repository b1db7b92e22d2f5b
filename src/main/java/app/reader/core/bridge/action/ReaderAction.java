package app.reader.core.bridge.action;

import app.reader.action.Action;
import app.reader.action.BookReaderBridge;

public class ReaderAction extends Action {
	public ReaderAction(BookReaderBridge jsController) {
		super(jsController);
	}

	/**
	 * Ignores args and forwards to the controller's reader-action hook.
	 */
	@Override
	public void perform(Object... args) {
		controller.onReaderAction();
	}
}
