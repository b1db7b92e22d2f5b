/*
 * Gson model for an ad's operation part, holding a type, document id, description, button action,
 * app info and package name.
 */
package ad.model;

import app.info.AppInfo;
import com.google.gson.annotations.SerializedName;

public class AdItem {

    @SerializedName("type")
    public String type;

    @SerializedName("doc_id")
    public String docId;

    @SerializedName("desc")
    public DescInfo desc;

    @SerializedName("button")
    public ButtonAction button;

    @SerializedName("app_info")
    public AppInfo appInfo;


    @SerializedName("package_name")
    public String packageName;


    /**
     * Description and button are declared only as empty abstract types here.
     */
    public static abstract class DescInfo {
    }


    public static abstract class ButtonAction {
    }

}
