/*
 * Handles a loaded chapter directory. It restores the read position when needed, then fills the
 * repository's model list from the directory. The wrapped callback is told whether that list could
 * be built. With a null callback the outcome is only logged or dropped.
 */
package reader.bookrepository;

import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.reader.manager.BookChapters;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;

/**
 * Callback for directory loading
 */
public class DirectoryLoadCallback implements LoadCallback {
    public final ReaderBookRepository repository;
    public final String chapterId;
    public final LoadCallback callback;

    public DirectoryLoadCallback(ReaderBookRepository repository, String chapterId, LoadCallback callback) {
        this.repository = repository;
        this.chapterId = chapterId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        BookChapters bookChapters = (BookChapters) result;

        // Because && binds before ||, this runs only when the book exists and either the book has
        // no saved chapter id or a chapter id was passed in. For example, saved id empty with
        // chapterId null restores, and saved id set with chapterId empty skips.
        if (repository.book != null && TextUtils.isEmpty(repository.book.getChapterId())
                || (repository.book != null && !TextUtils.isEmpty(chapterId))) {
            repository.restoreReadProgress(repository.book, bookChapters, chapterId);
        }
        // A false result from populateModelList becomes error code 2.
        if (repository.populateModelList(repository.book, ReaderBookRepository.getModelList(repository), bookChapters)) {
            if (callback != null) {
                callback.onSuccess(bookChapters);
            }
        } else {
            ReaderLog.debug("ReaderBookRepository",
                    "loadPiratedDirectory onError code:" + 2 + "-msg:" + "result data is invalid");
            if (callback != null) {
                callback.onError(2, "result data is invalid");
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        ReaderLog.debug("ReaderBookRepository", "loadPiratedDirectory onError code:" + errorCode + "-msg:" + message);
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}
