/*
 * Runnable that, when run, re-renders the owning controller's ad bitmap.
 */
package app.novel.reader.ad;

public class AdBitmapPostTask implements Runnable {
  public final AdController owner;

  public AdBitmapPostTask(AdController owner) { this.owner = owner; }

  @Override
  public void run() { owner.refreshAdBitmap(); }
}
