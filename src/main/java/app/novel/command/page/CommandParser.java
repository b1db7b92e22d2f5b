/*
 * Reads a JSON command from the "commanddata" intent extra and acts on it only when its "mode"
 * equals the caller's mode. In that case the extra is removed, so the command is handled once. The
 * "data" string is then either returned as is (mode 1) or parsed as an intent URI. The intent goes
 * to the first component kind that resolves it: activity, then broadcast receiver, then service.
 * Before dispatch, resolveIntentTargets pins the intent to this app if one of the resolved targets
 * belongs to it.
 */
package app.novel.command.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;

/**
 * 用于解析命令
 */

public abstract class CommandParser {
    /**
     * Gates the debug logging in both methods.
     */
    public static final boolean debug = AppEnv.isDebug & true;

    /**
     * 解析 intent 中的命令数据，取出后即从 intent 中移除
     *
     * @param activity 当前页面
     * @param mode     COMMAND mode
     */
    public static String parseCommand(Activity activity, int mode) {
        if (activity == null) return null;
        if (activity.getIntent() == null) return null;

        String commandData = activity.getIntent().getStringExtra("commanddata");
        if (TextUtils.isEmpty(commandData)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(commandData);
            // A missing or non-integer "mode" throws JSONException and ends in null; a different
            // mode returns null and leaves the extra in place for a caller using the matching
            // mode.
            if (json.getInt("mode") != mode) {
                return null; // 与当前场景不符合
            }

            // The extra is removed before "data" is read, so a command without "data" is still
            // consumed: getString throws, the catch logs it and null is returned.
            activity.getIntent().removeExtra("commanddata");
            String data = json.getString("data");
            if (TextUtils.isEmpty(data)) {
                return data;
            }

            // Mode 1 skips intent handling; CommandWebClient runs the returned string as page
            // JavaScript.
            if (mode == 1) {
                return data; // 直接交给调用方处理
            }

            try {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = Intent.parseUri(data, 0);
                // Clearing the selector makes resolution and delivery use this intent's own
                // fields.
                intent.setSelector(null);
                // Masks out the four URI grant flags, so the dispatched intent carries no read,
                // write, persistable or prefix URI permission grants from the URI text.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // Activity, receiver and service lookups run in that order; the first non-empty
                // list wins and the later ones are skipped.
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                if (list != null && list.size() > 0) {
                    if (debug) {
                        Log.d("CommandParser", "Intent sent to actvity! ===> " + intent.toURI());
                    }
                    resolveIntentTargets(activity, intent, list);
                    // NEW_TASK is added only on the activity path, just before startActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return data;
                }
                list = packageManager.queryBroadcastReceivers(intent, 0);
                if (list != null && list.size() > 0) {
                    if (debug) {
                        Log.d("CommandParser", "Intent broadcasted to app! ===> " + intent.toURI());
                    }
                    resolveIntentTargets(activity, intent, list);
                    activity.sendBroadcast(intent);
                    return data;
                }
                list = packageManager.queryIntentServices(intent, 0);
                if (list != null && list.size() > 0) {
                    if (debug) {
                        Log.d("CommandParser", "Intent sent to service! ===> " + intent.toURI());
                    }
                    resolveIntentTargets(activity, intent, list);
                    activity.startService(intent);
                    return data;
                }
            } catch (Exception e) {
                if (debug) {
                    Log.e("CommandParser", "uri to intent fail \r\n" + e.getMessage());
                }
            }

        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 设置为该应用内部才接受
     */
    public static void resolveIntentTargets(Context context, Intent intent, List<ResolveInfo> resolveInfos) {
        // Only the first non-null entry whose activity or service package equals this app's
        // package sets the package; if none matches, the intent is left unpinned and may reach
        // other apps' components. Receiver results carry their info in activityInfo.
        String packageName = context.getPackageName();
        for (ResolveInfo info : resolveInfos) {
            if (info == null) continue;
            if (debug) {
                Log.d("CommandParser", "info.resolvePackageName=" + info.resolvePackageName + ", packageName=" + packageName);
            }
            if (info.activityInfo != null && TextUtils.equals(info.activityInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                break;
            }
            if (info.serviceInfo != null && TextUtils.equals(info.serviceInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                break;
            }
        }
    }
}
