/*
 * Gson model of a promoted app: its id, name, version and nested detail, each field filled from
 * the JSON key in its annotation.
 */
package novel.reader.app.ad.remote.model;

import com.google.gson.annotations.SerializedName;

import novel.reader.app.lib.download.model.bean.AppDetail;

/**
 * The app an ad promotes.
 */
public class AdAppData {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("app_detail")
    public AppDetail appDetail;
}
