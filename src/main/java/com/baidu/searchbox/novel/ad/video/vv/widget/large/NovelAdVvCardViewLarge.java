/*
 * Promotion card shown over the ad video, with an icon, a name, a title, one action button and a
 * close icon. initViews styles both candidate buttons once. bind then fills the texts, wires and
 * refreshes the download button when a task is given or the detail button otherwise, stores the
 * listener and callback, applies the theme and shows the card. onClick routes taps to
 * DetailAdAction, and a tap on the close icon hides the card, reports the close and fades in the
 * bottom view of the owner's mask layer.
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
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.ad.util.NovelUiUtils;
import novel.ad.action.DetailAdAction;
import app.novel.ad.video.buttons.large.CardActionListener;
import app.novel.ad.video.buttons.large.CardClickListener;
import app.novel.ad.video.buttons.large.CardViewListenerStub;
import app.theme.NightMode;

/**
 * 视频播放界面的推广卡片，包括icon、名称、title、详情/下载按钮和关闭按钮
 */
public class NovelAdVvCardViewLarge extends BaseNovelCustomView {

    public RelativeCardView rootCard;
    public NovelContainerImageView iconImage;
    public TextView nameText;
    public NovelNoPaddingTextView titleText;
    public NovelAdVvBottomDetailBtnView detailBtn;
    public NovelAdVvBottomDownloadBtnView downloadBtn;
    public ImageView closeIcon;

    public DetailAdAction listener;
    /**
     * The close handler casts this to CardViewListenerStub to reach its owner's maskLayer, so any
     * non-null callback passed to bind must be of that type.
     */
    public CardCallback callback;

    /**
     * Declares no methods. Instances serve only to reach the owning mask layer on close.
     */
    public interface CardCallback {
    }

    public NovelAdVvCardViewLarge(Context context, AttributeSet attrs) {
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

    /**
     * Relies on initViews having found the icon, name, title and close views, since none is
     * null-checked here.
     */
    @Override
    public void initListeners() {
        this.setOnClickListener(this);
        iconImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        titleText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        rootCard = (RelativeCardView) findViewById(R.id.root_layout);

        iconImage = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        nameText = (TextView) findViewById(R.id.tv_name);
        titleText = (NovelNoPaddingTextView) findViewById(R.id.tv_title);
        detailBtn = (NovelAdVvBottomDetailBtnView) findViewById(R.id.card_detail_btn_view);
        // Both buttons are prepared here, before bind decides which one to show.
        if (detailBtn != null) {
            detailBtn.applyCardStyle();
        }
        downloadBtn = (NovelAdVvBottomDownloadBtnView) findViewById(R.id.card_download_btn_view);
        if (downloadBtn != null) {
            downloadBtn.markFailed();
        }
        closeIcon = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_card_large;
    }

    public String iconUrl;

    @Override
    public void refreshAppearance() {
        boolean night = NightMode.isNightMode();
        // Unlike the bottom bar, this only reloads the icon image and never changes its
        // visibility. An empty iconUrl leaves the image as it was.
        if (iconImage != null && !TextUtils.isEmpty(iconUrl)) {
            iconImage.setImageURI(iconUrl);
        }

        if (rootCard != null) {
            rootCard.setCardBackgroundColor(night ? 0xFF222222 : Color.WHITE);
        }
        if (nameText != null) {
            nameText.setTextColor(night ? 0xFF666666 : Color.BLACK);
        }
        if (titleText != null) {
            titleText.setTextColor(night ? 0xFF444444 : 0xFF333333);
        }
        if (closeIcon != null) {
            closeIcon.setImageResource(night ? R.drawable.novel_ic_video_card_close_icon_night
                    : R.drawable.novel_ic_video_card_close_icon_day);
        }
    }

    public void bind(String iconUrl, String name, String title, AdDownloadTask task, DetailAdAction listener,
                     NovelAdInnerDetailBtnView.Callback detailCallback, NovelAdVvBottomDownloadBtnView.Callback downloadCallback, CardCallback callback) {
        this.iconUrl = iconUrl;
        if (iconImage != null && !TextUtils.isEmpty(iconUrl)) {
            iconImage.setImageURI(iconUrl);
        }
        if (nameText != null) {
            nameText.setText(name);
        }
        if (titleText != null) {
            titleText.setTextNoPadding(title);
        }
        // Same rule as the bottom bar: a task shows the download button, and a null task shows the
        // detail button. Here each chosen button also gets its own refreshAppearance before it is
        // shown.
        if (task != null) {
            if (downloadBtn != null) {
                downloadBtn.setDownloadMode(task);
                task.resume();

                // The download listener receives the DetailAdAction directly, whereas the bottom
                // bar passes a SimpleAdAction.
                downloadBtn.setListener(new CardActionListener(this, listener));
                downloadBtn.setCallback(downloadCallback);
                downloadBtn.refreshAppearance();
                downloadBtn.setVisibility(VISIBLE);
            }
        } else {
            if (detailBtn != null) {
                detailBtn.setOnClickListener(new CardClickListener(this, listener));
                detailBtn.setCallback(detailCallback);
                detailBtn.refreshAppearance();
                detailBtn.setVisibility(VISIBLE);
            }
        }

        this.listener = listener;
        // A null callback is allowed; closing the card then skips the fade of the bottom view.
        this.callback = callback;
        refreshAppearance();

        this.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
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
        } else if (v == closeIcon) {
            // The card is hidden first, and the close is then reported as "cardclose" through the
            // listener, if there is one.
            this.setVisibility(GONE);
            if (listener != null) {
                listener.reportAfdClick("cardclose");
            }
            if (callback != null) {
                // after closing the card, animate the mask layer's bottom view
                View bottomView = NovelAdVvMaskLayerViewLarge.getBottomView(((CardViewListenerStub) callback).owner.maskLayer);
                // Fades the mask layer's bottom view from 0 to 1 with duration 750, as passed to
                // fadeView.
                NovelUiUtils.fadeView(bottomView, 0, 1, 750);
            }
        } else {
            // Taps on the card root, and any other routed view, count as hot-area clicks.
            if (listener != null) {
                listener.clickHotArea();
            }
        }
    }

}
