package ad.model;

import java.util.List;

import novel.reader.app.ad.remote.model.AdAppData;
import novel.reader.app.ad.remote.model.AdDownloadInfo;
import novel.reader.app.common.util.data.AdData;
import novel.reader.app.common.util.data.AdLayout;
import novel.sdk.core.ad.video.reward.AdDataHolder;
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
    public AdData.BaseInfo baseInfo;

    @SerializedName("ad_monitor_url")
    // 监听
    public List<AdData.TrackUrl> trackUrls;

    /**
     * 视频
     */
    @SerializedName("video")
    public AdData.VideoInfo video;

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
    public AdDataHolder.VideoInfo encourageInfo;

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

    /** The app the ad promotes. */
    @SerializedName("app_data")
    public AdAppData appData;

    /** The package an app ad downloads. */
    @SerializedName("download_info")
    public AdDownloadInfo downloadInfo;

    /** The size the creative asks for. */
    @SerializedName("layout")
    public AdLayout layout;

}
