package app.reader.core.bridge.action;

import app.reader.action.Action;
import app.reader.action.BookReaderBridge;

public class ReaderAction extends Action {
	public ReaderAction(BookReaderBridge jsController) {
		super(jsController);
	}

	/**
	 * Ignores args and opens the next chapter (the "next_paragraph" action).
	 */
	@Override
	public void perform(Object... args) {
		controller.onReaderAction();
	}
}
