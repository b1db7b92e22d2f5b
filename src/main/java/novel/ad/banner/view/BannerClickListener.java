/*
 * Forwards a tap anywhere on a PicBannerView to its BannerActionListener.onBannerClick. The
 * listener is read at tap time and skipped when null.
 */
package novel.ad.banner.view;

import android.view.View;

/** A click listener for the banner itself */
public class BannerClickListener implements View.OnClickListener {

    public final PicBannerView banner;

    public BannerClickListener(PicBannerView banner) {

        this.banner = banner;
    }

    @Override
    public void onClick(View v) {

        if (PicBannerView.getListener(banner) != null) {
            PicBannerView.getListener(banner).onBannerClick();
        }
    }
}
