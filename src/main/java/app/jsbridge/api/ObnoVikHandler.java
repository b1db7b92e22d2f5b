/*
 * Contract for a pluggable handler covering page schemes, web view attachment, intents, menu
 * results, permission results, events and URI handling. Implementations come from BrowserConfig
 * through ObnoVikHandlerHolder, and defaultHandler supplies a do-nothing fallback.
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

public interface ObnoVikHandler {

    /**
     * Default no-op implementation.
     */
    ObnoVikHandler defaultHandler = new NoOpObnoVikHandler();

    Scheme getObnoVikPage(LightBrowserView obnoVikView);

    void onWebViewAttach(Context activity, BdSailorWebView webView, RawKey key);

    /**
     * @deprecated
     */
    @Deprecated
    void onIntent(Context context, BdSailorWebView webView, Intent shareIntent);

    Object buildResult(Context context, BdSailorWebView webView, MenuTag tag, RawKey key);

    void onRequestPermissionsResult(Object activeResult, int requestCode, String[] permissions,
                                    int[] grantResults);

    void onResult(Object result, ToolbarResult data);


    void onEvent(Object eventId, CallbackBase callbackBase);

    void handleUri(UriHandler dispatcher, Callback<Boolean> permissionCallback);
}
