/*
 * Static SDK settings: three debug flags chained from one constant, plus the app name, channel and
 * version used for the user agent.
 */
package union.novel.sdk.core;

public abstract class SdkInfo {

    public static final Boolean DEBUG = false;
    public static final Boolean DEBUG_ENABLED = DEBUG;
    public static final Boolean DEBUG_LOG = DEBUG_ENABLED;

    public static String channel = "";
    public static String version = "";

    public static String appName = "";
    public static String SDK_NAME = "unionnovelsdk";

    /**
     * Joins the name, channel and version with single spaces before a fixed suffix; empty values
     * still leave their spaces.
     */
    public static String userAgent() {
        return appName + " " + channel + " " + version + " unisdk baiduboxapp";
    }
}
