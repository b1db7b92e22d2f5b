package ad.model;

import java.util.List;

import serial.annotation.SerializedName2;

/**
 * 广告位
 */
public class AdSlot2 {

    /**
     * One ad slot, identified by locCode, holding a list of ad details.
     */
    @SerializedName2("locCode")
    public String locCode;

    @SerializedName2("compose_type")
    public String composeType;

    // 广告信息列表

    @SerializedName2("adInfo")
    public List<AdDetail> adInfos;

}
