package ad.model;

import app.info.AppInfo;
import serial.annotation.SerializedName2;

public class AdItem {

    /**
     * Serialized ad item; desc and button are abstract types with no fields shown here.
     */
    @SerializedName2("type")
    public String type;

    @SerializedName2("doc_id")
    public String docId;

    @SerializedName2("desc")
    public DescInfo desc;

    @SerializedName2("button")
    public ButtonAction button;

    @SerializedName2("app_info")
    public AppInfo appInfo;


    @SerializedName2("package_name")
    public String packageName;


    public static abstract class DescInfo {
    }


    public static abstract class ButtonAction {
    }

}
