// Stand-in for the host app's light-browser web view holder (com.baidu.searchbox.lightbrowser.view): the page that holds an NG web view.
package com.baidu.searchbox.lightbrowser.view;

import app.browser.core.ng.holder.NgWebViewHolder;
import app.message.RawKey;

public class LightBrowserWebView implements NgWebViewHolder {

    private final RawKey key = new RawKey() {
        @Override
        public String key() {
            return "LightBrowserWebView@" + Integer.toHexString(System.identityHashCode(LightBrowserWebView.this));
        }
    };

    /** The page's message key, under which its JS interfaces send their messages. */
    public RawKey B() {
        return key;
    }
}
