/*
 * A WebView whose constructors all route the incoming Context through getFixedContext before
 * reaching the WebView superclass. On API 21 and 22 the view is built on a context carrying a
 * fresh Configuration, while other API levels get the caller's context unchanged.
 */
package com.elririx.view.component.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 在 Lollipop (API 21-22) 上使用新的 Configuration 创建 WebView 的上下文
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(final Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(final Context context, final AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(getFixedContext(context), attrs, defaultStyle);
    }

    public LollipopFixedWebView(final Context context, final AttributeSet attrs, final int defaultStyle, final int defaultStyleRes) {
        super(getFixedContext(context), attrs, defaultStyle, defaultStyleRes);
    }

    public LollipopFixedWebView(final Context context, final AttributeSet attrs, final int defaultStyle, final boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defaultStyle, privateBrowsing);
    }

    public static Context getFixedContext(final Context context) {
        // LOLLIPOP is 21 and M is 23, so only 21 and 22 pass this check; on API 23, for example,
        // the original context is returned.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
