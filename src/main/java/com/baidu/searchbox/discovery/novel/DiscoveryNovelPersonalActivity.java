/*
 * Shows a web page in a full-screen view built by the second-level page's WebDelegate. onCreate
 * creates the delegate, sets its controller's view as the content, then loads the intent's URL
 * through handleIntent. Back steps through the web view's history before leaving the page.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The user's personal novel page (reading history, account) in a web view, loaded from the
 * intent's key_request_url.
 */
public class DiscoveryNovelPersonalActivity extends Activity {
    public DiscoveryNovelSecondActivity.WebDelegate webDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webDelegate = new DiscoveryNovelSecondActivity.WebDelegate(this);
        setContentView(webDelegate.controller.view);
        // This must follow the delegate's creation, because handleIntent does nothing while
        // webDelegate is null.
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

    public static DiscoveryNovelSecondActivity.WebDelegate delegate(DiscoveryNovelPersonalActivity activity) {
        return activity.webDelegate;
    }

    /** Loads the page the intent names. */
    public static void handleIntent(DiscoveryNovelPersonalActivity activity, Intent intent) {
        if (activity.webDelegate != null) {
            activity.webDelegate.load(intent);
        }
    }
}
