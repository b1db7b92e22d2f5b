/*
 * Handles a failed chapter request by logging it and reporting error code 0 with the exception
 * message; callback must be non-null.
 */
package reader.data.pirated;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.reader.state.LoadCallback;
import app.util.text.builder.TextBuilder;

/**
 * 请求海盗章节失败回调
 */
public class ServerChapterErrorListener implements ResultCallback {
    public final LoadCallback callback;
    public ServerChapterErrorListener(ReaderDataRepository repository, LoadCallback callbackIf) {
        this.callback = callbackIf;
    }

    @Override
    public void onResult(Object error) {
        // This listener reports code 0, while the catalog and extra listeners report 2.
        Exception piratedError = (Exception) error;
        NovelLog.logDebugWithTag("ReaderDataRepository", TextBuilder.newBuilder("loadChapterFromServer:").append(piratedError.getMessage()).toString());
        callback.onError(0, piratedError.getMessage());
    }


}
