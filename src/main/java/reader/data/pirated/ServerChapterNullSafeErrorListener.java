/*
 * Handles a failed chapter request the same way as ServerChapterErrorListener, logging the message
 * and reporting error code 0. The difference is that a null callback is skipped instead of
 * dereferenced.
 */
package reader.data.pirated;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.reader.state.LoadCallback;
import app.util.text.builder.TextBuilder;

/**
 * 请求海盗章节失败回调
 */
public class ServerChapterNullSafeErrorListener implements ResultCallback {
    public final LoadCallback callback;
    public ServerChapterNullSafeErrorListener(ReaderDataRepository repository, LoadCallback callbackIf) {
        this.callback = callbackIf;
    }

    @Override
    public void onResult(Object chapterApiError) {
        // A null error still fails at getMessage while logging, before the callback check.
        Exception piratedError = (Exception) chapterApiError;
        NovelLog.logDebugWithTag("ReaderDataRepository", TextBuilder.newBuilder("loadChapterFromServer:").append(piratedError.getMessage()).toString());
        if (callback != null) {
            callback.onError(0, piratedError.getMessage());
        }
    }
}
