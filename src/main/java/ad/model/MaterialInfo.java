package ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * material 对应的信息
 */
public class MaterialInfo {

    /**
     * 模板名称
     */
    @SerializedName("tpl_name")
    public String tplName;

    /**
     * 广告内容
     */
    @SerializedName("content")
    public AdContent content;

    /**
     * render AFD
     */
    @SerializedName("render_afd")
    public RenderConfig renderAfd;

    /**
     * Deep link command string, read separately from the content's deeplink_info.
     */
    @SerializedName("deeplink_cmd")
    public String deeplinkCmd;

    /** Extra data of the creative, handed on to the rendered item as given. */
    @SerializedName("extra_data")
    public String extraData;

}
