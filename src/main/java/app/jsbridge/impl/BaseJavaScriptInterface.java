/*
 * Base for objects exposed to page JavaScript through @JavascriptInterface methods, and the path
 * by which native code calls back into the page. Script text goes through evaluateJs; postJs wraps
 * a function call in a JsCallRunnable posted to the web view, and sendResult uses postJs to hand a
 * JSON result to a named callback. injectJS reads an asset script off the calling thread with
 * InjectJsRunnable, which then posts SuccessResponseRunnable to run it and report success.
 */
package app.jsbridge.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.NgWebView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.zenbezo.SchemeCallback;
import app.base.novel.exec.ExecutorUtils;
import novel.util.FeatureFlags;
import app.message.KeyWrapper;
import app.message.MessageKey;
import app.message.MessageTask;
import app.message.RawKey;
import app.browser.core.ng.holder.NgWebViewHolder;
import app.util.text.builder.TextBuilder;
import common.base.android.ui.ActionRouter;

public abstract class BaseJavaScriptInterface implements SchemeCallback {
    public Context context;
    /**
     * Only set when the web view is an NgWebView whose holder is a LightBrowserWebView; otherwise
     * it stays null.
     */
    public MessageKey logger;
    public BdSailorWebView webView;

    /**
     * Returns a javascript: URL that decodes the asset's Base64 text with window.atob and appends
     * it as a script element to the page head. It returns an empty string when context is null,
     * the name is empty, or reading fails.
     */
    public final String buildInjectScript(Context context, String assetsFile) {
        String buffers = "";
        if (context != null && !TextUtils.isEmpty(assetsFile)) {
            try {
                InputStream inputStream = context.getAssets().open(assetsFile);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                // Flag 2 is Base64.NO_WRAP, keeping the encoding on one line inside the
                // single-quoted atob argument.
                buffers = "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + Base64.encodeToString(buffer, 2) + "');parent.appendChild(script)}" + ")()";
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffers;
    }

    public void sendResult(JSONObject result, String callback) {
        if (result != null && !TextUtils.isEmpty(callback)) {
            postJs(callback, result.toString());
        }
    }

    public void initLogger(RawKey parent) {
        logger = new KeyWrapper(parent, TextBuilder.newBuilder("").append(getClass().getSimpleName()).toString());
    }

    public BaseJavaScriptInterface(Context context, BdSailorWebView bdSailorWebView) {
        this.context = context;
        webView = bdSailorWebView;
        if (this.webView instanceof NgWebView) {
            NgWebViewHolder ngWebViewHolder = ((NgWebView) this.webView).getNgWebViewHolder();
            if (ngWebViewHolder instanceof LightBrowserWebView) {
                initLogger(((LightBrowserWebView) ngWebViewHolder).B());
            }
        }
    }

    public void postJs(String functionName, String argument) {
        if (webView != null) {
            webView.post(new JsCallRunnable(this, functionName, argument));
        }
    }

    @JavascriptInterface
    public void injectJS(String url) {
        ExecutorUtils.postTask(new InjectJsRunnable(this, url), "injectJs", 1, 0L);
    }

    public void evaluateJs(String jScript) {
        // Skips a null web view, an empty script, or the case where webView.a() is true; a script
        // such as foo() becomes javascript:foo().
        if (webView != null && !TextUtils.isEmpty(jScript) && !webView.a()) {
            if (!jScript.startsWith("javascript:")) {
                jScript = TextBuilder.concat("javascript:", jScript);
            }
            if (FeatureFlags.debugMode) {
                TextBuilder.logDebug("share result:", jScript, "BaseJavaScriptInterface");
            }
            // evaluateJavascript exists from API 19; older versions run the javascript: URL
            // through loadUrl.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript(jScript, null);
            } else {
                webView.loadUrl(jScript);
            }
        }
    }

    @JavascriptInterface
    public void showSoftInput(String jsonParams) {
        MessageTask messageTask = new MessageTask(logger);
        messageTask.tag = "showSoftInput";
        messageTask.send();
        if (!TextUtils.isEmpty(jsonParams) && context != null) {
            String key = "";
            try {
                key = new JSONObject(jsonParams).optString("key");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A malformed JSON string leaves key empty, so neither branch runs; "1" also needs an
            // Activity context to reach the decor view's window token.
            if (TextUtils.equals("0", key)) {
                ActionRouter.handleSoftInput(context, true);
            } else if (TextUtils.equals("1", key) && (context instanceof Activity)) {
                ActionRouter.handleSoftInput(context, ((Activity) context).getWindow().getDecorView().getWindowToken());
            }
        }
    }
}
