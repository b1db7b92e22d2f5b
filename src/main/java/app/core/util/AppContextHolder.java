/*
 * Lazily created process-wide holder whose public context field callers fill in;
 * ResourceHelper.getContext reads it and throws while it is still null.
 */
package app.core.util;

import android.content.Context;

public final class AppContextHolder {
    public static AppContextHolder instance;

    public Context context;

    synchronized public static AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public AppContextHolder() {
        EditorMode editorMode = EditorMode.DEFAULT;
    }
}
