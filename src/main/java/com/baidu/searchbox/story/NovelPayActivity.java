/*
 * Web page activity that shows the book-bean recharge page and exposes a JavaScript bridge to it.
 * launch builds the page URL from the novel base URL and a caller tag, adds common parameters and
 * starts the activity; the bridge object is registered under a fixed name and removed again in
 * onDestroy. If the reader is not ready, onCreate finishes the activity at once.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;

import app.data.model.TaskRegistry;
import app.novel.ad.NovelAdManager;
import app.webview.browser.view.ActivityController;
import novel.jsbridge.NovelJsInterface;
import novel.util.NovelUtils;

/**
 * Recharge page for book beans.
 */
public class NovelPayActivity extends NovelObnoVikActivity {

    @Override
    public String getPageTag() {
        return "NovelPayActivity";
    }

    @Override
    public void addJavascriptInterfaces() {
        // The bridge needs the view's web view controller, so nothing is added when the view is
        // missing.
        if (this.getObnoVikView() != null) {
            NovelJsInterface jsInterface = new NovelJsInterface(this, this.getObnoVikView().getBrowserContainer().getWebViewController());
            addJavascriptInterface(jsInterface, "Bdbox_android_novel");
        }
    }

    @Override
    public void onDestroy() {
        // Removal happens before super.onDestroy and uses the same name the interface was added
        // under.
        if (isReaderReady() && getObnoVikView() != null) {
            ActivityController controller = this.getObnoVikView().getBrowserContainer().getWebViewController();
            if (controller != null) {
                WebView webView = controller.webView;
                if (webView != null) {
                    webView.removeJavascriptInterface("Bdbox_android_novel");
                }
            }
        }
        super.onDestroy();
        // Pending ad work is resumed only after the activity's own teardown has run.
        if (isReaderReady()) NovelAdManager.instance.resumePending();
    }

    public static void launch(Context context, String from) {
        // With from "recharge_8_yuan_book_bean" the URL before lookup is the novel base URL
        // followed by "/beanproduct?caller=recharge_8_yuan_book_bean".
        String url = TaskRegistry.lookupString(String.format("%s/beanproduct?caller=", NovelUtils.getBoxNovelUrl()) + from);
        url = NovelHomeActivity.addCommonParams(url);

        Intent intent = new Intent(context, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        // Android needs this flag when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchRecharge(Context context) {
        if (context == null) return;
        launch(context, "recharge_8_yuan_book_bean");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so finish is called on an activity that has already been
        // created.
        if (!isReaderReady()) {
            finish();
        }
    }

}
