/*
 * Runnable that turns a URL and a force-reload flag into a JavaScript snippet through NovelUtility
 * and runs it in the second novel activity's page, so it can be posted to run later. It does
 * nothing if the activity's delegate is gone by then.
 */
package app.novel.detail;

import android.os.Build;
import android.webkit.ValueCallback;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import app.novel.reader.NovelUtility;

public class LoadUrlTask implements Runnable {
    public final JiliVideoEventHandler owner;
    public final String url;
    public final boolean forceReload;

    public LoadUrlTask(JiliVideoEventHandler owner, String url, boolean forceReload) {
        this.owner = owner;
        this.url = url;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        if (DiscoveryNovelSecondActivity.delegate(this.owner.activity) != null) {
            String exp = NovelUtility.buildWatchedCallback(this.url, this.forceReload);
            // WebView.evaluateJavascript exists only from API 19, and its result is dropped
            // through the null callback. Older versions fall back to the delegate's
            // loadJavaScript.
            if (Build.VERSION.SDK_INT >= 19) {
                DiscoveryNovelSecondActivity.delegate(this.owner.activity).getController().evaluateJavascript(exp, (ValueCallback) null);
            } else {
                DiscoveryNovelSecondActivity.delegate(this.owner.activity).loadJavaScript(exp);
            }
        }
    }
}
