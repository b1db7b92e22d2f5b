/*
 * Shows an operation banner at the bottom of the reader. bindBanner stores the image URL, link URL
 * and close flag, loads the image, wires the click and close listeners and reports a show event.
 * When the view is attached, it registers for DownloadPlaceholder events and, if an image URL is
 * set, posts a BannerImageRunnable after 100 ms; detaching unregisters. The static getters and
 * scheduleDelayedShow let outside listeners and runnables read the stored fields and repeat the
 * delayed load.
 */
package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.eventbus.EventBusFactory;
import app.novel.reader.NovelAdUtils;
import ad.reader.view.BannerClickListener;
import ad.reader.view.BannerCloseListener;
import ad.reader.view.BannerPlaceholderHandler;
import ad.reader.view.BannerImageRunnable;
import app.novel.reader.DownloadPlaceholder;
import novel.shelf.guide.NovelHelper;
import app.browser.bridge.AppEnv;
import app.image.ImageLoader;

public class ReaderOperateBannerView extends ConstraintLayout {
    /**
     * Set by bindBanner and exposed through the static getters below.
     */
    public String imageUrl;
    public String linkUrl;
    public boolean showClose;

    public ReaderOperateBannerView(Context context) {
        this(context, null);
    }

    public ReaderOperateBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderOperateBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(AppEnv.getAppContext());
        // The banner layout is inflated as children of this view, so the findViewById lookups in
        // bindBanner resolve inside it.
        inflater.inflate(R.layout.layout_reader_bottom_ad_banner, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on every attach and is undone in onDetachedFromWindow.
        registerListener();
        if (!TextUtils.isEmpty(imageUrl)) {
            // Nothing is scheduled when bindBanner has not yet supplied an image URL.
            postDelayed(new BannerImageRunnable(this), 100L);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        EventBusFactory.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    public void bindBanner(String imageUrl, String linkUrl, boolean showClose) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.showClose = showClose;
        NovelContainerImageView bannerView = findViewById(R.id.ad_pirated_banner);
        // Without the banner view, the fields are still stored, but no listeners are set and no
        // show event is reported.
        if (bannerView == null) {
            return;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().setControler(bannerView, imageUrl, true);
        }
        bannerView.setOnClickListener(new BannerClickListener(this));
        BdBaseImageView imageView = findViewById(R.id.imgClose);
        // When showClose is false, the close icon is left as the layout defines it, with no
        // listener attached.
        if (showClose) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.novel_ic_close_with_circle));
            imageView.setOnClickListener(new BannerCloseListener(this));
        }
        // The reported tag depends on showClose, one tag for each banner variant.
        NovelAdUtils.reportAdEvent("show", showClose? "yunyingencodeend":"yunyingencodetitle");
    }

    public void registerListener(){
        NovelHelper.registerListener(
                this, DownloadPlaceholder.class, new BannerPlaceholderHandler(this));
    }

    public static String getImageUrl(ReaderOperateBannerView view) {
        return view.imageUrl;
    }

    public static boolean getShowClose(ReaderOperateBannerView view) {
        return view.showClose;
    }

    public static String getLinkUrl(ReaderOperateBannerView view) {
        return view.linkUrl;
    }

    /**
     * Performs the same 100 ms delayed load as onAttachedToWindow, skipped when no image URL is
     * stored.
     */
    public static void scheduleDelayedShow(ReaderOperateBannerView view) {
        if (!TextUtils.isEmpty(view.imageUrl)) {
            view.postDelayed(new BannerImageRunnable(view), 100L);
        }
    }
}
