/*
 * Holds the detail of one ad. AdMaterialItem.parseDetail fills it with Gson from the item's "info"
 * object, so each annotated field takes the JSON key named in its annotation. That method then
 * sets prefetchUpload and lpRealUrl from their snake_case keys. It sets extraInfo only when an
 * "encourage_info" object is present, and it always sets forceShow. The nested VideoInfo and
 * OperateInfo types are also filled by Gson, from the "videoInfo" and "operate" objects.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import app.info.AppInfo;
import app.novel.detail.NovelLog;
import com.google.gson.annotations.SerializedName;

public class AdDetail
{
  /**
   * 推广位置 位置 标识符
   */
  @SerializedName("style")
  public String style;
  /**
   * 推广标题 标题
   */
  @SerializedName("title")
  public String title;

  /**
   * 作者 描述
   */
  @SerializedName("desc")
  public String desc;

  /**
   * 图片
   */
  @SerializedName("user_img")
  public String userImg;

  /**
   * cmd
   */
  @SerializedName("deeplink_cmd")
  public String deeplinkCmd;



  @SerializedName("picurl_list")
  public List<String> picUrlList;


  @SerializedName("name")
  public String name;
  /**
   * Gson reads this value as a JSON number, and it stays 0 when the key is absent.
   */
  @SerializedName("video_duration")
  public long videoDuration;
  /**
   * 下载链接
   */
  @SerializedName("download_url")
  public String downloadUrl;

  @SerializedName("doc_id")
  public String docId;

  /**
   * apk name
   */
  @SerializedName("apk_name")
  public String apkName;

  /**
   * app 信息
   */
  @SerializedName("app_info")
  public AppInfo appInfo;

  /**
   * Video payload. AdMaterialItem.getDetail treats a detail as usable only when videoUrl is non-empty.
   */
  public static class VideoInfo
  {
    @SerializedName("cpv_url")
    public String cpvUrl;
    /**
     * 视频url
     */
    @SerializedName("videoUrl")
    public String videoUrl;
    /**
     * 背景图url
     */
    @SerializedName("posterImage")
    public String posterImage;

    /**
     * 单个视频播放最大时间
     */
    @SerializedName("videoTime")
    public String videoTime;

    /**
     * 拉起appstore的ID
     */
    @SerializedName("appStoreId")
    public String appStoreId;

    //广告点击跳转的页面id
    @SerializedName("pageUrl")
    public String pageUrl;

    //视频广告的唯一id
    @SerializedName("vid")
    public String vid;

    //视频广告标题
    @SerializedName("title")
    public String title;

    //扩展信息
    @SerializedName("extraInfo")
    public String extraInfo;
    //app应用名字
    @SerializedName("appName")
    public String appName;
    //app应用包名
    @SerializedName("packageName")
    public String packageName;

    //app_store、deeplink
    @SerializedName("type")
    public String type;

    //盒子banner，第一行内容
    @SerializedName("bannerTitle")
    public String bannerTitle;

    //盒子banner，第二行内容
    @SerializedName("bannerBrandName")
    public String bannerBrandName;

    //盒子banner，第三行内容
    @SerializedName("bannerLawContent")
    public String bannerLawContent;

    //盒子banner按钮文字
    @SerializedName("bannerButtonText")
    public String bannerButtonText;

    //盒子banner，拉起应用的链接
    @SerializedName("bannerButtonScheme")
    public String bannerButtonScheme;

    //盒子banner：视频分享链接
    @SerializedName("bannerShareUrl")
    public String bannerShareUrl;

    //盒子banner：品牌图标
    @SerializedName("bannerIcon")
    public String bannerIcon;

  }

  /**
   * When this object or its videoUrl is missing, AdMaterialItem.getDetail returns null for the
   * whole detail.
   */
  @SerializedName("videoInfo")
  public VideoInfo videoInfo;

  @SerializedName("video_cmd")
  public String videoCmd;

  /**
   * Same shape as AdMaterialItem.OperateInfo, with an added docId.
   */
  public static class OperateInfo
  {
    @SerializedName("type")
    public String type;
    @SerializedName("desc")
    public DescInfo desc;
    @SerializedName("button")
    public ButtonInfo button;
    @SerializedName("app_info")
    public AppInfo appInfo;
    @SerializedName("doc_id")
    public String docId;

    public static class DescInfo
    {
      @SerializedName("text")
      public String text;
    }

    public static class ButtonInfo
    {
      @SerializedName("text")
      public String text;
      @SerializedName("cmd")
      public String cmd;
    }
  }

  /**
   * 操作提示信息
   */
  @SerializedName("operate")
  public OperateInfo operate;

  /**
   * Copied from the owning AdMaterialItem's isForce by parseDetail, so it is true only when the
   * item's "isForce" was 1.
   */
  public boolean forceShow;

  /**
   * Read from the "encourage_info" object. The public no-argument constructor gives an empty
   * instance.
   */
  public static class ScoreInfo
  {
    public ScoreInfo()
    {
    }

    /**
     * A null object returns at once. The "score" key is read as an int when its text is empty or
     * "null", and otherwise it goes through Float.valueOf. Any exception, such as a non-numeric
     * score string, is logged and not thrown.
     */
    public ScoreInfo(JSONObject score_json)
    {
      if (score_json == null)
        return;
      try
      {
        score_json.optInt("comments");
        score_json.optInt("downloads");
        String score_tpl = score_json.optString("score");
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


  /**
   * Overwritten by parseDetail with a ScoreInfo built from "encourage_info" when that object
   * exists. Otherwise it keeps whatever Gson mapped under the key "extraInfo".
   */
  public ScoreInfo extraInfo;
  /**
   * parseDetail overwrites this field with optInt("prefetch_upload"), so a missing key gives 0.
   */
  public int prefetchUpload;
  public String lpRealUrl;
  public int position;

}
