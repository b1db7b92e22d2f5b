/*
 * Gson model for one ad slot, naming its location code and compose type and holding the ad entries
 * placed in it.
 */
package ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 广告位
 */
public class AdSlot {

    @SerializedName("locCode")
    public String locCode;

    @SerializedName("compose_type")
    public String composeType;

    // 广告信息列表

    @SerializedName("adInfo")
    public List<AdDetail> adInfos;

}
