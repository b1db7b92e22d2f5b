/*
 * Handles the result of loading one chapter index. Two book status codes are turned into errors
 * for the wrapped callback. In load mode 4 the reader view is refreshed first. Every other result
 * goes to the repository's processChapterResultData along with the wrapped callback, which
 * receives the final outcome. Load errors pass straight through to the wrapped callback.
 */
package reader.bookrepository;

import app.reader.manager.BookDetail;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;

/**
 * Callback for chapter loading
 */
public class ChapterLoadCallback implements LoadCallback {
    public final ReaderBookRepository repository;
    public final int chapterIndex;
    public final LoadCallback callback;
    public final int loadMode;

    public ChapterLoadCallback(ReaderBookRepository repository, int chapterIndex,
                               LoadCallback callback, int loadMode) {
        this.repository = repository;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result is not rejected here: both status checks skip it, and it reaches
        // processChapterResultData as null.
        BookDetail bookDetail = (BookDetail) result;
        ReaderLog.debug("ReaderBookRepository", "loadPiratedChapter onSuccess:" + chapterIndex);

        // Status -2 is reported as error -101 and status -1 as error -102. Returning early keeps
        // the repository from processing that detail.
        if (bookDetail != null && bookDetail.statusCode == -2) {
            ReaderLog.debug("ReaderBookRepository", "chapter unshelve");
            callback.onError(-101, "chapter unshelve");
            return;
        }

        if (bookDetail != null && bookDetail.statusCode == -1) {
            ReaderLog.debug("ReaderBookRepository", "book unshelve");
            callback.onError(-102, "book unshelve");
            return;
        }

        // Only load mode 4 refreshes the current reader view, and only when both the activity and
        // its view exist. The refresh happens before the data is processed.
        if (loadMode == 4) {
            IxleTiaActivity reader = BookInfoHelper.getIxleTiaActivity();
            if (reader != null && reader.readerView != null) {
                reader.readerView.refreshView();
            }
        }

        repository.processChapterResultData(repository.book, chapterIndex, ReaderBookRepository.getModelList(repository), bookDetail, loadMode, callback);
    }

    @Override
    public void onError(int errorCode, String message) {
        ReaderLog.debug("ReaderBookRepository", "loadPiratedChapter onError:" + errorCode + "-" + message);
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}
