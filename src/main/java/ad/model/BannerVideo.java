/*
 * Gson model wrapping a banner ad's video. It carries the banner texts and button scheme, the
 * video URL, its length and poster image, share and page URLs, and extension data. The last group
 * of fields describes the app behind the deep link: its name, download URL and package name. Every
 * field maps one-to-one to a JSON key through its annotation, and fields whose key is absent keep
 * Java defaults, null or 0.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

/**
 *  banner 广告 视频包装
 */
public class BannerVideo {

    @SerializedName("bannerTitle")
    public String bannerTitle;

    /**
     * 按钮文案
     */
    @SerializedName("bannerButtonText")
    public String bannerButtonText;

    /**
     * 按钮配置
     */
    @SerializedName("bannerButtonScheme")
    public String bannerButtonScheme;

    /**
     * 法律文案
     */
    @SerializedName("bannerLawContent")
    public String bannerLawContent;

    /**
     * 分享信息 url
     */
    @SerializedName("bannerShareUrl")
    public String bannerShareUrl;

    /**
     * banner 品牌名称 标题
     */
    @SerializedName("bannerBrandName")
    public String bannerBrandName;

    /**
     * icon
     */
    @SerializedName("bannerIcon")
    public String bannerIcon;

    /**
     * 视频 url
     */
    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * 视频时长
     */
    @SerializedName("videoTime")
    public long videoTime;

    /**
     * 自动播放 icon 资源
     */
    @SerializedName("posterImage")
    public String posterImage;

    /**
     * ext info
     */
    @SerializedName("extInfo")
    public String extInfo;

    /**
     * page url
     */
    @SerializedName("pageUrl")
    public String pageUrl;


    /**
     * Video id, read as a string.
     */
    @SerializedName("vid")
    public String vid;

    /**
     * Plain title, kept apart from bannerTitle, which has its own JSON key.
     */
    @SerializedName("title")
    public String title;

    /**
     * ext
     */
    @SerializedName("ext")
    public Object extra;

    /**
     * video command.
     */
    @SerializedName("video_cmd")
    public String videoCmd;


    // deeplink 实体信息

    /**
     * deeplink 对应的应用名称
     */
    @SerializedName("appName")
    public String appName;

    /**
     * deeplink 对应的 download url
     */
    @SerializedName("downloadUrl")
    public String downloadUrl;

    /**
     * 应用包名
     */
    @SerializedName("packageName")
    public String packageName;

}
