package app.config;

import novel.util.FeatureFlags;
import app.core.AppContext;

public abstract class  Config {
    /**
     * Copied once, when this class loads. Later changes to FeatureFlags.debugMode are not seen here.
     */
    public static boolean debug = FeatureFlags.debugMode;
    static {
        // Loading Config also resolves and caches the shared Application in AppContext.
        AppContext.getApplication();
    }
}
