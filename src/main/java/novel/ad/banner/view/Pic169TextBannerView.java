/*
 * AdBannerView on the application context using the pic169 text-and-button layout, or its close
 * variant when AdReport.hasCloseButton(fitImage) holds.
 */
package novel.ad.banner.view;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdReport;

public class Pic169TextBannerView extends AdBannerView {
    public Pic169TextBannerView(boolean night) {
        super(AppEnv.getAppContext(), null, night);
    }

    @Override
    public int getLayoutId() {
        return AdReport.hasCloseButton(fitImage) ? R.layout.reader_bottom_banner_pic169_text_btn_with_close_layout : R.layout.reader_bottom_banner_pic169_text_btn_layout;
    }
}
