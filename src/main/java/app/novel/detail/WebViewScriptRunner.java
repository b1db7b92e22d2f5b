/*
 * Runs up to three JavaScript functions in the second-level activity's page after giving its
 * WebView focus. Each name becomes a javascript: URL. The first runs only when onlyInjectNightMode
 * is set, and the show and second calls run only when their names are non-empty. They always run
 * in the order first, show, second. Nothing runs while the activity has no delegate.
 */
package app.novel.detail;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import app.util.text.builder.TextBuilder;

/**
 * 在WebView中执行JS函数<br>
 */
public class WebViewScriptRunner implements Runnable {

	public final DiscoveryNovelSecondActivity activity;

	public final String firstFunctionName;

	public final String secondFunctionName;

	public final String showFunctionName;

	public final boolean onlyInjectNightMode;

	@Override
	public void run() {
		if (DiscoveryNovelSecondActivity.delegate(activity) != null) {
			if (DiscoveryNovelSecondActivity.delegate(activity).getController() != null && DiscoveryNovelSecondActivity.delegate(activity).getController().getWebViewHolder() != null) {
				WebView webView = DiscoveryNovelSecondActivity.delegate(activity).getController().getWebViewHolder().webView;
				if (webView != null) {
                    // Focus is requested only when the controller, holder and WebView all exist;
                    // the scripts below run either way.
                    webView.requestFocus(View.FOCUS_DOWN, null);
                }
			}
			// For example, first name setNight gives javascript:setNight(); and show name toggle
			// gives javascript:toggle('show');. An empty name gives an empty string, which is
			// skipped below.
			final String firstFuc = TextBuilder.concat(TextBuilder.create("javascript:"), firstFunctionName, "();");
			final String secondFuc = TextUtils.isEmpty(secondFunctionName) ? "" : TextBuilder.concat(TextBuilder.create("javascript:"), secondFunctionName, "();");
			final String showFuc = TextUtils.isEmpty(showFunctionName) ? "" : 
								   TextBuilder.create("javascript:").append(showFunctionName)
								   		   .append("('").append("show").append("');").toString();
			// On API 19 and later the scripts go through the controller's evaluateJavascript with
			// no result callback, and a missing controller skips them all. Older versions load
			// each URL through the delegate.
			if (Build.VERSION.SDK_INT >= 19) {
				if (DiscoveryNovelSecondActivity.delegate(activity).getController() == null) {
					return;
				}
				if (onlyInjectNightMode) {
					DiscoveryNovelSecondActivity.delegate(activity).getController().evaluateJavascript(firstFuc, null);
				}
				if (!TextUtils.isEmpty(showFuc)) {
					DiscoveryNovelSecondActivity.delegate(activity).getController().evaluateJavascript(showFuc, null);
				}
				if (!TextUtils.isEmpty(secondFuc)) {
					DiscoveryNovelSecondActivity.delegate(activity).getController().evaluateJavascript(secondFuc, null);
				}
			} else {
				if (onlyInjectNightMode) {
					DiscoveryNovelSecondActivity.delegate(activity).loadUrl(firstFuc);
				}
				if (!TextUtils.isEmpty(showFuc)) {
					DiscoveryNovelSecondActivity.delegate(activity).loadUrl(showFuc);
				}
				if (!TextUtils.isEmpty(secondFuc)) {
					DiscoveryNovelSecondActivity.delegate(activity).loadUrl(secondFuc);
				}
			}
		}
	}

    public WebViewScriptRunner(DiscoveryNovelSecondActivity activity, String firstFunctionName, String functionName, String showFunctionName, boolean onlyInjectNightMode) {
        this.activity = activity;
        this.firstFunctionName = firstFunctionName;
        this.secondFunctionName = functionName;
        this.showFunctionName = showFunctionName;
        this.onlyInjectNightMode = onlyInjectNightMode;
    }
}
