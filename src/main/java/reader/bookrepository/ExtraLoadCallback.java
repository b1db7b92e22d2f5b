/*
 * Handles extra chapter data. It logs the end of the getPiratedChapterExtra timer and stores the
 * result in the repository's chapterExtra field. The result is then forwarded to the wrapped
 * callback if one was given.
 */
package reader.bookrepository;

import app.reader.manager.ChapterExtra;
import app.ixletia.adapter.FunctionTimer;
import app.reader.state.LoadCallback;

/**
 * Callback for extra loading
 */
public class ExtraLoadCallback implements LoadCallback {
    public final ReaderBookRepository repository;
    public final LoadCallback callback;

    public ExtraLoadCallback(ReaderBookRepository repository, LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        ChapterExtra chapterExtra = (ChapterExtra) result;
        FunctionTimer.logFunctionEnd("getPiratedChapterExtra");
        // The field is set before the callback runs, so the callback can read it from the
        // repository. An error leaves the stored value unchanged.
        repository.chapterExtra = chapterExtra;
        if (callback != null) {
            callback.onSuccess(chapterExtra);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}
