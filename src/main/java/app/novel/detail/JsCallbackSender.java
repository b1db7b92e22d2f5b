package app.novel.detail;

import app.callback.ResponseCallback;
import app.callback.result.ResultHandler;
import novel.piratedsite.PiratedJsBridge;

/**
 * js回调
 */
public class JsCallbackSender {
    public final ResponseCallback responseCallback;
    public final ResultHandler resultCallback;

    /**
     * Hands the script text to the pirated-site bridge's WebView, which must be non-null.
     */
    public void dispatch(String param) {
        PiratedJsBridge.getInstance().getWebView().evaluateJs(param);
    }

    public JsCallbackSender(NovelSchemeHandler host, ResponseCallback responseCallback, ResultHandler resultCallback) {
        this.responseCallback = responseCallback;
        this.resultCallback = resultCallback;
    }
}
