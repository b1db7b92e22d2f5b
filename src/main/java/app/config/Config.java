package app.config;

import app.base.FeatureFlags;
import app.core2.AppContext;

public abstract class  Config {
    /**
     * Copied once, when this class loads. Later changes to FeatureFlags.debug are not seen here.
     */
    public static boolean debug = FeatureFlags.debug;
    static {
        // Loading Config also resolves and caches the shared Application in AppContext.
        AppContext.getApplication();
    }
}
