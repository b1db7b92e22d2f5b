/*
 * Handles a failed hijack gid request by logging the exception message and passing it to
 * callback.onTextChanged; callback must be non-null.
 */
package reader.data.pirated;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.reader.state.TextListener;
import app.util.text.builder.TextBuilder;

/**
 * 请求海盗HijackGid失败回调
 */
public class HijackGidErrorListener  implements ResultCallback {
    public final TextListener callback;
    public HijackGidErrorListener(ReaderDataRepository repository, TextListener callbackIf) {
        this.callback = callbackIf;
    }
    @Override
    public void onResult(Object err) {
        // The cast throws unless the error is an Exception, and a null error fails at getMessage.
        Exception piratedError = (Exception) err;
        NovelLog.logDebugWithTag("ReaderDataRepository", TextBuilder.newBuilder("loadHijackGidFromServer:").append(piratedError.getMessage()).toString());
        callback.onTextChanged(piratedError.getMessage());
    }
}
