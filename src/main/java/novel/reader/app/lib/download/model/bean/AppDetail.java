package novel.reader.app.lib.download.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The facts an app-download ad must show: package, name, size, version, developer, update time,
 * and the pages of its permissions and privacy policy.
 */
public class AppDetail {
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_size")
    public String appSize;
    @SerializedName("version_name")
    public String versionName;
    @SerializedName("developer")
    public String developer;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("permission")
    public Permission permission;
    @SerializedName("privacy")
    public Privacy privacy;

    /** The page listing the app's permissions. */
    public static class Permission {
        @SerializedName("url")
        public String url;
        @SerializedName("title")
        public String title;
    }

    /** The app's privacy policy page. */
    public static class Privacy {
        @SerializedName("url")
        public String url;
        @SerializedName("title")
        public String title;
    }
}
