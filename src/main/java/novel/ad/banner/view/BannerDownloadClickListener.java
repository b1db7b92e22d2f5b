package novel.ad.banner.view;

import android.view.View;

/** A click listener for the download button when there is no download task */
public class BannerDownloadClickListener implements View.OnClickListener {

    public final AdBannerView banner;

    public BannerDownloadClickListener(AdBannerView banner) {

        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set after binding is still used; a
        // null listener makes the tap do nothing.
        AdBannerView.BannerListener listener = banner.listener;
        if (listener != null) {
            listener.onDownloadClick();
        }
    }
}
