/*
 * Draws the end frame of a vertical video ad and routes taps on it. findViews binds the child
 * views from the layout named by getLayoutResId. refreshAppearance colours those views for day or
 * night mode and loads imageUrl into the icon. onStart makes this view the click listener for
 * itself and for the icon, name, next-page and replay views. onClick tells the tapped view apart
 * by reference and hands the tap to listener, cast to TailAdAction; a replay tap also restarts
 * videoPlayer and logs a click event. The listener, videoPlayer and imageUrl are public fields
 * that callers set.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvNextPageBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvReplayBtnView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import app.novel.reader.NovelAdUtils;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.util.NovelUiUtils;
import novel.ad.action.BaseAdAction;
import novel.ad.action.TailAdAction;
import app.novel.ad.video.listener.AdVideoListener;
import app.browser.bridge.AppEnv;
import novel.sdk.app.stat.ad.model.AdEventType;
import app.reader.manager.ReaderManager;

/**
 * 视觉竖版的结束占位组件，点击图标、名称、下一页、重播按钮及其他区域都有对应回调
 */
public class NovelAdVvEndFrameLayerViewLarge extends BaseNovelCustomView {

    /**
     * Child views stay null until findViews runs, and stay null if the layout lacks the id, so
     * every use below checks for null first.
     */
    public View rootLayout;
    public NovelContainerImageView iconImage;
    public NovelNoPaddingTextView nameText;
    public NovelNoPaddingTextView descText;
    public NovelNoPaddingTextView gradeText;
    public NovelRatingStarView gradeStar;
    public NovelNoPaddingTextView numDescText;
    public NovelDownloadBtnDefaultView downloadBtn;
    public NovelAdVvNextPageBtnView nextPageBtn;
    public NovelAdVvReplayBtnView replayBtn;

    /**
     * Set by the owner; onClick casts it to TailAdAction, so any other AdVideoListener
     * implementation throws ClassCastException on the first tap.
     */
    public AdVideoListener listener;
    /**
     * Only the replay tap uses it; when it is null a replay tap still reports and logs, but
     * nothing restarts.
     */
    public NovelBaseVideoPlayer videoPlayer;

    /**
     * Read only in refreshAppearance, so a new value shows on the next refresh; null or empty
     * leaves the icon as it was.
     */
    public String imageUrl;

    public NovelAdVvEndFrameLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttrs(AttributeSet attrs) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onStart() {
        // 注册点击监听
        this.setOnClickListener(this);
        if (iconImage != null) {
            iconImage.setOnClickListener(this);
        }
        if (nameText != null) {
            nameText.setOnClickListener(this);
        }

        if (nextPageBtn != null) {
            nextPageBtn.setOnClickListener(this);
        }

        if (replayBtn != null) {
            replayBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onStop() {
        // 注册点击监听
        this.setOnClickListener(this);
        if (iconImage != null) {
            iconImage.setOnClickListener(this);
        }
        if (nameText != null) {
            nameText.setOnClickListener(this);
        }

        if (nextPageBtn != null) {
            nextPageBtn.setOnClickListener(this);
        }

        if (replayBtn != null) {
            replayBtn.setOnClickListener(this);
        }
    }

    @Override
    public void findViews() {
        rootLayout = findViewById(R.id.end_frame_root_layout);
        iconImage = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        nameText = (NovelNoPaddingTextView) findViewById(R.id.tv_name);
        downloadBtn = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn);
        nextPageBtn = (NovelAdVvNextPageBtnView) findViewById(R.id.novel_next_page_btn);
        replayBtn = (NovelAdVvReplayBtnView) findViewById(R.id.novel_replay_btn);
        descText = (NovelNoPaddingTextView) findViewById(R.id.tv_desc);
        LinearLayout gradeLayout = (LinearLayout) findViewById(R.id.ll_grade);
        gradeText = (NovelNoPaddingTextView) findViewById(R.id.tv_grade_text);
        gradeStar = (NovelRatingStarView) findViewById(R.id.nrs_grade_star);
        numDescText = (NovelNoPaddingTextView) findViewById(R.id.tv_num_des);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_end_frame_layer_large;
    }

    @Override
    public void refreshAppearance() {
        boolean isNightMode = isNightMode();

        if (rootLayout != null) {
            // The background is a black scrim whose alpha is 0xCC (about 80%) at night and 0x99
            // (60%) by day.
            rootLayout.setBackgroundColor(isNightMode ? 0xCC000000 : 0x99000000);
        }

        if (iconImage != null && !TextUtils.isEmpty(imageUrl)) {
            iconImage.setImageURI(imageUrl);
        }

        if (nameText != null) {
            // As ARGB, Integer.MAX_VALUE is 0x7FFFFFFF, white at about half alpha, so night mode
            // dims the text rather than changing its hue.
            nameText.setTextColor(isNightMode ? Integer.MAX_VALUE : Color.WHITE);
        }

        if (descText != null) {
            descText.setTextColor(isNightMode ? Integer.MAX_VALUE : Color.WHITE);
        }

        if (gradeText != null) {
            gradeText.setTextColor(isNightMode ? Integer.MAX_VALUE : Color.WHITE);
        }

        if (numDescText != null) {
            numDescText.setTextColor(isNightMode ? Integer.MAX_VALUE : Color.WHITE);
        }

        if (gradeStar != null) {
            // The star drawables are set the same way in both modes; only the text and the
            // background depend on night mode.
            Drawable starColorDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_video_end_frame_color);
            Drawable starGrayDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_video_end_frame_gray);
            gradeStar.setStarColorDrawable(starColorDrawable);
            gradeStar.setStarGrayDrawable(starGrayDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Taps are matched by reference, so a tap on any view not listed here, including the root,
        // falls through to the hot-area branch at the end.
        if (v == iconImage) {
            if (listener != null) {
                ((TailAdAction) listener).clickTailIcon();
            }
        } else if (v == nameText) {
            if (listener != null) {
                ((TailAdAction) listener).clickTailUsername();
            }
        } else if (v == nextPageBtn) {

            if (listener != null) {
                ((TailAdAction) listener).clickNextPage();
            }
        } else if (v == replayBtn) {


            // The video restarts before the click is reported, and the report still runs when no
            // player is set.
            if (videoPlayer != null) {
                videoPlayer.replay();
            }

            if (listener != null) {
                BaseAdAction action = (TailAdAction) listener;
                action.reportAfdClick("replay");
                // Scroll mode 2 is sent as "0" and every other mode as "1"; for example, mode 1
                // gives "1".
                boolean isSecondMode = ReaderManager.getInstance(AppEnv.getAppContext()).getScrollMode() == 2;
                NovelAdUtils.logAdEventDeprecated(AdEventType.CLICK, AdEntrance.FEEDPAGE_TAIL, AdClickArea.TAIL_REPLAY_BUTTON,
                        action.extra, isSecondMode ? "0" : "1", null, null, "0");
            }

        } else {
            if (listener != null) {
                ((TailAdAction) listener).clickTailHotArea();
            }
        }
    }
}
