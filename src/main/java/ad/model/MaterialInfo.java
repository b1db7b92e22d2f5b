package ad.model;

import serial.annotation.SerializedName2;

/**
 * material 对应的信息
 */
public class MaterialInfo {

    /**
     * 模板名称
     */
    @SerializedName2("tpl_name")
    public String tplName;

    /**
     * 广告内容
     */
    @SerializedName2("content")
    public AdContent content;

    /**
     * render AFD
     */
    @SerializedName2("render_afd")
    public RenderConfig renderAfd;

    /**
     * Deep link command string, read separately from the content's deeplink_info.
     */
    @SerializedName2("deeplink_cmd")
    public String deeplinkCmd;

}
