package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.webview.browser.view.ActivityController;

/**
 * A second-level novel web page (search, lists, activities): loads the intent's key_request_url
 * (GET, or POST with key_request_postdata) in a web view.
 */
public class DiscoveryNovelSecondActivity extends Activity {

    /** The page's web view behind its controller, with the loading calls the page uses. */
    public static class WebDelegate {
        public final ActivityController controller;

        public WebDelegate(Context context) {
            controller = new ActivityController(context);
        }

        public ActivityController getController() {
            return controller;
        }

        public void loadUrl(String url) {
            controller.webView.loadUrl(url);
        }

        public void loadJavaScript(String script) {
            controller.evaluateJavascript(script, null);
        }

        public void goBack() {
            controller.webView.goBack();
        }

        /** Loads the page an intent names; false when it names none. */
        public boolean load(Intent intent) {
            String url = intent == null ? null : intent.getStringExtra("key_request_url");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String postData = intent.getStringExtra("key_request_postdata");
            if ("post".equals(intent.getStringExtra("key_request_method")) && postData != null) {
                controller.webView.postUrl(url, postData.getBytes());
            } else {
                controller.webView.loadUrl(url);
            }
            return true;
        }
    }

    public WebDelegate webDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webDelegate = new WebDelegate(this);
        setContentView(webDelegate.controller.view);
        handleIntent(this, getIntent());
    }

    @Override
    public void onBackPressed() {
        if (webDelegate != null && webDelegate.controller.canGoBack()) {
            webDelegate.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static WebDelegate delegate(DiscoveryNovelSecondActivity activity) {
        return activity.webDelegate;
    }

    /** (Re)loads the page the intent names, e.g. after a failed load. */
    public static void handleIntent(DiscoveryNovelSecondActivity activity, Intent intent) {
        if (activity.webDelegate != null) {
            activity.webDelegate.load(intent);
        }
    }
}
