package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import app.novel.detail.NovelLog;
import app.novel.ad.video.buttons.DetailBtnCallback;
import app.novel.ad.video.buttons.DetailBtnThemeUpdater;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;

/**
 * The "view details" button under a video ad. It reuses the inline-ad detail button (its card,
 * icon and text views and its pending/animating flags) with the video ad's colours: a translucent
 * white resting look that turns orange over one second when highlighted.
 */
public class NovelAdVvBottomDetailBtnView extends NovelAdInnerDetailBtnView {

    public NovelAdVvBottomDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isNightModeOf(NovelAdVvBottomDetailBtnView view) {
        return view.isNightMode();
    }

    // ---- accessors the animation callbacks use (app.novel.ad.video.buttons)

    /** The highlight finished and the button waits for its colour reset. */
    public static boolean setStateE(NovelAdVvBottomDetailBtnView view, boolean pending) {
        return view.pending = pending;
    }

    public static boolean setStateEAlt(NovelAdVvBottomDetailBtnView view, boolean pending) {
        return view.pending = pending;
    }

    /** The highlight animation runs. */
    public static boolean setStateF(NovelAdVvBottomDetailBtnView view, boolean animating) {
        return view.animating = animating;
    }

    public static boolean setStateFAlt(NovelAdVvBottomDetailBtnView view, boolean animating) {
        return view.animating = animating;
    }

    public static RelativeCardView getCardView(NovelAdVvBottomDetailBtnView view) {
        return view.cardView;
    }

    public static RelativeCardView getCardViewAlt(NovelAdVvBottomDetailBtnView view) {
        return view.cardView;
    }

    public static ImageView getIconView(NovelAdVvBottomDetailBtnView view) {
        return view.iconView;
    }

    public static ImageView getIconViewAlt(NovelAdVvBottomDetailBtnView view) {
        return view.iconView;
    }

    public static TextView getDescView(NovelAdVvBottomDetailBtnView view) {
        return view.titleView;
    }

    public static TextView getDescViewAlt(NovelAdVvBottomDetailBtnView view) {
        return view.titleView;
    }

    /** Back to the resting colours once the highlight is over. */
    public static void resetColors(NovelAdVvBottomDetailBtnView view) {
        view.resetView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_detail_btn;
    }

    /** The resting look in the video ad's colours; clears pending. */
    @Override
    public void resetView() {
        new DetailBtnThemeUpdater(this).run();
    }

    /** On the end card the button shows its resting colours at once, before any bind. */
    public void applyCardStyle() {
        resetView();
    }

    @Override
    public void onAttach() {
        // Posted to the main thread so the theme update runs after attach, where view changes are
        // allowed.
        NovelHelper.postToMainThread(new DetailBtnThemeUpdater(this));
    }

    @Override
    public void showHighlight() {
        if (this.animating) {
            return;
        }
        // Night mode picks both ends of the colour animation, so day and night each animate
        // between their own pair.
        boolean isDefaultDark = isNightMode();
        this.pending = false;
        try {
            // These start and end colours match the download button's reset and failed colours;
            // change them together.
            int startColor = isDefaultDark ? 436207615 : 872415231;
            int endColor = isDefaultDark ? -8965612 : -43751;
            NovelUiUtils.animateBackgroundColor(this.cardView, startColor, endColor, 1000,
                    new DetailBtnCallback(this));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }
}
