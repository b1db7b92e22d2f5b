/*
 * Rebuilds a PromoItem from a Parcel by reading five strings in the order writeToParcel wrote
 * them.
 */
package app.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PromoItemCreator implements Parcelable.Creator {
  
  public Object createFromParcel(Parcel parcel) {
    PromoItem item = new PromoItem();
    PromoItem.setWindowPic(item, parcel.readString());
    PromoItem.setTitle(item, parcel.readString());
    PromoItem.setContent(item, parcel.readString());
    PromoItem.setImageUrl(item, parcel.readString());
    PromoItem.setLinkUrl(item, parcel.readString());
    return item;
  }
  
  /**
   * Returns a typed PromoItem array so Parcel can build arrays of items.
   */
  public Object[] newArray(int size) {
    return new PromoItem[size];
  }
}
