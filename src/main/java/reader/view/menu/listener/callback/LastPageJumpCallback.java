package reader.view.menu.listener.callback;

import app.reader.manager.BookInfo;
import app.reader.novel.core.menu.BookInfoHelper;
import app.task.queue.ResultCallback;
import app.reader.action.BookReaderBridge;

/**
 * Receives the book info loaded for the last page. It parses the payload into the reader
 * controller, then shows the last page for the controller's command URL.
 */
public final class LastPageJumpCallback implements ResultCallback {

    @Override
    public void onResult(int i, Object... objArr) {
        BookReaderBridge readerController = BookInfoHelper.getReaderController();
        if (readerController == null) {
            return;
        }
        // It acts only for result code 0 with exactly one argument that is a BookInfo. Any other
        // result is ignored silently.
        if (i == 0 && objArr != null && objArr.length == 1 && (objArr[0] instanceof BookInfo)) {
            readerController.parseCommentJson(((BookInfo) objArr[0]).payload);
            LastPageHelper.showLastPageForCommand(readerController.commandUrl);
        }

    }
}
