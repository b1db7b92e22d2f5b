/*
 * Parses one ad item. isForce and isNoAds come from the item object itself, and every other field
 * comes from the first element of its "info" array. Flat strings are read with optString, app_info
 * and operate are mapped with Gson, and parseDetail maps the whole info object into an AdDetail.
 * getDetail hands that detail out only when it carries a video URL. Any exception in the
 * constructor is logged, and fields set before the failure keep their values.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.info.AppInfo;
import app.novel.detail.NovelLog;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

public class AdMaterialItem
{
  // 是否强制
  public boolean isForce;

  // 广告类型
  public String style;

  public int prefetchUpload;
  public String lpRealUrl;

  // 标题
  public String title;

  // 详情
  public AdDetail detail;

  // 图片
  public String userImg;

  // name
  public String name;

  // 多张图
  public List<String> images = new ArrayList<>();

  // jump url
  public String jumpUrl;
  public String deeplinkCmd;

  public String downloadUrl;
  public String apkName;

  public String chargeUrl;
  public JSONArray monitorUrl;

  public String tplName;
  public int noAds;
  // 内容
  public JSONObject content;

  // 解析出的内容
  public AdDataHolder.AdContent contentInfo;

  public int position;

  public AdMaterialItem(JSONObject itemJson)
  {
    if (itemJson == null)
    {
      return;
    }

    try
    {
      // True only for the integer 1. A missing key reads as 0, so the item is then not forced.
      isForce = itemJson.optInt("isForce") == 1;

      JSONArray array = itemJson.optJSONArray("info");

      if (array != null && array.length() > 0)
      {
        // Only the first info element is used. If it is not an object, json is null, and the next
        // line throws into the outer catch.
        JSONObject json = array.optJSONObject(0);

        style = json.optString("style");

        prefetchUpload = json.optInt("prefetch_upload");
        lpRealUrl = json.optString("lp_real_url");

        title = json.optString("title");

        String desc = json.optString("desc");

        name = json.optString("name");

        userImg = json.optString("user_img");

        jumpUrl = json.optString("jumpurl");

        downloadUrl = json.optString("download_url");

        String appName = json.optString("app_name");

        apkName = json.optString("apk_name");

        tplName = json.optString("tpl_name");
        // app 信息
        JSONObject appInfoJson = json.optJSONObject("app_info");
        // The appInfo field has no initializer and is still null here, so only the presence of
        // app_info decides this branch. A Gson failure is swallowed, which leaves appInfo null.
        if (appInfo == null && appInfoJson != null)
        {
          Gson codec = new Gson();
          AppInfo info = null;
          if (!android.text.TextUtils.isEmpty(appInfoJson.toString()))
          {
            try
            {
              info = codec.fromJson(appInfoJson.toString(), AppInfo.class);
            }
            catch (Exception ex)
            {
            }
          }

          appInfo = info;
        }

        // 操作提示信息
        Gson codec = new Gson();
        // A missing "operate" key gives an empty string, and Gson returns null for empty input, so
        // operate is then null.
        operate = codec.fromJson(json.optString("operate"), AdMaterialItem.OperateInfo.class);

        // 多图
        JSONArray jsonArray = json.optJSONArray("images");

        if (jsonArray != null && jsonArray.length() > 0)
        {
          for (int i = 0; i < jsonArray.length(); i++)
          {
            // The cast throws if an element is not a string. The outer catch then stops parsing,
            // and images keeps the entries added before that element.
            images.add((String) jsonArray.get(i));
          }
        }

        chargeUrl = json.optString("charge_url");

        monitorUrl = json.optJSONArray("monitor_url");


        content = json.optJSONObject("content");
        if (content != null)
        {
          // contentInfo is built only when a "content" object exists, so getContent returns null
          // otherwise.
          contentInfo = new AdDataHolder.AdContent(content);
        }

        deeplinkCmd = json.optString("deeplink_cmd");

        parseDetail(json, isForce);
      }

      // Read from the item object rather than from info, so it is set even when info is empty. It
      // is skipped if anything above threw.
      noAds = itemJson.optInt("isNoAds", 0);

    }
    catch (Exception ex)
    {
      NovelLog.logException(ex);
    }
  }

  /**
   * Serializes the info object back to text and lets Gson map it into a new AdDetail. It then
   * copies prefetch_upload and lp_real_url and attaches encourage_info as a ScoreInfo. An
   * OutOfMemoryError while serializing leaves the text null, so no detail is built. A Gson failure
   * is printed, and the detail stays null.
   */
  public final void parseDetail(JSONObject json, boolean isForce)
  {
    AdDetail tempDetail = null;
    if (json != null)
    {
      String adjson_string = null;
      JSONObject json_score = null;
      try
      {
        adjson_string = json.toString();
        json_score = json.optJSONObject("encourage_info");// 激励视频额外信息json
      }
      catch (OutOfMemoryError e)
      {
        json_score = null;
      }
      if (!TextUtils.isEmpty(adjson_string))
      {
        Gson codec = new Gson();
        try
        {
          tempDetail = codec.fromJson(adjson_string, AdDetail.class);

          tempDetail.prefetchUpload = json.optInt("prefetch_upload");

          tempDetail.lpRealUrl = json.optString("lp_real_url");

          if (json_score != null)
          {
            AdDetail.ScoreInfo scoreInfo = new AdDetail.ScoreInfo(json_score);
            tempDetail.extraInfo = scoreInfo;
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // detail is replaced even when parsing gave null, so calling this again with bad input clears
    // a previous detail.
    detail = tempDetail;
    if (detail != null)
    {
      detail.forceShow = isForce;
    }
  }

  public AdMaterialItem()
  {
  }

  /**
   * For example, a detail whose videoInfo has an empty videoUrl returns null here, even though the
   * detail field itself is set.
   */
  public AdDetail getDetail()
  {

    if (detail != null && detail.videoInfo != null && !TextUtils.isEmpty(detail.videoInfo.videoUrl))
    {
      return detail;
    }
    return null;
  }

  public AdDataHolder.AdContent getContent()
  {
    return contentInfo;
  }

  public AppInfo appInfo;
  @SerializedName("operate")
  public OperateInfo operate;

  /**
   * Gson target for the "operate" object. It matches AdDetail.OperateInfo except that it has no
   * doc_id.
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
}
