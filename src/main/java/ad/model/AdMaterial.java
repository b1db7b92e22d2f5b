/*
 * Gson model for one ad material, holding an id, a time sign, a template id and the list of
 * material infos.
 */
package ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdMaterial {


    @SerializedName("id")
    public String id;

    /**
     * imTimeSign
     */
    @SerializedName("imTimeSign")
    public String imTimeSign;

    /**
     * 模板
     */
    @SerializedName("templateId")
    public String templateId;

    /**
     * Each entry carries one creative's template name and content.
     */
    @SerializedName("info")
    public List<MaterialInfo> infos;

}
