package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriCallback;
import app.browser.core.scheme.UriHandler;
import novel.util.NovelUtils;

/**
 * The app's scheme and command dispatch: a scheme goes to the registered scheme handlers, a
 * command (JSON) carries either a scheme or an intent uri.
 */
public final class LifecycleDispatcher {

    private LifecycleDispatcher() {
    }

    /** Opens the scheme through its handler; false when it is empty or nobody handles it. */
    public static boolean dispatch(Context context, String scheme, UriCallback callback) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return NovelUtils.openUriWithCallback(context, Uri.parse(scheme.trim()), "inside", callback);
    }

    /** Whether a handler is registered for the scheme, without running it. */
    public static boolean canDispatch(Context context, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        RequestInfo request = new RequestInfo(Uri.parse(scheme.trim()), "inside");
        request.setOnlyVerify(true);
        return new UriHandler().handle(context, request, null);
    }

    /**
     * Runs a command: its "scheme" (or "cmd") is dispatched as a scheme, else its "intent" uri is
     * started as an activity. With verifyOnly only tells whether the command can be run.
     */
    public static boolean dispatch(Context context, JSONObject command, String source, UriCallback callback,
                                   boolean verifyOnly) {
        if (command == null) {
            return false;
        }
        String scheme = command.optString("scheme", command.optString("cmd"));
        if (!TextUtils.isEmpty(scheme)) {
            return verifyOnly ? canDispatch(context, scheme) : dispatch(context, scheme, callback);
        }
        String intentUri = command.optString("intent");
        if (TextUtils.isEmpty(intentUri) || context == null) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(intentUri, 0);
            intent.setSelector(null);
            intent.setPackage(context.getPackageName());
            if (verifyOnly) {
                return intent.resolveActivity(context.getPackageManager()) != null;
            }
            return NovelUtils.startActivity(context, intent);
        } catch (Exception e) {
            return false;
        }
    }
}
