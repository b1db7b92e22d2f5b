// Stand-in for the outside browser kernel's web view (com.baidu.browser.sailor): Android's own WebView.
package com.baidu.browser.sailor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BdSailorWebView extends WebView {

    private boolean destroyed;

    public BdSailorWebView(Context context) {
        super(context);
    }

    public BdSailorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether destroy() has been called. */
    public boolean a() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
