package app.zenbezo;

import novel.util.FeatureFlags;

/**
 * Copies FeatureFlags.debugMode once when this class initialises; later changes to that flag are
 * not seen here.
 */
public abstract class SchemeFlags {
    public static boolean debugEnabled = FeatureFlags.debugMode;
}
