// Stand-in for the host app the novel part runs in as a plugin (its plugin host): the app's version and the host's URL handling.
package app.novel.core.plugin;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

public final class PluginHost {

    private static volatile PluginHost instance;

    /** Version name of the running app, "" when it can't be read. */
    public final String version;

    private PluginHost(String version) {
        this.version = version;
    }

    public static PluginHost getInstance() {
        if (instance == null) {
            synchronized (PluginHost.class) {
                if (instance == null) {
                    instance = new PluginHost(readVersion());
                }
            }
        }
        return instance;
    }

    private static String readVersion() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                return "";
            }
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The host adds its own parameters to a URL before it is opened; this host has none to add. */
    public String lookup(String url) {
        return url;
    }

    /** The URL with key=value (value URL-encoded) added to its query. */
    public String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String param = key + "=" + Uri.encode(value == null ? "" : value);
        return url + (url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + param;
    }
}
