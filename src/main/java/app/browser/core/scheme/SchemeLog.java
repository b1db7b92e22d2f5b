package app.browser.core.scheme;

import android.util.Log;

/**
 * Notes the scheme requests a handler did not act on, with the reason.
 */
public final class SchemeLog {

    private SchemeLog() {
    }

    public static void log(Object request, String reason) {
        Log.w("SchemeLog", request + ": " + reason);
    }
}
