package ad.model;

import java.util.List;

import app.novel.detail.ad.AdDataHolder;
import app.novel.detail.ad.AdVideoInfo;
import com.google.gson.annotations.SerializedName;

/**
 * AD content
 */
public class AdContent {


    /**
     * Ad content combining common material info, monitor URLs, video, banner video and deep link
     * parts.
     */
    @SerializedName("id")
    public String id;


    /**
     * 广告内容, MaterialInfo  部分
     */
    @SerializedName("ad_common")
    public AdDataHolder.AdMaterialInfo adCommon;

    @SerializedName("ad_monitor_url")
    // 监听
    public List<AdDataHolder.MonitorUrl> monitorUrls;

    /**
     * 视频
     */
    @SerializedName("video")
    public AdDataHolder.Video video;

    @SerializedName("operate")
    public AdItem operate;

    /**
     * banner video
     */
    @SerializedName("videoInfo")
    public BannerVideo videoInfo;


    /**
     * 激励
     */
    @SerializedName("encourage_info")
    public AdVideoInfo encourageInfo;

    /**
     * Kept as the raw int from "invokeable"; no meaning is applied here.
     */
    @SerializedName("invokeable")
    public int invokeable;

    /**
     * app link 实体类
     */
    @SerializedName("deeplink_info")
    public AppLink deeplinkInfo;

}
