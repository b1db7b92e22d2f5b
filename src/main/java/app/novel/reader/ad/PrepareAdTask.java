/*
 * Runnable that starts ad preparation only from data state 0. It marks state 1 while prepareAdView
 * runs, then sets 2 if the loader was queued or 0 if it was not.
 */
package app.novel.reader.ad;

import android.util.Log;

/**
 * Runnable that updates the ad data state.
 */
public class PrepareAdTask implements Runnable {
  public final AdController owner;

  public PrepareAdTask(AdController owner) { this.owner = owner; }

  @Override
  public void run() {
    Log.d("adInside", "s1.0 : prepareAd() prepareAd start");
    if (owner.adDataState != 0) {
      return;
    }
    owner.adDataState = 1;
    owner.adDataState = owner.prepareAdView() ? 2 : 0;
    Log.d("adInside", "s1.3 : prepareAd() prepareAd end + mAdDataState = " + owner.adDataState);
  }
}
