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
 * Detail button that reuses the inner-ad detail button; the static helpers give callbacks access
 * to its fields and failed-state drawing.
 */
public class NovelAdVvBottomDetailBtnView extends NovelAdInnerDetailBtnView {

    public NovelAdVvBottomDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isNightModeOf(NovelAdVvBottomDetailBtnView view) {
        return view.isNightMode();
    }

    /**
     * Returns the value just assigned, so a caller can set the flag and test it in one expression.
     */
    public static boolean setFailed(NovelAdVvBottomDetailBtnView view, boolean failed) {
        return view.failed = failed;
    }

    public static void applyFailedState(NovelAdVvBottomDetailBtnView view) {
        view.showFailedState();
    }

    public static boolean setPaused(NovelAdVvBottomDetailBtnView view, boolean paused) {
        return view.paused = paused;
    }

    public static RelativeCardView getRootLayout(NovelAdVvBottomDetailBtnView view) {
        return view.rootLayout;
    }

    public static boolean updatePaused(NovelAdVvBottomDetailBtnView view, boolean paused) {
        return view.paused = paused;
    }

    public static RelativeCardView rootLayoutOf(NovelAdVvBottomDetailBtnView view) {
        return view.rootLayout;
    }

    public static boolean updateFailed(NovelAdVvBottomDetailBtnView view, boolean failed) {
        return view.failed = failed;
    }

    public static ImageView getIconView(NovelAdVvBottomDetailBtnView view) {
        return view.iconView;
    }

    public static ImageView iconViewOf(NovelAdVvBottomDetailBtnView view) {
        return view.iconView;
    }

    public static TextView getDescView(NovelAdVvBottomDetailBtnView view) {
        return view.descView;
    }

    public static TextView descViewOf(NovelAdVvBottomDetailBtnView view) {
        return view.descView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_detail_btn;
    }

    @Override
    public void onViewAttached() {
        // Posted to the main thread so the theme update runs after attach, where view changes are
        // allowed.
        NovelHelper.postToMainThread(new DetailBtnThemeUpdater(this));
    }

    @Override
    public void startAnimation() {
        // Night mode picks both ends of the colour animation, so day and night each animate
        // between their own pair.
        boolean isDefaultDark = isNightMode();
        // Clears paused first so a refresh during the animation does not treat the button as
        // paused.
        this.paused = false;
        try {
            // These start and end colours match the download button's reset and failed colours;
            // change them together.
            int startColor = isDefaultDark ? 436207615 : 872415231;
            int endColor = isDefaultDark ? -8965612 : -43751;
            // Fades the root background over 1000 ms; DetailBtnCallback is handed this view to act
            // when it finishes.
            NovelUiUtils.animateBackgroundColor(this.rootLayout, startColor, endColor, 1000,
                    new DetailBtnCallback(this));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }
}
