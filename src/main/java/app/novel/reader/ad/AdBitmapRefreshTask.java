/*
 * Runnable posted on the ad view that re-renders the controller's ad bitmap when run.
 */
package app.novel.reader.ad;

public class AdBitmapRefreshTask implements Runnable {
  public final AdController owner;

  public AdBitmapRefreshTask(AdController owner) { this.owner = owner; }

  @Override
  public void run() { owner.refreshAdBitmap(); }
}
