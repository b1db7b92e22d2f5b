package reader.view.menu.listener.callback;

import app.reader.manager.BookInfo;
import app.reader.novel.core.menu.BookInfoHelper;
import app.task.queue.ResultCallback;
import engine.reader.service.action.ReaderPresenter;

public final class LastPageJumpCallback implements ResultCallback {

    @Override
    public void onResult(int i, Object... objArr) {
        ReaderPresenter readerController = BookInfoHelper.getReaderController();
        if (readerController == null) {
            return;
        }
        if (i == 0 && objArr != null && objArr.length == 1 && (objArr[0] instanceof BookInfo)) {
            readerController.parseCommentJson(((BookInfo) objArr[0]).payload);
            LastPageHelper.showLastPageForCommand(readerController.commandUrl);
        }

    }
}
