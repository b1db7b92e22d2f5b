/*
 * Shows a web page. start ignores a null or empty URL; otherwise it launches this activity in a
 * new task with the URL under key_url, and onCreate loads that URL into a full-screen WebView.
 */
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.sdk.dp.proguard.internal.AppContext;

/**
 * A plain web page inside the SDK (music and ringtone links).
 */
public class DPBrowserActivity extends Activity {
    public static void start(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPBrowserActivity.class);
        intent.putExtra("key_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }
}
