/*
 * Declares only the contract between host and novel part: each call passes the host's own objects,
 * such as an activity, a web view with a RawKey command, or a JSON command body, and the novel
 * side answers with a database helper, a Config or a scheme-open result.
 */
package app.novel.detail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import org.json.JSONObject;

import app.menu.base.CallbackBase;
import app.config.Config;
import app.message.RawKey;

/**
 * What the host app calls on the novel part: lifecycle, its database, the novel web views and
 * their actions, commands, copied download data and scheme opening.
 */
public interface WebViewHost {
    void onInit();

    void onIntent(Intent intent, String action);

    void onRelease();

    SQLiteOpenHelper getDatabaseHelper(Context context);

    void onActivityAttached(Activity activity);

    void onActivityDetached(Activity activity);

    void onWebViewCreated(LightBrowserWebView webView);

    void onWebViewEvent(LightBrowserWebView webView, RawKey command, int event);

    /**
     * Unlike onWebViewEvent, an action carries a CallbackBase for its answer instead of an int
     * event code.
     */
    void onWebViewAction(LightBrowserWebView webView, RawKey command, CallbackBase callback);

    void onCommand(String command, JSONObject data);

    void onDataCopied(Context context, ContentValues data, String srcTable, String actionId,
                      String actionType, String key, String targetTable, long targetId);

    Config createConfig(boolean enabled, boolean debug);

    boolean openSchemeWithMode(Context context, String scheme, boolean inside);
}
