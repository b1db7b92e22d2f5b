/*
 * Parses a top-level ad response: it reads ad_type_new and ad_abtest, and hands the "afd" object
 * to AdCompose. parsed records whether the constructor finished without an exception. Each
 * accessor walks afd.ads[0].adInfos[0].adItems[0] and stops at the first null or empty link. It
 * returns null or an empty list there, so callers never index into missing data.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import novel.ad.util.NovelUiUtils;
import app.shelf.model.ShelfOptions;

public class AdResponse
{

  //图片组新广告返回样式 1-是新样式
  public int adTypeNew;
  public AdCompose afd;
  public ShelfOptions abTest;


  public boolean parsed = false;

  public AdResponse(JSONObject root)
  {
    if(root==null){
      parsed=false;
      return;
    }
    try
    {
      String adPageType = root.optString("ad_page_type");
      //图片组是否是新模板
      adTypeNew = root.optInt("ad_type_new", 0);
      // An exception from parseAbConfig skips the rest of the block, which leaves afd null and
      // parsed false.
      abTest = NovelUiUtils.parseAbConfig(root.optJSONObject("ad_abtest"));
      JSONObject obj = root.optJSONObject("afd");
      // A missing "afd" key passes null, and AdCompose then leaves ads null, which the accessors
      // treat as no ad.
      afd = new AdCompose(obj);
      parsed = true;
    }
    catch (Exception e)
    {
      parsed = false;
    }
  }

  public AdResponse()
  {
  }

  /**
   * True when getImages returns any image or getFirstDetail finds a detail that has a video URL.
   */
  public boolean hasAd()
  {
    return (getImages().size() != 0 || !TextUtils.isEmpty("") || getFirstDetail() != null);
  }

  /**
   * Returns the first item's detail through AdMaterialItem.getDetail, so a detail without a
   * videoUrl counts as absent.
   */
  public AdDetail getFirstDetail(){
    if(afd==null){
      return null;
    }
    List<AdConfig> ads = afd.ads;
    if(ads==null||ads.size()==0){
      return null;
    }

    AdConfig adConfig = ads.get(0);
    if(adConfig==null){
      return null;
    }
    List<AdInfo> adInfos = adConfig.adInfos;
    if(adInfos==null||adInfos.size()==0){
      return null;
    }

    AdInfo adInfo = adInfos.get(0);
    if(adInfo==null){
      return null;
    }

    List<AdMaterialItem> adItems = adInfo.adItems;
    if(adItems==null||adItems.size()==0){
      return null;
    }

    AdMaterialItem adInfo2 = adItems.get(0);
    if(adInfo2==null){
      return null;
    }

    return adInfo2.getDetail();
  }

  /**
   * Builds a fresh list on each call. When adTypeNew is 0, the result is empty even if the first
   * item has images.
   */
  public List<String> getImages()
  {
    List<String> res = new ArrayList<>();
    //新加模板
    if (1 == adTypeNew)
    {
      if(afd==null){
        return res;
      }
      List<AdConfig> ads = afd.ads;
      if(ads==null||ads.size()==0){
        return res;
      }

      AdConfig adConfig = ads.get(0);
      if(adConfig==null){
        return res;
      }
      List<AdInfo> adInfos = adConfig.adInfos;
      if(adInfos==null||adInfos.size()==0){
        return res;
      }

      AdInfo adInfo = adInfos.get(0);
      if(adInfo==null){
        return res;
      }

      List<AdMaterialItem> adItems = adInfo.adItems;
      if(adItems==null||adItems.size()==0){
        return res;
      }

      AdMaterialItem adInfo2 = adItems.get(0);
      if(adInfo2==null){
        return res;
      }

      List<String> images = adInfo2.images;
      if(images!=null&&images.size()>0){
        res.addAll(images);
      }
    }

    return res;
  }

  /**
   * Follows the same path as getFirstDetail and applies the same video URL condition.
   */
  public AdDetail getDetail()
  {
    if(afd==null){
      return null;
    }

    List<AdConfig> ads = afd.ads;

    if(ads==null||ads.size()==0){
      return null;
    }

    AdConfig adConfig = ads.get(0);
    if(adConfig==null){
      return null;
    }
    List<AdInfo> adInfos = adConfig.adInfos;
    if(adInfos==null||adInfos.size()==0){
      return null;
    }

    AdInfo adInfo = adInfos.get(0);
    if(adInfo==null){
      return null;
    }

    List<AdMaterialItem> adItems = adInfo.adItems;
    if(adItems==null||adItems.size()==0){
      return null;
    }

    AdMaterialItem adInfo2 = adItems.get(0);
    if(adInfo2==null){
      return null;
    }

    return adInfo2.getDetail();
  }

  public boolean isParsed()
  {
    return parsed;
  }

}
