/*
 * Implements the WebViewHost callbacks as no-ops or null returns, so its real work is opening URIs
 * and supplying a share script. NovelBootstrap creates one instance as its schemeHandler.
 * openSchemeWithMode picks a route by the string's form. Swan URIs go to ActionRouter. Other URIs
 * with the configured scheme prefix are verified by a UriHandler and then opened by NovelUtils.
 * Anything left goes to LifecycleDispatcher if it can take it. openScheme and openJsonScheme skip
 * that selection and dispatch straight to LifecycleDispatcher.
 */
package app.novel.bridge;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import org.json.JSONObject;

import app.menu.base.CallbackBase;
import app.config.Config;
import app.core.AppContext;
import app.intent.LifecycleDispatcher;
import app.message.RawKey;
import app.novel.detail.WebViewHost;
import app.novel.env.SdkInitializer;
import app.core.util.AppContextHolder;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriHandler;
import app.novel.core.framework.scheme.SchemeConfig;
import novel.util.NovelUtils;

import plugin.router.ActionRouter;

public class NovelSchemeHandler implements WebViewHost {

    /**
     * ANDing with true leaves it equal to SdkInitializer.DEBUG; it only gates the empty-scheme log
     * below.
     */
    public static final boolean DEBUG = SdkInitializer.DEBUG & true;

    /**
     * The lifecycle, activity, WebView, command and data-copy hooks below do nothing, so calls
     * from the host have no effect here.
     */
    @Override
    public void onInit() {
    }

    @Override
    public void onIntent(Intent intent, String action) {
    }

    @Override
    public void onRelease() {
    }


    /**
     * Returns null, so callers get no database helper from this host.
     */
    @Override
    public SQLiteOpenHelper getDatabaseHelper(Context context) {
        return null;
    }

    @Override
    public void onActivityAttached(Activity activity) {

    }

    @Override
    public void onActivityDetached(Activity activity) {

    }

    @Override
    public void onWebViewCreated(LightBrowserWebView webView) {
    }

    @Override
    public void onWebViewEvent(LightBrowserWebView webView, RawKey command, int event) {
    }

    @Override
    public void onWebViewAction(LightBrowserWebView webView, RawKey command, CallbackBase callback) {
    }

    @Override
    public void onCommand(String command, JSONObject data) {

    }

    @Override
    public void onDataCopied(Context context, ContentValues data, String srcTable, String actionId,
                             String actionType, String key, String targetTable, long targetId) {

    }

    /**
     * Returns null whatever the enabled and debug flags are.
     */
    @Override
    public Config createConfig(boolean enabled, boolean debug) {
        return null;
    }

    //cmd or scheme dispatch
    public void openJsonScheme(Context context, JSONObject paramsJson) {
        // Passes the JSON straight to LifecycleDispatcher with null extras and false as the last
        // flag; no emptiness or prefix check is made.
        LifecycleDispatcher.dispatch(context, paramsJson, null, null, false);
    }

    /**
     * Dispatches without the canDispatch check used in openSchemeWithMode and returns the
     * dispatcher's own result.
     */
    public boolean openScheme(Context context, String scheme) {
        return LifecycleDispatcher.dispatch(context, scheme, null);
    }

    @Override
    public boolean openSchemeWithMode(Context context, String scheme, boolean inside) {
        // The boolean becomes the mode text for RequestInfo and NovelUtils; for example,
        // inside=true gives "inside".
        String mode = inside ? "inside" : "outside";
        if (TextUtils.isEmpty(scheme)) {
            if (DEBUG) {
                Log.e("NovelContext", "Scheme / Command is empty");
            }
            return false;
        }
        // Tested before the prefix so a string holding the swan path goes to ActionRouter and is
        // reported handled without verification.
        if (scheme.trim().contains(SchemeConfig.scheme + "://swan/")) {
            ActionRouter.route(context, scheme);
            return true;
        }
        if (scheme.trim().startsWith(SchemeConfig.scheme)) {
            // Parses the untrimmed string; trim is applied only to the tests.
            Uri uri = Uri.parse(scheme);
            // Verification context falls back from the caller's context, to the application, to
            // the context AppContextHolder receives in SdkInitializer.init.
            Context ctx = (context != null) ? context : AppContext.getApplication();

            if (ctx == null) {
                ctx = AppContextHolder.getInstance().context;
            }

            RequestInfo ri = new RequestInfo(uri, mode);
            // only check whether the scheme can be handled, the actual opening follows below
            ri.setOnlyVerify(true);

            UriHandler router = new UriHandler();
            boolean handled = router.handle(ctx, ri, null);

            // Opening uses the caller's context, not the fallback, and returns NovelUtils's
            // result. A URI the verifier rejects falls through to the dispatcher check.
            if (handled) {
                boolean ret = NovelUtils.openUri(context, uri, mode);
                return ret;
            }
        }

        // Last route, also reached by prefixed URIs that failed verification; returns false when
        // the dispatcher cannot take the string.
        if (LifecycleDispatcher.canDispatch(context, scheme)) {
            return LifecycleDispatcher.dispatch(context, scheme, null);
        }

        return false;
    }

    /**
     * Returns JavaScript that defines BoxApi and calls shareClick at once. When
     * window.BoxShareData is missing or has no options object, the script builds options from the
     * page: link from document.URL (returning null if empty), title, the first non-empty meta
     * description, and the first image wider and taller than 299 pixels. Otherwise it only adds
     * missing top-level keys with empty defaults. It then calls the native share bridge object if
     * present, else sends the same arguments through window.prompt as prefixed JSON.
     */
    public String getShareScript() {
        String var = "var BoxApi=function(){ " +
                "return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; " +
                "if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { " +
                "a = new Object(); " +
                "if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } " +
                "if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } " +
                "if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } " +
                "if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} " +
                "if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); " +
                "if (_boxShareContentArray) { " +
                "for (var i = 0; i < _boxShareContentArray.length; i++) { " +
                "var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} " +
                "if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { " +
                "for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { " +
                "a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} " +
                "if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } " +
                "if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } " +
                "if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } " +
                "else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]})) } " +
                "} " +
                "else { " +
                "for(var b in c) " +
                "a.hasOwnProperty(b)||(a[b]=c[b]); " +
                "if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } " +
                "else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}(); " +
                "BoxApi.shareClick();";
        return var;

    }

    /**
     * Builds a new empty JSONObject on every call, so no extra data is supplied.
     */
    public JSONObject getExtraData() {
        return new JSONObject();
    }

    /**
     * Always reports enabled.
     */
    public boolean isEnabled() {
        return true;
    }
}
