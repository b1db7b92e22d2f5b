/*
 * Single-picture banner ad. The constructor stores the URL and the BannerActionListener, then
 * loadImage2 builds a centered image view inside imageLayout. A tap on the close view goes through
 * CloseClickListener, and a tap anywhere else goes through BannerClickListener. Both read the
 * listener through getListener at tap time. loadImage redraws the picture and refreshes the close
 * icon and background for the current theme.
 */
package novel.ad.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.reader.NovelAdUtils;
import app.theme.NightMode;
import novel.sdk.app.report.AdReport;
import novel.ad.inner.widget.BaseAdView;
import novel.ad.util.ScreenUtils;

public class PicBannerView extends BaseAdView {

    public RelativeLayout rootLayout;
    public RelativeLayout imageLayout;
    public ImageView closeView;
    public NovelContainerImageView picView;
    public String imageUrl;
    public BannerActionListener listener;

    /**
     * Static accessor that the two click listeners use to read the current listener.
     */
    public static BannerActionListener getListener(PicBannerView view) {
        return view.listener;
    }

    public PicBannerView(boolean night, String imageUrl, BannerActionListener listener) {
        super(AppEnv.getAppContext(), null, night);
        this.imageUrl = imageUrl;
        this.listener = listener;
        // Runs here because imageUrl and listener are only assigned after the super constructor
        // returns.
        loadImage2();
    }


    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_banner_pic;
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean needsVisibilityTracking() {
        return true;
    }

    @Override
    public void bindListeners() {
        // Shows the close view only when AdReport.hasCloseButton(fitImage) holds; this line needs
        // findViews to have found the close view.
        closeView.setVisibility(AdReport.hasCloseButton(fitImage) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClickListeners() {
        if (closeView != null) {
            closeView.setOnClickListener(new CloseClickListener(this));
        }

        // The listener is set on the whole view, so taps outside the close view count as banner
        // clicks.
        setOnClickListener(new BannerClickListener(this));
    }


    /**
     * Load banner image if needed.
     */
    @Override
    public void loadImage () {
        // Rebuilds the picture view on each call, then sets the close icon only when the close
        // button applies.
        loadImage2();
        if (AdReport.hasCloseButton(fitImage)) {
            if (closeView != null) {
                closeView.setImageResource(NightMode.isNightMode() ? R.drawable.novel_ad_bottom_banner_close_night :
                        R.drawable.novel_ad_bottom_banner_close);
            }
        }


        if (rootLayout != null) {
            int color = NovelAdUtils.getReaderBackgroundColor(AppEnv.getAppContext());
            rootLayout.setBackgroundColor(color);
        }
    }

    public final void loadImage2 () {
        // Does nothing without a URL or without imageLayout. Otherwise a new image view replaces
        // every child of imageLayout.
        if (!TextUtils.isEmpty(imageUrl) && imageLayout != null) {
            Context context = AppEnv.getAppContext();
            picView = new NovelContainerImageView(context);
            // The width is the shorter screen side, so a 1080 by 2340 screen gives 1080 pixels in
            // either orientation.
            int minMetric = Math.min(AppEnv.getAppContext().getResources().getDisplayMetrics().heightPixels,
                    AppEnv.getAppContext().getResources().getDisplayMetrics().widthPixels);
            // The dimension is already in pixels, so it is used as is for a height of 50dp.
            int heightPx = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_50dp);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(minMetric, heightPx);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            picView.setLayoutParams(params);
            picView.setImageURI(imageUrl);
            imageLayout.removeAllViews();
            imageLayout.addView(picView, params);
        }
    }

    @Override
    public void findViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        imageLayout = (RelativeLayout) findViewById(R.id.rl_image_layout);
        closeView = (ImageView) findViewById(R.id.iv_banner_close);
    }
}
