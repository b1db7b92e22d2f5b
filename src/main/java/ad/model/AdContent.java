package ad.model;

import java.util.List;

import app.novel.detail.ad.AdDataHolder;
import app.novel.detail.ad.AdVideoInfo;
import serial.annotation.SerializedName2;

/**
 * AD content
 */
public class AdContent {


    /**
     * Ad content combining common material info, monitor URLs, video, banner video and deep link
     * parts.
     */
    @SerializedName2("id")
    public String id;


    /**
     * 广告内容, MaterialInfo  部分
     */
    @SerializedName2("ad_common")
    public AdDataHolder.AdMaterialInfo adCommon;

    @SerializedName2("ad_monitor_url")
    // 监听
    public List<AdDataHolder.MonitorUrl> monitorUrls;

    /**
     * 视频
     */
    @SerializedName2("video")
    public AdDataHolder.Video video;

    @SerializedName2("operate")
    public AdItem operate;

    /**
     * banner video
     */
    @SerializedName2("videoInfo")
    public BannerVideo videoInfo;


    /**
     * 激励
     */
    @SerializedName2("encourage_info")
    public AdVideoInfo encourageInfo;

    /**
     * Kept as the raw int from "invokeable"; no meaning is applied here.
     */
    @SerializedName2("invokeable")
    public int invokeable;

    /**
     * app link 实体类
     */
    @SerializedName2("deeplink_info")
    public AppLink deeplinkInfo;

}
