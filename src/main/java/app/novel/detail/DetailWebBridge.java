/*
 * Runs JavaScript in the detail activity's WebView without waiting for a result. Any exception on
 * the way, including from a null browser view or web container, is caught and printed, so the
 * script is simply skipped.
 */
package app.novel.detail;

import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.zenbezo.SchemeCallback;
import app.script.ScriptEvaluator;

public class DetailWebBridge implements ScriptEvaluator, SchemeCallback {
    public final DiscoveryNovelDetailActivity activity;

    @Override
    public void evaluateScript(String js) {
        try {
            WebView webView = DiscoveryNovelDetailActivity.getBrowserView(activity).getWebContainer().webView;
            if (webView != null) {
                webView.evaluateJavascript(js, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DetailWebBridge(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }
}
