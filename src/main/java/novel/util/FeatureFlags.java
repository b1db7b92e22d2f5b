package novel.util;

/**
 * Debug switches of the novel part, set once when the novel SDK starts.
 */
public final class FeatureFlags {

    /** The SDK was started in its debug configuration. */
    public static boolean sdkDebug;
    /** Debug logging and checks are on. */
    public static boolean debugMode;

    private FeatureFlags() {
    }
}
