package ad.model;

import java.util.List;

import serial.annotation.SerializedName2;

/**
 * 每一条广告的 信息
 */
public class AdDetail {

    @SerializedName2("id")
    public String id;

    @SerializedName2("extra")
    public List<ExtraEntry> extras;

    @SerializedName2("material")
    public List<AdMaterial> materials;

    @SerializedName2("isRenderReturnGoodsInfo")
    public boolean returnGoodsInfo;

    /**
     * Returns the first entry whose key is "extraParam", or "" if none matches; a null extras list
     * throws NullPointerException.
     */
    public String getExtraParam() {
        for (ExtraEntry e : extras) {
            if ("extraParam".equals(e.key)) {
                return e.value;
            }
        }
        return "";
    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing AdDetail.
     */
    public class ExtraEntry {
        @SerializedName2("k")
        public String key;

        @SerializedName2("v")
        public String value;
    }


}
