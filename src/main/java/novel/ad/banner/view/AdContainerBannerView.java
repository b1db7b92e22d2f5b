/*
 * AdBannerView on the application context that inflates the single container layout, which has no
 * close-button variant.
 */
package novel.ad.banner.view;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;

/**
 * Banner view that uses the ad container layout
 */
public class AdContainerBannerView extends AdBannerView {

    public AdContainerBannerView(boolean night) {
        super(AppEnv.getAppContext(), null, night);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reader_bottom_banner_ad_container_layout;
    }
}
