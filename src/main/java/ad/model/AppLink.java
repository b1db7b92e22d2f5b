package ad.model;

import serial.annotation.SerializedName2;

public class AppLink {
    /**
     * Deep link entity: "app_url" for the app and "web_url" as a separate web address.
     */
    @SerializedName2("name")
    public String name;

    @SerializedName2("app_url")
    public String appUrl;

    @SerializedName2("web_url")
    public String webUrl;

    @SerializedName2("ext_info")
    public String extInfo;
}
