/*
 * Routes easybrowse scheme requests to an activity. It needs an action and parameters, and lets
 * the shared scheme handler take the request first. It maps the hybrid, linkage and open actions
 * to a target component, then has that handler resolve the URL, fill the intent and start the
 * activity. Outcomes go into requestInfo.result as JsonConverter codes: 202 for a missing action
 * or missing parameters, 302 for an unknown action, 0 after a launch.
 */
package com.baidu.searchbox.lightbrowser.scheme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;

import java.util.HashMap;

import app.browser.core.jsbridge.BrowserConfig;
import app.jsbridge.api.SchemeHandlerHolder;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.Scheme;
import app.browser.core.scheme.SchemeLog;
import app.browser.core.scheme.UriCallback;
import app.browser.core.scheme.util.JsonConverter;
import app.util.text.builder.TextBuilder;

public class EasyBrowseScheme extends Scheme {
    public static final boolean DEBUG = BrowserConfig.DEBUG;
    /**
     * Maps a lowercase type value to an activity class name. handle looks it up for linkage and
     * open, and in debug builds each entry is checked when the class loads.
     */
    public static HashMap<String, String> activityPaths;
    public static final String TAG = EasyBrowseScheme.class.getSimpleName();
    public static HashMap<String, Class<? extends Scheme>> activityClasses = new HashMap<>();

    @Override // core.base.search.scheme.Scheme
    public String getName() {
        return "easybrowse";
    }

    @Override // core.base.search.scheme.Scheme
    public boolean handle(Context context, RequestInfo requestInfo, UriCallback uriCallback) {
        System.currentTimeMillis();
        String action = requestInfo.getAction(false);
        HashMap<String, String> hashMap = requestInfo.params;
        // Both an action and at least one parameter are required; otherwise control drops to the
        // 202 result at the end.
        if (!TextUtils.isEmpty(action) && hashMap != null && hashMap.size() > 0) {
            // When the shared handler accepts the request, this scheme does nothing more and
            // reports success, logging only if the request was not already marked handled.
            if (SchemeHandlerHolder.getHandler().canHandle(context, requestInfo)) {
                if (!requestInfo.handled) {
                    SchemeLog.log(requestInfo.uri, requestInfo.source);
                }
                return true;
            }
            Intent intent = new Intent();
            // 65535 means no match and falls to the default branch. The hashCode switch picks a
            // candidate and equals confirms it, since different strings can share a hash.
            char c = 65535;
            switch (action.hashCode()) {
                case -1202757124:
                    if (action.equals("hybrid")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3417674:
                    if (action.equals("open")) {
                        c = 2;
                        break;
                    }
                    break;
                case 177082053:
                    if (action.equals("linkage")) {
                        c = 1;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    BrowserConfig.getConfig().prepare(context, requestInfo, uriCallback, action, hashMap);
                    ComponentName componentName;
                    if (hashMap.containsKey("pageStyle") && Build.VERSION.SDK_INT != 26) {
                        componentName = new ComponentName(context.getApplicationContext(), NovelObnoVikActivity.class);
                    } else {
                        componentName = new ComponentName(context.getApplicationContext(), NovelObnoVikActivity.class);
                    }
                    intent.setComponent(componentName);
                    break;
                case 1:
                case 2:
                    // Only open is prepared through the browser config here; linkage goes straight
                    // to choosing a component.
                    if (TextUtils.equals(action, "open")) {
                        BrowserConfig.getConfig().prepare(context, requestInfo, uriCallback, action, hashMap);
                    }
                    // type is removed from the map, so it is not among the parameters handed to
                    // the handler below. A video type with an isSearchVideo key is rewritten:
                    // type=Video with isSearchVideo present becomes "searchvideo".
                    String type = hashMap.remove("type");
                    if ("video".equalsIgnoreCase(type) && hashMap.containsKey("isSearchVideo")) {
                        type = "searchvideo";
                    }
                    if (!TextUtils.isEmpty(type)) {
                        type = type.toLowerCase();
                    }
                    // A null or unmapped type makes get return null, so the newbrowser branch runs
                    // instead; newbrowser is likewise removed from the map.
                    String activityPath = activityPaths.get(type);
                    if (!TextUtils.isEmpty(activityPath)) {
                        intent.setComponent(new ComponentName(context.getApplicationContext(), activityPath));
                    } else {
                        String newBrowser = hashMap.remove("newbrowser");
                        if (TextUtils.equals(newBrowser, "1")) {
                            intent.setComponent(new ComponentName(context.getApplicationContext(), NovelObnoVikActivity.class));
                        } else {
                            intent.setComponent(new ComponentName(context.getApplicationContext(), NovelObnoVikActivity.class));
                        }
                    }
                    break;
                default:
                    if (!requestInfo.handled) {
                        SchemeLog.log(requestInfo.source, "unknown action");
                    }
                    if (DEBUG) {
                        Log.w(TAG, "Uri action is unknown");
                    }
                    requestInfo.result = JsonConverter.toResult(null, 302);
                    return false;
            }
            // A request already marked handled returns true here without starting any activity or
            // setting a result.
            if (requestInfo.handled) {
                return true;
            }
            // The URL is resolved from the remaining parameters first. Then defaults, parameters
            // and overrides are applied to the intent in that order, and only then is the activity
            // started with that URL.
            String resolveUrl = SchemeHandlerHolder.getHandler().resolveUrl(requestInfo, hashMap);
            SchemeHandlerHolder.getHandler().applyDefaults(hashMap, intent);
            SchemeHandlerHolder.getHandler().applyParams(hashMap, intent);
            SchemeHandlerHolder.getHandler().applyOverrides(hashMap, intent);
            SchemeHandlerHolder.getHandler().startActivityForUrl(context, resolveUrl, intent);
            requestInfo.result = JsonConverter.toResult(uriCallback, requestInfo, 0);
            return true;
        }
        if (!requestInfo.handled) {
            SchemeLog.log(requestInfo.source, "no action/params");
        }
        if (DEBUG) {
            Log.w(TAG, "Uri action/params is null");
        }
        requestInfo.result = JsonConverter.toResult(null, 202);
        return false;
    }

    @Override // core.base.search.scheme.Scheme
    public Class<? extends Scheme> getHandlerClass(String module) {
        // Returns null for any module not in activityClasses.
        return activityClasses.get(module);
    }

    static {
        // Runs after the field initializers above. activityPaths starts as a new empty map, and in
        // debug builds every stored class name must load through Class.forName or this initializer
        // throws IllegalArgumentException.
        HashMap<String, String> hashMap = new HashMap<>();
        activityPaths = hashMap;
        if (DEBUG) {
            for (String path : activityPaths.values()) {
                Class cls = null;
                try {
                    cls = Class.forName(path);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (cls == null) {
                    throw new IllegalArgumentException(TextBuilder.build("someone changed this Activity path,need check ---", path));
                }
            }
        }
    }
}
