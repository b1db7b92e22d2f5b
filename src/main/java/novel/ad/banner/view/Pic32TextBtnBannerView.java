/*
 * AdBannerView on the application context using the pic32 text-and-button layout, or its close
 * variant when AdReport.hasCloseButton(fitImage) holds.
 */
package novel.ad.banner.view;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdReport;

public class Pic32TextBtnBannerView extends AdBannerView {
    public Pic32TextBtnBannerView(boolean night) {
        super(AppEnv.getAppContext(), null, night);
    }

    @Override
    public int getLayoutId() {
        return AdReport.hasCloseButton(fitImage) ? R.layout.reader_bottom_banner_pic32_text_btn_with_close_layout : R.layout.reader_bottom_banner_pic32_text_btn_layout;
    }
}
