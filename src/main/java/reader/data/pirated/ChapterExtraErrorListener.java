/*
 * Handles a failed chapter-extra request: it logs the failure, turns hypertext ads off, and
 * reports error code 2 with the exception message, or "unknown error" when the error is null. The
 * repository argument is not kept.
 */
package reader.data.pirated;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import ad.bookshelf.hypertext.HypertextAdManager;
import app.reader.state.LoadCallback;

/**
 * 请求海盗章节Ext失败回调
 */
public class ChapterExtraErrorListener implements ResultCallback {
    public final LoadCallback callback;
    public ChapterExtraErrorListener(ReaderDataRepository repository,LoadCallback callbackIf) {
        this.callback = callbackIf;
    }
    @Override
    public void onResult(Object piratedError) {
        // The cast throws if the result is not an Exception; null passes through. callback must be
        // non-null.
        Exception error = (Exception) piratedError;
        NovelLog.logDebugWithTag("ReaderDataRepository", "load server ChapterExtra error");
        HypertextAdManager.getInstance().setShowAd(false);
        callback.onError(2, error == null ? "unknown error" : error.getMessage());
    }
}
