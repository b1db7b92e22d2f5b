// Stand-in for the host app's NG browser web view (com.baidu.searchbox.ng.browser): a sailor web view that knows the page holding it.
package com.baidu.searchbox.ng.browser;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;

import app.browser.core.ng.holder.NgWebViewHolder;

public class NgWebView extends BdSailorWebView {

    private final NgWebViewHolder holder;

    public NgWebView(Context context, NgWebViewHolder holder) {
        super(context);
        this.holder = holder;
    }

    public NgWebViewHolder getNgWebViewHolder() {
        return holder;
    }
}
