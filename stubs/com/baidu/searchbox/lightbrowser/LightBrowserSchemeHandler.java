// Stand-in for the host app's light-browser scheme handler (the SchemeHandler the host plugs into BrowserConfig):
// a page's url is the request's "url" parameter, the other parameters go on as extras, and the page opens in the
// activity the scheme chose, with the url in "bdsb_light_start_url".
package com.baidu.searchbox.lightbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.browser.core.scheme.RequestInfo;
import app.jsbridge.api.SchemeHandler;

public class LightBrowserSchemeHandler implements SchemeHandler {

    @Override
    public String resolveUrl(RequestInfo request, HashMap<String, String> params) {
        return params == null ? null : params.get("url");
    }

    /** The host takes no request before the scheme does. */
    @Override
    public boolean canHandle(Context context, RequestInfo request) {
        return false;
    }

    @Override
    public void applyDefaults(HashMap<String, String> params, Intent intent) {
    }

    @Override
    public void applyParams(HashMap<String, String> params, Intent intent) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!"url".equals(param.getKey())) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
    }

    @Override
    public void applyOverrides(HashMap<String, String> params, Intent intent) {
    }

    @Override
    public void startActivityForUrl(Context context, String url, Intent intent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        intent.putExtra("bdsb_light_start_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
