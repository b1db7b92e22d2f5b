/*
 * Base banner ad view for the reader. A subclass picks the layout, findViews looks up its child
 * views, and the chaining setters fill in the name, description, picture and download button. Taps
 * on the layout, picture, name, description and close view reach onClick, which forwards them to
 * the BannerListener. Theme colors come from applyTextColors and loadImage. loadImage runs again
 * whenever a DownloadPlaceholder event reaches the subscriber registered in bindListeners and on
 * attach. imageUrl and night are kept so that loadImage can redraw the picture later.
 */
package novel.ad.banner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import app.novel.detail.NovelLog;
import app.novel.reader.DownloadPlaceholder;
import app.novel.reader.NovelAdUtils;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import novel.ad.inner.widget.BaseAdView;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.ad.card.AdCardBase;

public class AdBannerView extends BaseAdView {

    /**
     * Receives the click callbacks; it may stay null, and then taps do nothing. A banner whose
     * close view is clickable needs a listener that is an AdCardBase, since onClick casts it.
     */
    public BannerListener listener;
    public View bannerLayout;
    public View bgView;
    public View maskView;
    public NovelContainerImageView picView;
    public TextView nameView;
    public TextView descView;
    public TextView signView;
    public NovelDownloadBtnDefaultView downloadBtn;
    public ImageView closeView;
    /**
     * Last URL passed to setImage. loadImage reloads it, and an empty value leaves only the
     * placeholder.
     */
    public String imageUrl;
    /**
     * Flag last passed to setImage. loadImage hands it to getPlaceholderResId, not the current
     * night mode.
     */
    public boolean night;
    public TextView downloadIconView;
    public NovelRatingStarView ratingView;
    public TextView gradeView;
    public TextView versionView;
    public TextView privacyView;
    public TextView permissionView;
    /**
     * Binder from setNovelAdDownloadViewManager; when it is ready it fills the app-info views.
     */
    public NovelInfoViewBinder downloadManager;
    public AdBannerView(Context context, AttributeSet attrs, boolean night) {
        super(context, attrs, night);
    }

    @Override
    public int getLayoutId() {
        // Subclasses override this with their own layout resource.
        return 0;
    }

    @Override
    public void findViews() {
        bannerLayout = findViewById(R.id.ad_banner_view_layout);
        bgView = findViewById(R.id.v_bg);
        maskView = findViewById(R.id.v_mask);
        picView = (NovelContainerImageView) findViewById(R.id.ad_banner_pic);
        nameView = (TextView) findViewById(R.id.ad_name);
        descView = (TextView) findViewById(R.id.ad_banner_desc);
        signView = (TextView) findViewById(R.id.ad_sign);
        downloadBtn = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn);
        closeView = (ImageView) findViewById(R.id.iv_banner_close);
        downloadIconView = (TextView)findViewById(R.id.novel_ad_banner_download_icon);
        ratingView = (NovelRatingStarView)findViewById(R.id.ad_banner_nrs_grade_star);
        gradeView = (TextView)findViewById(R.id.ad_banner_tv_grade_info);
        versionView= (TextView)findViewById(R.id.ad_banner_tv_version);
        privacyView = (TextView)findViewById(R.id.ad_banner_tv_privacy);
        permissionView = (TextView)findViewById(R.id.ad_banner_tv_permission);
        // Theme colors are applied as soon as the views are found, before any data is bound.
        applyTextColors();
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public void bindListeners() {
        // Subscribes this view to DownloadPlaceholder events through BannerEventSubscriber, so
        // each such event calls loadImage.
        NovelHelper.registerListener(this, DownloadPlaceholder.class, new BannerEventSubscriber(this));
    }

    @Override
    public void setClickListeners() {
        // Each target is null-checked because layouts differ in which of these views they contain.
        // The download button is wired separately, in bindDownloadButton.
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }

        if (picView != null) {
            picView.setOnClickListener(this);
        }

        if (nameView != null) {
            nameView.setOnClickListener(this);
        }

