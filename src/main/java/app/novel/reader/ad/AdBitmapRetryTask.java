/*
 * Runnable queued by postRefreshDelayed that re-renders the controller's ad bitmap when run.
 */
package app.novel.reader.ad;

public class AdBitmapRetryTask implements Runnable {
  public final AdController owner;

  public AdBitmapRetryTask(AdController owner) { this.owner = owner; }

  @Override
  public void run() { owner.refreshAdBitmap(); }
}
