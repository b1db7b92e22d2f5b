/*
 * Delivers script calls to the bridge WebView. It also carries the response and result callbacks
 * that AsyncRequestRunnable uses when no WebView is available.
 */
package app.novel.detail;

import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.result.ResultCallback;
import novel.piratedsite.PiratedJsBridge;

/**
 * js回调
 */
public class JsCallbackSender {
    public final ResponseCallback responseCallback;
    public final ResultCallback resultCallback;

    public void dispatch(String param) {
        // Requires the bridge to hold a WebView; AsyncRequestRunnable checks getWebView before
        // calling this.
        PiratedJsBridge.getInstance().getWebView().evaluateJs(param);
    }

    public JsCallbackSender(NovelSchemeHandler host, ResponseCallback responseCallback, ResultCallback resultCallback) {
        this.responseCallback = responseCallback;
        this.resultCallback = resultCallback;
    }
}
