/*
 * Gson model of an app ad's download facts, each field bound to the JSON key in its annotation.
 * Keys missing from the JSON leave a field at its default: null, or 0 for versionCode and
 * fileSize.
 */
package novel.reader.app.ad.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where and what to download for an app ad.
 */
public class AdDownloadInfo {
    @SerializedName("app_name")
    public String appName;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("version_name")
    public String versionName;
    @SerializedName("version_code")
    public int versionCode;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("developer")
    public String developer;
    /**
     * appSize keeps the size text as sent, while fileSize holds the byte count as a number; they
     * come from separate keys.
     */
    @SerializedName("app_size")
    public String appSize;
    /** Size of the package file in bytes. */
    @SerializedName("file_size")
    public long fileSize;
    @SerializedName("privacy_url")
    public String privacyUrl;
    @SerializedName("permission_url")
    public String permissionUrl;
    @SerializedName("introduce_url")
    public String introduceUrl;
    @SerializedName("md5")
    public String md5;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("app_key")
    public String appKey;
    @SerializedName("channel")
    public String channel;
}
