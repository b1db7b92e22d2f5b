/*
 * Gson model for one ad entry, holding its id, its creatives as a list of materials, a flag for
 * rendering return-goods info, and loose key/value extras that getExtraParam searches by key.
 */
package ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 每一条广告的 信息
 */
public class AdDetail {

    @SerializedName("id")
    public String id;

    @SerializedName("extra")
    public List<ExtraEntry> extras;

    @SerializedName("material")
    public List<AdMaterial> materials;

    @SerializedName("isRenderReturnGoodsInfo")
    public boolean returnGoodsInfo;

    /**
     * Scans extras in order and returns the value of the first entry keyed "extraParam", or ""
     * when none matches; extras must be non-null.
     */
    public String getExtraParam() {
        for (ExtraEntry e : extras) {
            if ("extraParam".equals(e.key)) {
                return e.value;
            }
        }
        return "";
    }

    public class ExtraEntry {
        @SerializedName("k")
        public String key;

        @SerializedName("v")
        public String value;
    }


}
