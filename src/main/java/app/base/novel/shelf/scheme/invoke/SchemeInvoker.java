package app.base.novel.shelf.scheme.invoke;

import android.net.Uri;
import android.text.TextUtils;

import app.browser.bridge.AppEnv;
import novel.util.NovelUtils;

/**
 * Runs an app scheme (baiduboxapp://...) from inside the app.
 */
public final class SchemeInvoker {

    private SchemeInvoker() {
    }

    /** False for an empty scheme or one no handler took. */
    public static boolean invoke(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return NovelUtils.openUri(AppEnv.getAppContext(), Uri.parse(scheme), "inside");
    }
}
