/*
 * Bridge handler for login results that logs each call under NovelUtility.TAG before looking at
 * the ShelfEvent.
 */
package app.novel.reader;

import android.content.Context;

import java.util.Set;

import app.novel.detail.NovelLog;
import app.novel.shelf.tab.callback.ShelfEvent;
import app.bridge.TypedBridgeHandler;

public final class LoginEventListener implements TypedBridgeHandler {

    public final Context context;
    public final String source;
    public final String mode;
    public final Set listeners;

    public LoginEventListener(Context ctx, String source, String mode, Set listeners) {
        context = ctx;
        this.source = source;
        this.mode = mode;
        this.listeners = listeners;
    }

    @Override
    public void onResult(Object object) {
        // A result that is not a ShelfEvent throws ClassCastException; a null result is only
        // logged.
        ShelfEvent shelfEvent = (ShelfEvent) object;
        NovelLog.logDebugWithTag(NovelUtility.TAG, "onLoginEvent");
        if (shelfEvent != null) {
            throw null;
        }
    }
}
