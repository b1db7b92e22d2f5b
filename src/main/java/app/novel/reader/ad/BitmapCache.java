package app.novel.reader.ad;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Holds at most ten bitmaps, counted per entry rather than by bytes. Eviction, removal or
 * replacement by another bitmap recycles the old bitmap, so nothing that is still drawn may
 * stay in the cache.
 */
public class BitmapCache extends LruCache<Integer, Bitmap> {

  // 保存的Bitmap的缓存大小.
  public BitmapCache() {
    super(10);

  }

  @Override
  public void entryRemoved(boolean evicted, Integer hashcode, Bitmap oldBitmap, Bitmap newBitmap) {
    super.entryRemoved(evicted, hashcode, oldBitmap, newBitmap);
    if (oldBitmap != null && oldBitmap != newBitmap && !oldBitmap.isRecycled()) {
      oldBitmap.recycle();
    }
  }

  // 添加Bitmap 到内存缓存
  public void addBitmap(Bitmap bitmap) {
    if (bitmap != null) {
      // Keys by identity hash code, so adding the same bitmap twice keeps a single entry.
      put(bitmap.hashCode(), bitmap);
    }
  }
}
