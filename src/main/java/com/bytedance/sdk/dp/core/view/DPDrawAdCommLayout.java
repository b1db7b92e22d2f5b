/*
 * Lays out the ad page's shared overlay in code: a right-hand column with the avatar above the
 * music disc, and a single-line scrolling text at the bottom left, both lifted by margins derived
 * from the bottom offset. setBottomOffset stores the offset and recomputes the margins through
 * applyMargins. startAnim, stopAnim and release drive the disc and the scrolling text together,
 * and refreshView returns the overlay to its start state.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.proguard.draw.DrawAdapter;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;

/**
 * The parts a draw ad page shares with a video page: the advertiser's avatar and the spinning
 * music disc on the right, the running line at the bottom, all kept above the host's bottom
 * offset.
 */
public class DPDrawAdCommLayout extends FrameLayout {
    /**
     * Vertical column that carries the avatar and the music disc; its margins are set in
     * applyMargins.
     */
    private final LinearLayout column;
    private final DPCircleImage avatarView;
    private final DPMusicLayout musicLayout;
    private final DPMarqueeView marqueeView;
    private DrawAdapter.DrawCallback clickDrawListener;
    private int bottomOffset;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        avatarView = new DPCircleImage(context);
        int avatar = DensityUtils.dpToPx(48);
        // The avatar is a fixed 48dp square, converted to pixels for the current screen.
        column.addView(avatarView, new LinearLayout.LayoutParams(avatar, avatar));
        musicLayout = new DPMusicLayout(context);
        int disc = DensityUtils.dpToPx(45);
        LinearLayout.LayoutParams discParams = new LinearLayout.LayoutParams(disc, disc);
        // 24dp gap between the avatar and the disc.
        discParams.topMargin = DensityUtils.dpToPx(24);
        column.addView(musicLayout, discParams);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));

        marqueeView = new DPMarqueeView(context);
        marqueeView.setTextColor(Color.WHITE);
        marqueeView.setSingleLine(true);
        addView(marqueeView, new LayoutParams(DensityUtils.dpToPx(160), LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.BOTTOM));
        // Runs once here with bottomOffset still 0, so the parts start at their base margins (72dp
        // and 16dp).
        applyMargins();
    }

    public void setClickDrawListener(DrawAdapter.DrawCallback listener) {
        this.clickDrawListener = listener;
    }

    /**
     * The host's bottom offset, in dp, that the parts keep clear of.
     */
    public void setBottomOffset(int offset) {
        // Negative offsets are clamped to 0 so the parts never drop below their base margins.
        this.bottomOffset = Math.max(0, offset);
        applyMargins();
    }

    private void applyMargins() {
        // Example: an offset of 50dp gives the column a bottom margin of 50 + 72 = 122dp and the
        // text 50 + 16 = 66dp, each converted to pixels.
        int base = DensityUtils.dpToPx(bottomOffset);
        // This cast holds because both views were added to this FrameLayout with
        // FrameLayout.LayoutParams before applyMargins first runs.
        LayoutParams columnParams = (LayoutParams) column.getLayoutParams();
        columnParams.bottomMargin = base + DensityUtils.dpToPx(72);
        columnParams.rightMargin = DensityUtils.dpToPx(12);
        // Setting the params back requests a new layout so the margin change shows.
        column.setLayoutParams(columnParams);
        LayoutParams marqueeParams = (LayoutParams) marqueeView.getLayoutParams();
        marqueeParams.bottomMargin = base + DensityUtils.dpToPx(16);
        marqueeParams.leftMargin = DensityUtils.dpToPx(12);
        marqueeView.setLayoutParams(marqueeParams);
    }

    /**
     * Back to the start state of a newly shown ad.
     */
    public void refreshView() {
        // Pauses rather than releases, so the disc keeps its rotation object for the next
        // startAnim.
        stopAnim();
        setMarqueeVisible(true);
        setVisibility(VISIBLE);
    }

    public DPCircleImage getAvatarView() {
        return avatarView;
    }

    public ImageView getMusicImgView() {
        return musicLayout.getIconView();
    }

    public void startAnim() {
        musicLayout.startAnim();
        marqueeView.startScroll();
    }

    public void stopAnim() {
        // Pausing keeps the disc's rotation object; release drops it instead.
        musicLayout.pauseAnim();
        marqueeView.pauseScroll();
    }

    public void setMarqueeVisible(boolean visible) {
        marqueeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void release() {
        // Unlike stopAnim, this also discards the disc's rotation, so a later startAnim builds a
        // fresh one.
        musicLayout.stopAnim();
        marqueeView.stopScroll();
    }
}
