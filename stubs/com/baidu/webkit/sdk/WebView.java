// Stand-in for the outside browser kernel's web view class (com.baidu.webkit.sdk): Android's own WebView.
package com.baidu.webkit.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
