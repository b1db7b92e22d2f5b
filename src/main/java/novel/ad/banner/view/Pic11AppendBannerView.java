/*
 * AdBannerView variant on the application context in which any tap other than on the close view
 * clicks the download button. Its placeholder ignores the style flag.
 */
package novel.ad.banner.view;

import android.view.View;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdReport;
import app.novel.reader.ad.card.AdCardBase;

public class Pic11AppendBannerView extends AdBannerView {
    public Pic11AppendBannerView(boolean night) {
        super(AppEnv.getAppContext(), null, night);
    }

    @Override
    public int getLayoutId() {
        // The with-close layout is picked when AdReport.hasCloseButton(fitImage) holds.
        return AdReport.hasCloseButton(fitImage) ? R.layout.reader_bottom_banner_pic11_text_downloadbtn_with_close_layout : R.layout.reader_bottom_banner_pic11_text_downloadbtn_layout;
    }

    @Override
    public int getPlaceholderResId(boolean circleStyle) {
        return isNightMode() ? R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_night : R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_day;
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            BannerListener listener = this.listener;
            if (listener != null) {
                ((AdCardBase) listener).onCloseClick();
            }
        } else {
            // Taps on the layout, picture, name and description are replayed on downloadBtn, so
            // they act as a download tap. Nothing happens without a button.
            if (downloadBtn != null) {
                downloadBtn.performClick();
            }
        }
    }
}
