/*
 * Wraps a light browser web view as a ViewContract.ViewHolder, holding only that reference.
 */
package com.baidu.searchbox.lightbrowser.view;

import core.base.search.ui.widget.holder.ViewContract;

public class WebViewHolder implements ViewContract.ViewHolder {
    public final LightBrowserWebView view;

    public WebViewHolder(LightBrowserWebView obnoVikWebView) {
        this.view = obnoVikWebView;
    }
}
