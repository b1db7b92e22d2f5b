/*
 * Bottom promotion bar shown under the ad video, with an icon, a name, a title and a single action
 * button. bind stores the icon source and the click listener and fills in the texts. It then wires
 * the download button when a download task is given, or the detail button otherwise, applies the
 * theme colours and shows the bar. refreshAppearance reuses the stored useBitmap and iconUrl, so
 * each theme refresh reloads the icon. onClick sends taps on the icon, name and title to the
 * matching DetailAdAction calls, and any other registered tap goes to clickHotArea.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.ad.action.DetailAdAction;
import novel.ad.action.SimpleAdAction;
import app.novel.ad.video.buttons.large.DetailBottomActionListener;
import app.novel.ad.video.buttons.large.DetailButtonClickListener;
import app.image.ImageLoader;
import app.theme.NightMode;

/**
 * 视频播放底部的推广信息条，包括icon、名称、title和详情/下载按钮
 */
public class NovelAdVvBottomViewLarge extends BaseNovelCustomView {

    public ImageView iconBitmap;
    public NovelContainerImageView iconImage;
    public TextView nameText;
    public NovelNoPaddingTextView titleText;
    public NovelAdVvBottomDetailBtnView detailBtn;
    public NovelAdVvBottomDownloadBtnView downloadBtn;

    /**
     * This is assigned only near the end of bind. Before that, onClick finds it null and ignores
     * taps.
     */
    public DetailAdAction listener;

    public NovelAdVvBottomViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isNightModeSupported() {
        return true;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // Expects initViews to have found the icon, name and title views, since they are
        // dereferenced here without null checks.
        this.setOnClickListener(this);
        iconImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        iconBitmap = (ImageView) findViewById(R.id.iv_icon_bitmap);
        iconImage = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        nameText = (TextView) findViewById(R.id.tv_name);
        titleText = (NovelNoPaddingTextView) findViewById(R.id.tv_title);
        detailBtn = (NovelAdVvBottomDetailBtnView) findViewById(R.id.bottom_detail_btn_view);
        downloadBtn = (NovelAdVvBottomDownloadBtnView) findViewById(R.id.bottom_download_btn_view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_large;
    }

    /**
     * Stored by bind so that later refreshAppearance calls can reload the same icon from the same
     * source.
     */
    public String iconUrl;
    public boolean useBitmap;

    @Override
    public void refreshAppearance() {
        // Reads the global NightMode state rather than the view's own isNightMode.
        boolean night = NightMode.isNightMode();
        // With useBitmap set, the bitmap view is loaded and shown even for an empty url. The
        // container image path is skipped when iconUrl is empty, which leaves its visibility
        // unchanged.
        if (useBitmap) {
            if (iconBitmap != null) {
                ImageLoader.loadBitmap(iconBitmap, iconUrl);
                iconBitmap.setVisibility(VISIBLE);
            }
        } else if (iconImage != null && !TextUtils.isEmpty(iconUrl)) {
            iconImage.setImageURI(iconUrl);
            iconImage.setVisibility(VISIBLE);
        }
        if (nameText != null) {
            nameText.setTextColor(night ? 0xFF999999 : Color.WHITE);
        }
        if (titleText != null) {
            titleText.setTextColor(night ? 0x7FFFFFFF : Color.WHITE);
        }
    }

    public void bind(boolean useBitmap, String iconUrl, String name, String title, AdDownloadTask task, SimpleAdAction adListener, DetailAdAction listener,
                     NovelAdInnerDetailBtnView.Callback detailCallback, NovelAdVvBottomDownloadBtnView.Callback downloadCallback) {
        this.useBitmap = useBitmap;
        this.iconUrl = iconUrl;
        // Makes the same icon choice as refreshAppearance, which runs again at the end of this
        // method.
        if (useBitmap) {
            if (iconBitmap != null) {
                ImageLoader.loadBitmap(iconBitmap, iconUrl);
                iconBitmap.setVisibility(VISIBLE);
            }
        } else if (iconImage != null && !TextUtils.isEmpty(iconUrl)) {
            iconImage.setImageURI(iconUrl);
            iconImage.setVisibility(VISIBLE);
        }
        if (nameText != null) {
            nameText.setText(name);
        }
        if (titleText != null) {
            titleText.setTextNoPadding(title);
        }
        // A non-null task selects download mode. For example, an ad with a task shows downloadBtn
        // and never touches detailBtn, while a null task shows only detailBtn. If the chosen
        // button is missing from the layout, no button is wired.
        if (task != null) {
            if (downloadBtn != null) {
                downloadBtn.setDownloadMode(task);
                // The task is resumed right after it is attached to the button, and only when
                // downloadBtn exists.
                task.resume();

                downloadBtn.setListener(new DetailBottomActionListener(this, adListener));
                downloadBtn.setCallback(downloadCallback);
                downloadBtn.setVisibility(VISIBLE);
            }
        } else {
            if (detailBtn != null) {
                detailBtn.setOnClickListener(new DetailButtonClickListener(this, adListener));
                detailBtn.setCallback(detailCallback);
                detailBtn.setVisibility(VISIBLE);
            }
        }

        // Stored after the buttons are wired; refreshAppearance then recolours the texts and the
        // bar is made visible last.
        this.listener = listener;
        refreshAppearance();

        this.setVisibility(VISIBLE);
    }

    /**
     * Only buttons that are currently VISIBLE are touched. After bind with a task, the download
     * button animates, and the detail button is highlighted only if it is visible too.
     */
    public void updateButtons() {
        if (detailBtn != null && detailBtn.getVisibility() == View.VISIBLE) {
            detailBtn.showHighlight();
        }
        if (downloadBtn != null && downloadBtn.getVisibility() == View.VISIBLE) {
            downloadBtn.startDownloadAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The bar itself, and any other view that routes its clicks
        // here, falls through to clickHotArea.
        if (v == null) {
            return;
        }
        if (v == iconImage) {
            if (listener != null) {
                listener.clickIcon();
            }
        } else if (v == nameText) {
            if (listener != null) {
                listener.clickUsername();
            }
        } else if (v == titleText) {
            if (listener != null) {
                listener.clickTitle();
            }
        } else {
            if (listener != null) {
                listener.clickHotArea();
            }
        }
    }

}
