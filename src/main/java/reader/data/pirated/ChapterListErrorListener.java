/*
 * Handles a failed catalog request by logging the exception message and, when a callback exists,
 * reporting it with error code 2.
 */
package reader.data.pirated;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.reader.state.LoadCallback;
import app.util.text.builder.TextBuilder;

/**
 * 请求海盗目录失败回调
 */
public class ChapterListErrorListener implements ResultCallback {
    public final LoadCallback callback;
    public ChapterListErrorListener(ReaderDataRepository repository,LoadCallback callbackIf) {
        this.callback = callbackIf;
    }

    @Override
    public void onResult(Object catalogApiError) {
        // A null error would fail at getMessage while logging, before the callback null check is
        // reached.
        Exception piratedError = (Exception)catalogApiError;
        NovelLog.logDebugWithTag("ReaderDataRepository", TextBuilder.newBuilder("loadChapterList error:").append(piratedError.getMessage()).toString());
        if (callback != null) {
            callback.onError(2, piratedError.getMessage());
        }
    }
}
