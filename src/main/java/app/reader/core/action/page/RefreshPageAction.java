package app.reader.core.action.page;

import app.reader.action.Action;
import app.reader.action.BookReaderBridge;

/**
 * The "refreshPage" action: the current chapter is opened again at the page on screen.
 */
public class RefreshPageAction extends Action {
    public RefreshPageAction(BookReaderBridge controller) {
        super(controller);
    }

    @Override
    public void perform(Object... args) {
        controller.refreshPage();
    }
}
