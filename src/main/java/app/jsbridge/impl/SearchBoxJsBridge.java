/*
 * JavaScript entry point that turns page-supplied URLs into RequestInfo objects and routes them
 * through the inherited UriHandler. dispatch only queues the work through ActionRouter and answers
 * true at once, so the page never learns whether the URL was handled.
 */
package app.jsbridge.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

import app.zenbezo.SchemeCallback;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriCallback;
import app.browser.core.scheme.UriHandler;
import app.browser.core.scheme.util.JsonConverter;
import app.util.text.builder.TextBuilder;
import common.base.android.ui.ActionRouter;

public class SearchBoxJsBridge extends BaseJsBridge implements SchemeCallback {
    public SearchBoxJsBridge(Context context, UriHandler u, UriCallback cb) {
        super(context, u, cb);
    }

    /**
     * Ignores empty URLs and any URL not starting with RequestInfo.PREFIX, returning false;
     * otherwise it returns dispatcher.handle's answer, called with getContext() and
     * mCallbackHandler.
     */
    public final boolean doSchemeDispatch(String schemeType, String aUrl) {
        boolean handled = false;
        if (!TextUtils.isEmpty(aUrl) && aUrl.startsWith(RequestInfo.PREFIX)) {
            RequestInfo request = new RequestInfo(Uri.parse(aUrl), "inside");
            request.key = logger.key();
            request.source = schemeType;
            if (DEBUG) {
                Log.d("SearchBoxJsBridge", TextBuilder.newLogBuilder("doSchemeDispatch scheme: ", aUrl, " mCallbackHandler: ").append(mCallbackHandler).toString());
            }
            String[] parseSegments = JsonConverter.parseSegments(request.uri);
            // Segments [browser, open] get isBee=1, with params created if absent, while [browser]
            // alone or a third segment leaves params untouched.
            if (parseSegments != null && parseSegments.length == 2 && "browser".equals(parseSegments[0]) && "open".equals(parseSegments[1])) {
                if (request.params == null) {
                    request.params = new HashMap<>();
                }
                request.params.put("isBee", "1");
            }
            handled = dispatcher.handle(getContext(), request, mCallbackHandler);
        }
        return handled;
    }

    /**
     * Static accessor used by SchemeDispatchRunnable.
     */
    public static boolean dispatchSchemeOn(SearchBoxJsBridge bridge, String schemeType, String aUrl) {
        return bridge.doSchemeDispatch(schemeType, aUrl);
    }

    @JavascriptInterface
    public boolean dispatch(String aUrl) {
        ActionRouter.post(new SchemeDispatchRunnable(this, aUrl));
        return true;
    }
}
