// Stand-in for the host app's remote config: values come from system properties, else the default.
package app.novel.host;

public final class HostConfig {
    private HostConfig() {
    }

    public static String getString(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
