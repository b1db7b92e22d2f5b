/*
 * Static slots for shared BitmapCache instances; cacheBitmap creates recycleCache on first use,
 * and each cache recycles the bitmaps it evicts.
 */
package app.novel.reader.ad;

import android.graphics.Bitmap;

public abstract class BitmapCacheHolder {

  // 渲染时被替换下来的旧广告bitmap
  public static BitmapCache mainCache = null;

  public static BitmapCache recycleCache = null;

  public static BitmapCache secondaryCache = null;


  public static void cacheBitmap(Bitmap bitmap) {
    if (recycleCache == null) {
      recycleCache = new BitmapCache();
    }
    recycleCache.addBitmap(bitmap);
  }


}
