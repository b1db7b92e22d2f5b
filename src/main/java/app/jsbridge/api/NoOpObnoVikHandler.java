/*
 * Implements every ObnoVikHandler method as an empty body or a null/false return, so callers can
 * hold a handler without null checks. ObnoVikHandler.defaultHandler is an instance of it, and
 * ObnoVikHandlerHolder falls back to that instance when BrowserConfig supplies none.
 */
package app.jsbridge.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

import app.browser.core.jsbridge.obnovik.ToolbarResult;
import app.menu.base.CallbackBase;
import app.menu.base.MenuTag;
import app.message.RawKey;
import app.browser.core.scheme.Scheme;
import app.browser.core.scheme.UriHandler;

public final class NoOpObnoVikHandler implements ObnoVikHandler {
    @Override
    public Scheme getObnoVikPage(LightBrowserView view) {
        // Null here means no page, so callers of getObnoVikPage must accept a null Scheme.
        return null;
    }

    @Override
    public void onWebViewAttach(Context context, BdSailorWebView webView, RawKey rawKey) {

    }

    @Override
    public void onIntent(Context context, BdSailorWebView webView, Intent intent) {

    }

    @Override
    public void onResult(Object result, ToolbarResult toolbarResult) {

    }

    @Override
    public Object buildResult(Context context, BdSailorWebView webView, MenuTag menuTag, RawKey rawKey) {
        // Returns null, so no result object is built for any menu tag.
        return null;
    }

    @Override
    public void onRequestPermissionsResult(Object activeResult, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onEvent(Object eventId, CallbackBase callbackBase) {

    }

    @Override
    public void handleUri(UriHandler dispatcher, Callback<Boolean> factory) {

    }
}