        if (descView != null) {
            descView.setOnClickListener(this);
        }

        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
    }

    /**
     * Applies the current theme colors to the banner views and reloads the ad image.
     */
    @Override
    public void loadImage() {
        // This local night follows the current night mode and drives the colors. The field night
        // set in setImage only chooses the placeholder below.
        boolean night = isNightMode();
        // Theme colors go first. The fixed ARGB values set further down then replace them for the
        // icon, name, description, version, privacy, permission and sign views. In night mode, for
        // example, nameView ends at 0xFF666666 and descView at opaque 0xFF444444. By day descView
        // gets 0x66000000, which is black at about 40% opacity (0x66 = 102 of 255).
        applyTextColors();

        int color = NovelAdUtils.getReaderBackgroundColor(AppEnv.getAppContext());
        if (downloadIconView != null) {
            downloadIconView.setTextColor(night ? 0xFF666666 : 0xDAFFFFFF);
        }
        if (bgView != null) {
            bgView.setVisibility(View.VISIBLE);
            bgView.setBackgroundColor(color);
        }

        if (maskView != null) {
            // A faint overlay: alpha 0x0D is 13 of 255, about 5%, white at night and black by day.
            maskView.setBackgroundColor(night ? 0x0DFFFFFF : 0x0D000000);
        }

        // When the layout has a bannerLayout, that view carries the background color and bgView is
        // hidden again. So bgView stays visible only in layouts without bannerLayout, and
        // INVISIBLE keeps its space.
        if (bannerLayout != null) {
            bannerLayout.setBackgroundColor(color);
            if (bgView != null) {
                bgView.setVisibility(View.INVISIBLE);
            }
        }

        // Same steps as setImage: the placeholder goes in as background, then the stored URL is
        // drawn on top when it is not empty.
        if (!isImageHidden() && picView != null) {
            int resId = getPlaceholderResId(this.night);

            if (resId != 0) {
                picView.setBackgroundResource(resId);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                picView.setImageURI(imageUrl);
            }
        }
        if (nameView != null) {
            nameView.setTextColor(night ? 0xFF666666 : 0xFF000000);
        }
        if (descView != null) {
            descView.setTextColor(night ? 0xFF444444 : 0x66000000);
        }

        if (versionView != null) {
            versionView.setTextColor(night ? 0xFF444444 : 0x66000000);
        }

        if (privacyView != null) {
            privacyView.setTextColor(night ? 0xFF444444 : 0x66000000);
        }
        if (permissionView != null) {
            permissionView.setTextColor(night ? 0xFF444444 : 0x66000000);
        }

        if (signView != null) {
            signView.setTextColor(night ? 0xFF444444 : 0x66000000);
        }

        if (closeView != null) {
            closeView.setImageResource(night ? R.drawable.novel_ad_bottom_banner_close_night : R.drawable.novel_ad_bottom_banner_close);
        }
    }


    /**
     * Returns false here; when it returns true, setImage and loadImage skip the picture entirely.
     */
    public boolean isImageHidden() {
        return false;
    }

    public AdBannerView setAdName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }

        return this;
    }

    /**
     * Stores the URL and the flag first, so later loadImage calls redraw the same picture. Returns
     * this for chaining, like the other setters.
     */
    public AdBannerView setImage(String imageUrl, boolean night) {
        this.imageUrl = imageUrl;
        this.night = night;

        if (isImageHidden()) {
            return this;
        }

        if (picView != null) {
            // The night argument only selects the placeholder family, as circleStyle. The day or
            // night variant still follows isNightMode.
            int resId = getPlaceholderResId(night);

            if (resId != 0) {
                picView.setBackgroundResource(resId);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                picView.setImageURI(imageUrl);
            }
        }

        return this;
    }

    public AdBannerView setDesc(String desc) {
        if (descView != null) {
            descView.setText(desc);
        }

        return this;
    }

    public AdBannerView setListener(BannerListener listener) {
        this.listener = listener;

        return this;
    }

    /**
     * With a task, the button is bound to it, the task resumes, and progress goes to
     * BannerDownloadListener. Without one, the button is bound empty and a tap calls the
     * listener's onDownloadClick through BannerDownloadClickListener. Nothing happens when the
     * layout has no download button.
     */
    public AdBannerView bindDownloadButton(AdDownloadTask task) {
        if (downloadBtn == null) {
            return this;
        }

        if (task != null) {
            downloadBtn.bindTask(true, false, task);
            task.resume();
            downloadBtn.setListener(new BannerDownloadListener(this));
        } else {
            downloadBtn.bindTask(false, false, null);
            downloadBtn.setOnClickListener(new BannerDownloadClickListener(this));
        }

        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Drops any registration held for this view before subscribing again, and a failure there
        // is only logged. onDetachedFromWindow removes the subscription when the view leaves the
        // window.
        try {
            EventBusFactory.getInstance().unregister(this);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

        NovelHelper.registerListener(this, DownloadPlaceholder.class, new BannerEventSubscriber(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusFactory.getInstance().unregister(this);
    }

    /**
     * With a ready binder, the download icon is shown and the sign is hidden. The binder then
     * fills the title, rating, description, subtitle and both links, and rating and grade are
     * hidden again right after binding.
     */
    public void setNovelAdDownloadViewManager(NovelInfoViewBinder manager) {
        downloadManager = manager;
        // When the binder is not ready, the privacy and permission views are hidden if the layout
        // contains them.
        if (downloadManager != null && downloadManager.isReady()) {
            if (downloadIconView != null) {
                downloadIconView.setVisibility(View.VISIBLE);
            }
            if (signView != null) {
                signView.setVisibility(View.GONE);
            }
            downloadManager.bindTitle(nameView);
            downloadManager.bindRating(ratingView, gradeView);
            downloadManager.bindDescription(versionView);
            downloadManager.bindSubtitle(descView);
            downloadManager.bindPrivacyLink(privacyView);
            downloadManager.bindPermissionLink(permissionView);
            if (ratingView != null) {
                ratingView.setVisibility(View.GONE);
            }
            if (gradeView != null) {
                gradeView.setVisibility(View.GONE);
            }
            // Runs after the bind calls, so the theme colors replace any text colors they set.
            applyTextColors();
        } else {
            if (privacyView != null) {
                privacyView.setVisibility(View.GONE);
            }
            if (permissionView != null) {
                permissionView.setVisibility(View.GONE);
            }
            if (downloadIconView != null) {
                downloadIconView.setVisibility(View.GONE);
            }
            if (signView != null) {
                signView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     *  set color for txt content
     */
    public final void applyTextColors(){
        // Reads each color and drawable from resources by id on every call, so the result follows
        // the current theme. It is called from findViews, loadImage and
        // setNovelAdDownloadViewManager.
        if (downloadIconView != null) {
            int color = NovelUiUtils.getColorById(R.color.NC163);
            downloadIconView.setTextColor(color);
            Drawable drawable = NovelUiUtils.getDrawableById(R.drawable.novel_ad_banner_download_icon_bg);
            downloadIconView.setBackground(drawable);
        }

        if (nameView != null) {
            int color = NovelUiUtils.getColorById(R.color.NC50);
            nameView.setTextColor(color);
        }
        if (ratingView != null) {
            Drawable colorDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_ic_ad_inner_download_star_color);
            Drawable grayDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_ic_ad_inner_download_star_gray);
            ratingView.setStarColorDrawable(colorDrawable);
            ratingView.setStarGrayDrawable(grayDrawable);
        }
        if (gradeView != null) {
            int color = NovelUiUtils.getColorById(R.color.NC51);
            gradeView.setTextColor(color);
        }
        if (versionView != null) {
            int color = NovelUiUtils.getColorById(R.color.NC51);
            versionView.setTextColor(color);
        }
        if (descView != null) {
            int color = NovelUiUtils.getColorById(R.color.NC51);
            descView.setTextColor(color);
        }

        if (privacyView != null) {
            int color = NovelUiUtils.getColorById(R.color.NC51);
            privacyView.setTextColor(color);
        }
        if (permissionView != null) {
            int color = NovelUiUtils.getColorById(R.color.NC51);
            permissionView.setTextColor(color);
        }
    }

    /**
     * Two-level choice: circleStyle picks the pic_169 or the pic_32 placeholder pair, and
     * isNightMode picks night or day within it. For example, circleStyle false in day mode gives
     * the pic_32 day drawable.
     */
    public int getPlaceholderResId(boolean circleStyle) {
        boolean nightMode = isNightMode();

        if (circleStyle) {
            return nightMode ? R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_day;
        }

        return nightMode ? R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_day;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the looked-up views. Each branch skips the callback when no
        // listener is set, and taps on any other view do nothing.
        if (v == bannerLayout) {
            if (listener != null) {
                listener.onRootClick();
            }
        } else if (v == picView) {
            if (listener != null) {
                listener.onPicClick();
            }
        } else if (v == nameView) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (v == descView) {
            if (listener != null) {
                listener.onDescClick();
            }
        } else if (v == closeView) {
            // Close is not part of BannerListener; the banner listeners are ad cards, which close.
            if (listener != null) {
                ((AdCardBase) listener).onCloseClick();
            }
        }
    }

    @Override
    public boolean needsVisibilityTracking() {
        return false;
    }

    /**
     * Callbacks a banner host implements. onClick forwards the root, picture, name and description
     * taps, and BannerDownloadClickListener forwards onDownloadClick.
     */
    public interface BannerListener {
        void onAdShown();

        void onNameClick();

        void onDescClick();

        void onDownloadClick();

        void onRootClick();

        void onAdDismissed();

        void onPicClick();
    }

}
