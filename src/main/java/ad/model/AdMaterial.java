package ad.model;

import java.util.List;

import serial.annotation.SerializedName2;

public class AdMaterial {


    /**
     * One material, with a template id and a list of info entries.
     */
    @SerializedName2("id")
    public String id;

    /**
     * imTimeSign
     */
    @SerializedName2("imTimeSign")
    public String imTimeSign;

    /**
     * 模板
     */
    @SerializedName2("templateId")
    public String templateId;

    @SerializedName2("info")
    public List<MaterialInfo> infos;

}
