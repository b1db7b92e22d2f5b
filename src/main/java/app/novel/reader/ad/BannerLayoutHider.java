/*
 * Runnable that sets the reader's main layout, not the banner container, INVISIBLE when run; a
 * null layout is ignored.
 */
package app.novel.reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Runnable that hides the banner layout.
 */
public class BannerLayoutHider implements Runnable {
  public final FBReader reader;

  public BannerLayoutHider(BannerAdManager banner, FBReader reader) { this.reader = reader; }

  @Override
  public void run() {
    RelativeLayout adRoot = reader.getMainLayout();
    if (adRoot == null) {
      return;
    }
    adRoot.setVisibility(View.INVISIBLE);
  }
}
