package app.novel.reader.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Runnable that attaches the banner ad view to the reader layout.
 */
public class BannerViewAttacher implements Runnable {
  public final BannerAdManager banner;
  public final FBReader reader;

  public BannerViewAttacher(BannerAdManager banner, FBReader reader) {
    this.banner = banner;
    this.reader = reader;
  }

  @Override
  public void run() {
    RelativeLayout adRoot = reader.getMainLayout();
    if (adRoot == null || banner.adView == null) {
      return;
    }

    // Software rendering is set on the banner view before it is attached.
    banner.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    adRoot.removeAllViews();
    // The view is detached from its old parent first, since a view may have only one parent. An
    // AdapterView parent uses removeViewInLayout because removeView throws on AdapterView.
    if (banner.adView.getParent() != null) {
      if (AdapterView.class.isInstance(banner.adView.getParent())) {
        ((ViewGroup) banner.adView.getParent()).removeViewInLayout(banner.adView);
      } else {
        ((ViewGroup) banner.adView.getParent()).removeView(banner.adView);
      }
    }

    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                           ViewGroup.LayoutParams.MATCH_PARENT);
    adRoot.addView(banner.adView, layoutParams);
    adRoot.setVisibility(View.VISIBLE);

    // Loads the banner content, then marks it shown (state 0).
    banner.loadBannerView();
    banner.setAdShowState(0);
  }
}
