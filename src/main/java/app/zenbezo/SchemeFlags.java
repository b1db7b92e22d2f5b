package app.zenbezo;

import novel.util2.FeatureFlags;

public abstract class SchemeFlags {
    public static boolean debugEnabled = FeatureFlags.debugMode;
}
