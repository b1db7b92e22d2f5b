/*
 * Renders one ad card on the bookshelf: a cover picture over a blurred copy of the same image,
 * name, description and sign text, an optional video badge and a download area. getLayoutId names
 * the layout, and initViews looks up its children into the public fields. initListeners then
 * routes clicks and long presses from those children and from the card itself back to this view,
 * so it depends on initViews having run first. refreshView takes no arguments and instead reads
 * the imageUrl and showVideoSign fields, so callers assign them before refreshing.
 */
package com.baidu.searchbox.novel.ad.shelf.widget;

import app.image.ImageLoader;
import android.net.Uri;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.sdk.app.report.AdConfig;

/**
 * 广告书架Item视图
 */
public class NovelAdShelfItemView extends BaseNovelCustomView implements View.OnLongClickListener {

    public FrameLayout picLayout;
    public NovelContainerImageView picBgView;
    public NovelContainerImageView picView;
    public ImageView videoSignView;
    public TextView nameView;
    public TextView descView;
    public TextView signView;
    public View downloadLayout;
    public ImageView downloadIconView;
    public TextView downloadDescView;

    /**
     * Read on every refreshView; when null the foreground picture is still given it, but the
     * blurred background is not loaded.
     */
    public String imageUrl;
    /**
     * When false, refreshView leaves the video badge icon as it was.
     */
    public boolean showVideoSign;

    public NovelAdShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needInitOnCreate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_shelf_item;
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
        picLayout = findViewById(R.id.fl_shelf_pic_layout);
        picBgView = findViewById(R.id.ad_shelf_pic_bg);
        picView = findViewById(R.id.ad_shelf_pic);
        videoSignView = (ImageView) findViewById(R.id.ad_shelf_video_sign);
        nameView = findViewById(R.id.ad_shelf_name);
        descView = findViewById(R.id.ad_shelf_desc);
        signView = findViewById(R.id.ad_shelf_sign);
        downloadLayout = findViewById(R.id.ll_ad_shelf_download_layout);
        downloadIconView = findViewById(R.id.ad_shelf_download_icon);
        downloadDescView = findViewById(R.id.ad_shelf_download_desc);
    }

    @Override
    public void initListeners() {
        // Each child is checked because findViewById yields null when the layout has no view with
        // that id, and skipping such children keeps registration from throwing.
        if (picView != null) {
            picView.setOnClickListener(this);
            picView.setOnLongClickListener(this);
        }
        if (nameView != null) {
            nameView.setOnClickListener(this);
            nameView.setOnLongClickListener(this);
        }
        if (descView != null) {
            descView.setOnClickListener(this);
            descView.setOnLongClickListener(this);
        }
        if (signView != null) {
            signView.setOnClickListener(this);
            signView.setOnLongClickListener(this);
        }
        if (downloadIconView != null) {
            downloadIconView.setOnClickListener(this);
            downloadIconView.setOnLongClickListener(this);
        }
        if (downloadLayout != null) {
            downloadLayout.setOnClickListener(this);
            downloadLayout.setOnLongClickListener(this);
        }
        // The card also listens itself, so taps outside the listed children reach onClick and fall
        // to its final else branch.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshView() {
        // Night mode is read once so every color below comes from the same mode; for example the
        // name is 0xFF666666 gray at night against 0xFF000000 black by day, and the description is
        // 0xFF555555 against 0xFF666666.
        boolean isNight = isNightMode();
        if (picView != null && picLayout != null) {
            picView.setImageURI(imageUrl);
            if (picBgView != null) {
                // Uri.parse does not accept null, so the blurred background is only requested when
                // a URL exists; 66 is passed through as the blur argument.
                if (imageUrl != null) {
                    ImageLoader.getInstance().loadBlurImage(Uri.parse(imageUrl), picBgView, 66);
                }
            }
        }
        if (nameView != null) {
            nameView.setTextColor(isNight ? 0xFF666666 : 0xFF000000);
        }
        if (descView != null) {
            descView.setTextColor(isNight ? 0xFF555555 : 0xFF666666);
        }
        if (signView != null) {
            signView.setTextColor(isNight ? 0xFF444444 : 0xFF999999);
        }

        if (downloadIconView != null) {
            downloadIconView.setImageResource(isNight ?
                    R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night :
                    R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day);
        }
        if (downloadDescView != null) {
            // The download text switches to a darker night variant of its day color, both fully
            // opaque (alpha 0xFF).
            downloadDescView.setTextColor(isNight ? 0xFF772314 : 0xFFFF5519);
        }

        // Only the badge image is swapped for the current mode; this method never changes the
        // badge's visibility.
        if (showVideoSign && videoSignView != null) {
            videoSignView.setImageResource(isNight ?
                    R.drawable.novel_ic_ad_shelf_video_sign_night :
                    R.drawable.novel_ic_ad_shelf_video_sign_day);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == picView
                || v == nameView
                || v == descView
                || v == signView
                || v == downloadIconView) {
            // 点击单元格
        } else if (v == downloadLayout) {
            // 点击下载区域
        } else {
            // 点击空白处
        }
    }

    /**
     * Returning true marks the long press as consumed, so Android does not deliver a click for the
     * same press.
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }

}
