/*
 * Calls a named JavaScript function on the detail page with one string argument, once the page has
 * a browser view and web container.
 */
package app.novel.detail;

import android.os.Build;
import android.webkit.ValueCallback;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.util.text.builder.TextBuilder;

public class JsCallTask implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final String function;
    public final String argument;

    public JsCallTask(DiscoveryNovelDetailActivity activity, String function, String argument) {
        this.activity = activity;
        this.function = function;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Returns quietly while the page has no browser view, and skips the call while the
        // container is null.
        if (DiscoveryNovelDetailActivity.getBrowserView(activity) == null) {
            return;
        }

        if (DiscoveryNovelDetailActivity.getBrowserView(activity).getWebContainer() != null) {
            // Joins the pieces with the argument inside single quotes as given. For example,
            // function show and argument a1 give javascript:show('a1');.
            final String js = TextBuilder.join(
                TextBuilder.begin("javascript:").append(function).append("('"),
                argument,
                "');");
            // API 19 and above use evaluateJavascript with no result callback; older versions go
            // through the browser view's evaluateScript.
            if (Build.VERSION.SDK_INT >= 19) {
                DiscoveryNovelDetailActivity.getBrowserView(activity).getWebContainer().evaluateJavascript(js, (ValueCallback) null);
            } else {
                DiscoveryNovelDetailActivity.getBrowserView(activity).evaluateScript(js);
            }
        }
    }
}
