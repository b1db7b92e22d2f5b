package app.webview.browser.view;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Controls the web view of one novel web page (detail, second page, personal page): its url,
 * script calls and back navigation.
 */
public class ActivityController {
    public final BdSailorWebView webView;
    /** The view to put on screen. */
    public final View view;

    public ActivityController(Context context) {
        webView = new BdSailorWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        view = webView;
    }

    /** Wraps a web view that already exists. */
    public ActivityController(BdSailorWebView webView) {
        this.webView = webView;
        view = webView;
    }

    /** The holder of the page's web view (the controller itself). */
    public ActivityController getWebViewHolder() {
        return this;
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean post(Runnable action) {
        return webView.post(action);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }
}
