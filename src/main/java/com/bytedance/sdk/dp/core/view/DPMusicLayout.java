/*
 * Frame holding a round image of 27dp, centred, that the whole frame spins around its own centre,
 * one turn every 4 s, endlessly. The rotation is built lazily on the first startAnim and reused;
 * pauseAnim keeps it, while stopAnim discards it.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The spinning music disc of a video, with the music's cover in it.
 */
public class DPMusicLayout extends FrameLayout {
    private final ImageView iconView;
    private RotateAnimation rotation;

    public DPMusicLayout(Context context) {
        this(context, null);
    }

    public DPMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new DPCircleImage(context);
        // 27dp converted to pixels with the screen density.
        int size = (int) (27 * context.getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void startAnim() {
        // Built once and reused on later starts until stopAnim clears it.
        if (rotation == null) {
            // 0 to 360 degrees around the view's own centre (0.5 of its width and height).
            rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotation.setDuration(4000);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
        }
        startAnimation(rotation);
    }

    public void pauseAnim() {
        clearAnimation();
    }

    public void stopAnim() {
        clearAnimation();
        // Dropping the reference makes the next startAnim build a new rotation.
        rotation = null;
    }
}
