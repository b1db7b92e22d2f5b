/*
 * Static helpers that turn a parsed scheme request into Android navigation. They read the "stay"
 * and "senior" parameters, start an intent directly, for a result, or wrapped into a home-action
 * intent, and copy request parameters into intent extras. getStayValue, putStyleExtras and
 * putNextScheme remove their keys from the map. Calling them before putAllExtras therefore keeps
 * "stay", "style" and "next" from also being copied raw as extras.
 */
package app.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import novel.util.NovelUtils;
import app.browser.core.scheme.RequestInfo;
import novel.util.FeatureFlags;
import app.core.AppContext;

public abstract class SchemeRouter {

    /**
     * Only gates the stack-trace printing in launchWithMode's catch.
     */
    public static final boolean DEBUG = FeatureFlags.debugMode;


    /**
     * Returns "0" for a null request or an "inside" source. Otherwise it removes and returns
     * "stay" from arg, which gives null when the key is absent, and arg must then be non-null.
     */
    public static String getStayValue(final RequestInfo requestInfo, HashMap<String, String> arg) {
        if (requestInfo == null) {
            return "0";
        } else if (!TextUtils.equals(requestInfo.source, "inside")) {
            return arg.remove("stay");
        } else {
            return "0";
        }
    }

    /**
     * Opens the "senior" parameter as a URI and returns the callback helper's result. It returns
     * false when the request, its params or that value is missing or empty.
     */
    public static boolean openSeniorUri(Context context, RequestInfo requestInfo) {
        String seniorUri;
        if (requestInfo != null && (requestInfo.params != null &&
                !TextUtils.isEmpty(seniorUri = requestInfo.params.get("senior")))) {
            Uri uri = Uri.parse(seniorUri);
            // A null context falls back to the application context, so the URI can still be
            // opened.
            return NovelUtils.openUriWithCallback(context == null ? AppContext.getApplication() : context,
                    uri, requestInfo.source, null);
        }
        return false;
    }

    public static void launchWithMode(Context context, String mode, Intent intent) {
        // Every failure is swallowed here and printed only in debug mode. That includes a null
        // intent outside mode "1" and a non-Activity context in the result branch.
        try {
            if (TextUtils.equals(mode, "1")) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("mode", "0");
                    if (null != intent) {
                        // Flag 1 is Intent.URI_INTENT_SCHEME, so the original intent travels as an
                        // "intent:" URI string inside the JSON.
                        jsonObj.put("intent", intent.toUri(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Mode "1" replaces the caller's intent: the home-action intent, limited to this
                // app's package, carries {"mode":"0","intent":...} as its "targetCommand" extra.
                intent = new Intent("com.baidu.searchbox.action.HOME");
                intent.setPackage(AppContext.getApplication().getPackageName());
                intent.putExtra("targetCommand", jsonObj.toString());
            } else if (intent.hasExtra("anotherCallBack")) {
                ((Activity) context).startActivityForResult(intent, 1);
                // An intent with an "anotherCallBack" extra is started for a result with request
                // code 1 and skips the new-task flag. This casts the context, so it needs an
                // Activity.
                return;
            }
            // A context that is no activity needs a new task to start one.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e2) {
            if (SchemeRouter.DEBUG) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Parses "style" as a JSON object and adds each key as a string extra. For example, {"bg":1}
     * gives extra "bg" = "1" through optString.
     */
    public static void putStyleExtras(HashMap<String, String> arg, Intent intent) {

        if (arg == null || intent == null) {
            return;
        }

        // Removing "style" keeps a later putAllExtras from also copying the raw JSON text.
        String stylesValue = arg.remove("style");
        if (!TextUtils.isEmpty(stylesValue)) {
            try {
                JSONObject styleObj = new JSONObject(stylesValue);
                Iterator<String> keys = styleObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    intent.putExtra(key, styleObj.optString(key));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Moves "next" out of the map and stores it under the different extra name "nextscheme" when
     * it is non-empty.
     */
    public static void putNextScheme(Map<String, String> params, Intent intent) {
        if (params == null || intent == null) {
            return;
        }
        String nextScheme = params.remove("next");
        if (!TextUtils.isEmpty(nextScheme)) {
            intent.putExtra("nextscheme", nextScheme);
        }
    }

    /**
     * Copies every remaining entry as a String extra, including entries whose value is null.
     */
    public static void putAllExtras(Map<String, String> params, Intent intent) {
        if (params == null || intent == null) {
            return;
        }
        for (String key : params.keySet()) {
            intent.putExtra(key, params.get(key));
        }
    }

}
