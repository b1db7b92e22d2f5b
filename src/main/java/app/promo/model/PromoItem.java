/*
 * Holds the five text fields of a promotional item, filled either from JSON by fromJson or from a
 * Parcel by PromoItemCreator. writeToParcel and the creator must use the same field order (window
 * picture, title, content, image URL, link URL), or values land in the wrong fields.
 */
package app.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PromoItem
        implements Parcelable
{
  public String windowPic;
  public String title;
  public String content;
  public String imageUrl;
  public String linkUrl;

  /**
   * These static setters return the value they assign, and PromoItemCreator uses them to fill a
   * new item straight from parcel reads.
   */
  public static String setWindowPic(PromoItem item, String windowPic)
  {
    item.windowPic = windowPic;
    return windowPic;
  }

  public static String setTitle(PromoItem item, String title)
  {
    item.title = title;
    return title;
  }

  public static String setContent(PromoItem item, String content)
  {
    item.content = content;
    return content;
  }

  public static String setImageUrl(PromoItem item, String imageUrl)
  {
    item.imageUrl = imageUrl;
    return imageUrl;
  }

  public static String setLinkUrl(PromoItem item, String linkUrl)
  {
    item.linkUrl = linkUrl;
    return linkUrl;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.windowPic);
    dest.writeString(this.title);
    dest.writeString(this.content);
    dest.writeString(this.imageUrl);
    dest.writeString(this.linkUrl);
  }

  public static PromoItem fromJson(JSONObject json)
  {
    PromoItem promoItem = new PromoItem();

    // optString never returns null, so a missing key leaves an empty field rather than null. Only
    // this key is snake_case; the others are camelCase.
    promoItem.windowPic = json.optString("window_pic");
    promoItem.title = json.optString("title");
    promoItem.content = json.optString("content");
    promoItem.imageUrl = json.optString("imageUrl");
    promoItem.linkUrl = json.optString("linkUrl");

    return promoItem;
  }

  /**
   * Android looks up this public static field named CREATOR when unparcelling a PromoItem.
   */
  public static final Parcelable.Creator<PromoItem> CREATOR = new PromoItemCreator();
}
