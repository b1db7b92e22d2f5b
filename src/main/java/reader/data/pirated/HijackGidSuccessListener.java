/*
 * Handles the hijack gid reply. When the gid is non-empty, it saves the hijack id in ChapterCache,
 * but only if that id is also non-empty, then hands the gid to onTextCleared. Otherwise it reports
 * a failure text through onTextChanged. response must be non-null.
 */
package reader.data.pirated;

import android.text.TextUtils;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.reader.state.TextListener;
import novel.piratedsite.PiratedResponse;

/**
 * 请求海盗HijackGid成功回调
 */
public class HijackGidSuccessListener implements ResultCallback {
    public final TextListener callback;
    public HijackGidSuccessListener(ReaderDataRepository repository, TextListener callbackIf) {
        this.callback = callbackIf;
    }
    @Override
    public void onResult(Object response) {
        PiratedResponse piratedResponse = (PiratedResponse)response;
        NovelLog.logDebugWithTag("ReaderDataRepository", "LoadHijackGid:invoke success");
        if (!TextUtils.isEmpty(piratedResponse.getHijackGid())) {
            if (!TextUtils.isEmpty(piratedResponse.getHijackId())) {
                // The gid is passed as saveHijackId's fileId, which parses it as a long to find
                // the stored book.
                ChapterCache.getInstance().saveHijackId(piratedResponse.getHijackGid(), piratedResponse.getHijackId());
            }
            NovelLog.logDebugWithTag("ReaderDataRepository", "load server hijackgid success");
            callback.onTextCleared(piratedResponse.getHijackGid());
        } else {
            callback.onTextChanged("load server hijackgid fail");
        }
    }
}
