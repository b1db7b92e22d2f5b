package ad.data.bean;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import app.info.AppInfo;
import app.novel.detail.NovelLog;
import serial.annotation.SerializedName2;

/**
 * Detailed ad data, decoded by the codec from an ad item's JSON using the annotated key names.
 * forceShow, extraInfo, prefetchUpload and lpRealUrl are not annotated and are set after decoding.
 */
public class AdDetail
{
  /**
   * 推广位置 位置 标识符
   */
  @SerializedName2("style")
  public String style;
  /**
   * 推广标题 标题
   */
  @SerializedName2("title")
  public String title;

  /**
   * 作者 描述
   */
  @SerializedName2("desc")
  public String desc;

  /**
   * 图片
   */
  @SerializedName2("user_img")
  public String userImg;

  /**
   * cmd
   */
  @SerializedName2("deeplink_cmd")
  public String deeplinkCmd;



  @SerializedName2("picurl_list")
  public List<String> picUrlList;


  @SerializedName2("name")
  public String name;
  @SerializedName2("video_duration")
  public long videoDuration;
  /**
   * 下载链接
   */
  @SerializedName2("download_url")
  public String downloadUrl;

  @SerializedName2("doc_id")
  public String docId;

  /**
   * apk name
   */
  @SerializedName2("apk_name")
  public String apkName;

  /**
   * app 信息
   */
  @SerializedName2("app_info")
  public AppInfo appInfo;

  /**
   * Video payload. AdInfo2.getDetail treats a detail as usable only when videoUrl is non-empty.
   */
  public static class VideoInfo
  {
    @SerializedName2("cpv_url")
    public String cpvUrl;
    /**
     * 视频url
     */
    @SerializedName2("videoUrl")
    public String videoUrl;
    /**
     * 背景图url
     */
    @SerializedName2("posterImage")
    public String posterImage;

    /**
     * 单个视频播放最大时间
     */
    @SerializedName2("videoTime")
    public String videoTime;

    /**
     * 拉起appstore的ID
     */
    @SerializedName2("appStoreId")
    public String appStoreId;

    //广告点击跳转的页面id
    @SerializedName2("pageUrl")
    public String pageUrl;

    //视频广告的唯一id
    @SerializedName2("vid")
    public String vid;

    //视频广告标题
    @SerializedName2("title")
    public String title;

    //扩展信息
    @SerializedName2("extraInfo")
    public String extraInfo;
    //app应用名字
    @SerializedName2("appName")
    public String appName;
    //app应用包名
    @SerializedName2("packageName")
    public String packageName;

    //app_store、deeplink
    @SerializedName2("type")
    public String type;

    //盒子banner，第一行内容
    @SerializedName2("bannerTitle")
    public String bannerTitle;

    //盒子banner，第二行内容
    @SerializedName2("bannerBrandName")
    public String bannerBrandName;

    //盒子banner，第三行内容
    @SerializedName2("bannerLawContent")
    public String bannerLawContent;

    //盒子banner按钮文字
    @SerializedName2("bannerButtonText")
    public String bannerButtonText;

    //盒子banner，拉起应用的链接
    @SerializedName2("bannerButtonScheme")
    public String bannerButtonScheme;

    //盒子banner：视频分享链接
    @SerializedName2("bannerShareUrl")
    public String bannerShareUrl;

    //盒子banner：品牌图标
    @SerializedName2("bannerIcon")
    public String bannerIcon;

  }

  @SerializedName2("videoInfo")
  public VideoInfo videoInfo;

  @SerializedName2("video_cmd")
  public String videoCmd;

  /**
   * Same shape as AdInfo2.OperateInfo, with an added docId.
   */
  public static class OperateInfo
  {
    @SerializedName2("type")
    public String type;
    @SerializedName2("desc")
    public DescInfo desc;
    @SerializedName2("button")
    public ButtonInfo button;
    @SerializedName2("app_info")
    public AppInfo appInfo;
    @SerializedName2("doc_id")
    public String docId;

    public static class DescInfo
    {
      @SerializedName2("text")
      public String text;
    }

    public static class ButtonInfo
    {
      @SerializedName2("text")
      public String text;
      @SerializedName2("cmd")
      public String cmd;
    }
  }

  /**
   * 操作提示信息
   */
  @SerializedName2("operate")
  public OperateInfo operate;

  public boolean forceShow;

  /**
   * Built from "encourage_info". The values it reads are not stored in any field, so an instance
   * carries no data.
   */
  public static class ScoreInfo
  {
    public ScoreInfo()
    {
    }

    public ScoreInfo(JSONObject score_json)
    {
      if (score_json == null)
        return;
      try
      {
        score_json.optInt("comments");
        score_json.optInt("downloads");
        String score_tpl = score_json.optString("score");
        // A score that is empty or the text "null", in any letter case, is read as an integer.
        // Anything else goes through Float parsing, and a non-numeric value throws and is logged.
        if (TextUtils.isEmpty(score_tpl) || score_tpl.toLowerCase().equals("null"))
        {
          score_json.optInt("score");
        }
        else
        {
          Float.valueOf(score_json.optString("score")).floatValue();
        }
      }
      catch (Exception e)
      {
        NovelLog.logException(e);
      }
    }
  }


  public ScoreInfo extraInfo;
  public int prefetchUpload;
  public String lpRealUrl;
  public int position;

}
