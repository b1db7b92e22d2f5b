package app.base.novel.net;

import android.net.Uri;

import app.browser.bridge.AppEnv;
import novel.util.NovelUtils;

/**
 * Hands an app scheme to its handler, naming where it came from ("inside", "outside", ...).
 */
public final class UriDispatcher {

    private UriDispatcher() {
    }

    public static boolean dispatch(Uri uri, String source) {
        if (uri == null) {
            return false;
        }
        return NovelUtils.openUri(AppEnv.getAppContext(), uri, source);
    }

    public static boolean dispatchFrom(String source, Uri uri) {
        return dispatch(uri, source);
    }
}
