/*
 * Script bridge for a BdSailorWebView taken from an ActivityController. Results are posted to the
 * view as JsCallRunnable tasks, and raw scripts run through evaluateScript. bindWebView can swap
 * the bound view at any time. Each method that uses the view checks it for null first, so calls
 * made while no view is bound are ignored.
 */
package app.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;

import org.json.JSONObject;

import app.util.text.builder.TextBuilder;
import app.novel.reader.BookOperation;
import novel.util.FeatureFlags;
import app.jsbridge.impl.JsCallRunnable;
import app.webview.browser.view.ActivityController;

/**
 * JavaScript bridge that runs scripts in the bound web view,
 * using evaluateJavascript from API 19 on and loadUrl before.
 */
public abstract class BaseJavaScriptInterface extends app.jsbridge.impl.BaseJavaScriptInterface implements BookOperation {

    /**
     * A null controller leaves the bridge without a web view until bindWebView is called.
     */
    public BaseJavaScriptInterface(Context context, ActivityController controller) {
        super(context, controller == null ? null : controller.webView);
    }

    public Object getExtra() {
        return null;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Skips a null message or an empty function name. Otherwise it posts the message's JSON text
     * as the result for func.
     */
    public void dispatchJson(JSONObject msg, String func) {
        if (msg != null && !TextUtils.isEmpty(func)) {
            postResult(func, msg.toString());
        }
    }

    public void postResult(String str, String str2) {
        BdSailorWebView webView = this.webView;
        if (webView != null) {
            webView.post(new JsCallRunnable(this, str, str2));
        }
    }

    public void evaluateScript(String script) {
        BdSailorWebView webView = this.webView;
        // Returns early when there is no view, when the script is empty, or when webView.a()
        // returns true.
        if (webView == null || TextUtils.isEmpty(script) || webView.a()) {
            return;
        }
        String copy = script;
        // Adds the scheme only when it is missing: "alert(1)" becomes "javascript:alert(1)", and a
        // script that already has the prefix is left unchanged.
        if (!copy.startsWith("javascript:")) {
            script = TextBuilder.concat("javascript:", script);
        }
        if (FeatureFlags.debugMode) {
            TextBuilder.log("share result:", script, "BaseJavaScriptInterface");
        }
        // API 19 and later use evaluateJavascript with no result callback. Older versions load the
        // script as a javascript: URL.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl(script);
        }
    }

    public void bindWebView(ActivityController controller) {
        this.webView = controller == null ? null : controller.webView;
    }

    /**
     * Builds a new ActivityController on each call instead of caching one.
     */
    public ActivityController wrapWebView() {
        BdSailorWebView webView = this.webView;
        return webView == null ? null : new ActivityController(webView);
    }
}
