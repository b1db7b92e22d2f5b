/*
 * Gson model for a deep link, holding a name, an app URL, a web URL and extra info, all as plain
 * strings.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class AppLink {
    @SerializedName("name")
    public String name;

    @SerializedName("app_url")
    public String appUrl;

    @SerializedName("web_url")
    public String webUrl;

    @SerializedName("ext_info")
    public String extInfo;
}
