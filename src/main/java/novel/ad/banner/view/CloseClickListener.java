/*
 * Forwards a tap on the picture banner's close view to BannerActionListener.onCloseClick. Nothing
 * happens while that listener is null.
 */
package novel.ad.banner.view;

import android.view.View;

/** A click listener for banner close button */
public class CloseClickListener implements View.OnClickListener {

    public final PicBannerView banner;

    public CloseClickListener(PicBannerView banner) {

        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (PicBannerView.getListener(banner) != null) {
            PicBannerView.getListener(banner).onCloseClick();
        }
    }
}
