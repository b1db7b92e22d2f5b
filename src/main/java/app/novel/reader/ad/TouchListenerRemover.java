package app.novel.reader.ad;

import android.view.View;

/**
 * Runnable that removes the touch-consuming listener and resets state.
 */
public final class TouchListenerRemover implements Runnable {
  public final View view;

  public TouchListenerRemover(View view) { this.view = view; }

  /**
   * Lifts the guard installed by installTouchGuard. mTouchFlag goes back to true so the rest of
   * the code stops treating ad touches as blocked.
   */
  @Override
  public void run() {
    view.setOnTouchListener(null);
    AdPageShift.mTouchFlag = true;
    AdPageShift.mTouchGuardPending = false;
  }
}
