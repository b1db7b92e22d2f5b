/*
 * Runnable posted by VideoEventListener. It wraps a callback script with
 * NovelUtility.buildWatchedCallback, passing the escaped flag, and runs the result in the detail
 * page.
 */
package app.novel.detail;

import android.os.Build;
import android.webkit.ValueCallback;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel.reader.NovelUtility;

public class EvalScriptTask implements Runnable {
    public final VideoEventListener owner;
    public final String script;
    public final boolean escaped;

    public EvalScriptTask(VideoEventListener owner, String script, boolean escaped) {
        this.owner = owner;
        this.script = script;
        this.escaped = escaped;
    }

    @Override
    public void run() {
        // The browser view is checked when the task runs, not when it was posted.
        if (DiscoveryNovelDetailActivity.getBrowserView(owner.activity) != null) {
            String jsScript = NovelUtility.buildWatchedCallback(script, escaped);
            // On API 19 and above the web container's evaluateJavascript runs the script with no
            // result callback; older versions use the browser view's evaluateScript.
            if (Build.VERSION.SDK_INT >= 19) {
                DiscoveryNovelDetailActivity.getBrowserView(owner.activity).getWebContainer().evaluateJavascript(jsScript, (ValueCallback) null);
            } else {
                DiscoveryNovelDetailActivity.getBrowserView(owner.activity).evaluateScript(jsScript);
            }
        }
    }
}
