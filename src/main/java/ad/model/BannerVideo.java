package ad.model;

import serial.annotation.SerializedName2;

/**
 *  banner 广告 视频包装
 */
public class BannerVideo {

    /**
     * Banner video payload; each field maps to the camelCase key named in its annotation.
     */
    @SerializedName2("bannerTitle")
    public String bannerTitle;

    /**
     * 按钮文案
     */
    @SerializedName2("bannerButtonText")
    public String bannerButtonText;

    /**
     * 按钮配置
     */
    @SerializedName2("bannerButtonScheme")
    public String bannerButtonScheme;

    /**
     * 法律文案
     */
    @SerializedName2("bannerLawContent")
    public String bannerLawContent;

    /**
     * 分享信息 url
     */
    @SerializedName2("bannerShareUrl")
    public String bannerShareUrl;

    /**
     * banner 品牌名称 标题
     */
    @SerializedName2("bannerBrandName")
    public String bannerBrandName;

    /**
     * icon
     */
    @SerializedName2("bannerIcon")
    public String bannerIcon;

    /**
     * 视频 url
     */
    @SerializedName2("videoUrl")
    public String videoUrl;

    /**
     * 视频时长
     */
    @SerializedName2("videoTime")
    public long videoTime;

    /**
     * 自动播放 icon 资源
     */
    @SerializedName2("posterImage")
    public String posterImage;

    /**
     * ext info
     */
    @SerializedName2("extInfo")
    public String extInfo;

    /**
     * page url
     */
    @SerializedName2("pageUrl")
    public String pageUrl;


    /**
     * Keys "vid", "title", "ext" and "video_cmd" sit beside the banner keys; "ext" is kept as an
     * untyped Object.
     */
    @SerializedName2("vid")
    public String vid;

    @SerializedName2("title")
    public String title;

    /**
     * ext
     */
    @SerializedName2("ext")
    public Object extra;

    /**
     * video command.
     */
    @SerializedName2("video_cmd")
    public String videoCmd;


    // deeplink 实体信息

    /**
     * deeplink 对应的应用名称
     */
    @SerializedName2("appName")
    public String appName;

    /**
     * deeplink 对应的 download url
     */
    @SerializedName2("downloadUrl")
    public String downloadUrl;

    /**
     * 应用包名
     */
    @SerializedName2("packageName")
    public String packageName;

}
