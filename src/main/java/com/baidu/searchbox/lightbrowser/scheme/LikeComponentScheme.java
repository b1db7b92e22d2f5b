/*
 * Handles the likeComponent action for easyBrowse scheme requests, checking only that a params
 * value is present and recording a JsonConverter result code; nothing is launched.
 */
package com.baidu.searchbox.lightbrowser.scheme;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.browser.core.jsbridge.BrowserConfig;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.Scheme;
import app.browser.core.scheme.SchemeLog;
import app.browser.core.scheme.UriCallback;
import app.browser.core.scheme.util.JsonConverter;

public class LikeComponentScheme extends Scheme {
    public static final boolean DEBUG = BrowserConfig.DEBUG;
    public static final String TAG = LikeComponentScheme.class.getSimpleName();

    @Override // core.base.search.scheme.Scheme
    public String getName() {
        return "easyBrowse";
    }

    @Override // core.base.search.scheme.Scheme
    public boolean handle(Context context, RequestInfo requestInfo, UriCallback uriCallback) {
        // There are four outcomes. No action gives 201 and false, and an already handled request
        // returns true with its result untouched. likeComponent in any letter case gives 0 and
        // true when a params entry exists, and 201 and false when it is missing. Any other action
        // gives 302 and false.
        String action = requestInfo.getAction(false);
        if (TextUtils.isEmpty(action)) {
            if (!requestInfo.handled) {
                SchemeLog.log(requestInfo.source, "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            requestInfo.result = JsonConverter.toResult(null, 201);
            return false;
        } else if (!requestInfo.handled) {
            if ("likeComponent".equalsIgnoreCase(action)) {
                // Only the presence of the params key is checked; its value is not parsed here.
                String params = requestInfo.params.get("params");
                if (params == null) {
                    requestInfo.result = JsonConverter.toResult(null, 201);
                    return false;
                }
                requestInfo.result = JsonConverter.toResult(uriCallback, requestInfo, 0);
                return true;
            }
            requestInfo.result = JsonConverter.toResult(null, 302);
            return false;
        } else {
            return true;
        }
    }

    @Override // core.base.search.scheme.Scheme
    public Class<? extends Scheme> getHandlerClass(String module) {
        // No handler class is offered for any module.
        return null;
    }
}
