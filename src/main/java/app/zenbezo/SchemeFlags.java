package app.zenbezo;

import app.base.search.config.FeatureFlags;

public abstract class SchemeFlags {
    public static boolean debugEnabled = FeatureFlags.debugEnabled;
}
