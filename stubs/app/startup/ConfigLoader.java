// Stand-in for the host SDK's startup config loader: there is no remote startup config here, so the novel part keeps its built-in settings.
package app.startup;

import android.content.Context;

public final class ConfigLoader {
    private static ConfigLoader instance;

    public final Context context;
    /** True once init ran. */
    public boolean loaded;

    private ConfigLoader(Context context) {
        this.context = context;
    }

    public static synchronized ConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigLoader(context);
        }
        return instance;
    }

    /** Nothing to fetch: the built-in settings stay in force. */
    public void init() {
        loaded = true;
    }
}
