/*
 * Builds a looping pulse from an inflated layout: an outer view grows to three times its size
 * while fading out, and an inner view briefly swells and settles. init creates five float
 * animators that repeat without end. Attaching to a window plays them together in a new
 * AnimatorSet with a 3000 ms duration each, and detaching cancels that set.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.example.novelaarmerge.R;

import novel.video.ad.listeners.PulseInterpolator;

public class NovelDownLoadAnimView extends FrameLayout {
    public ObjectAnimator innerScaleXAnimator;
    public ObjectAnimator innerScaleYAnimator;
    public ObjectAnimator outerScaleXAnimator;
    public ObjectAnimator outerScaleYAnimator;
    public ObjectAnimator outerAlphaAnimator;
    public AnimatorSet animatorSet;

    public NovelDownLoadAnimView(Context context) {
        super(context, null, 0);
        init(context);
    }

    public NovelDownLoadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public NovelDownLoadAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Repeat count -1 is ObjectAnimator.INFINITE, so each animator loops until its set is
     * cancelled.
     */
    public final ObjectAnimator createAnimator(View view, String str, Interpolator interpolator, float... values) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, str, values);
        ofFloat.setInterpolator(interpolator);
        ofFloat.setRepeatCount(-1);
        return ofFloat;
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.novel_ad_video_download_layout, this);
        // Lets the outer view, scaled up to 3x, draw past its own bounds inside this layout
        // instead of being cut off.
        setClipChildren(false);
        View findViewById = findViewById(R.id.outter_anim);
        View findViewById2 = findViewById(R.id.inner_anim);
        // The eleven values are spread over ten equal fractions of the 3000 ms run, 300 ms each
        // before the interpolator reshapes time. The result is a quick swell to 1.05, then a small
        // wobble back to 1.0.
        this.innerScaleXAnimator = createAnimator(findViewById2, "scaleX", new PulseInterpolator(1), 1.0f, 1.05f, 1.0f, 1.003f, 1.006f, 1.008f, 1.01f, 1.007f, 1.003f, 1.0f, 1.0f);
        // scaleY rises to 1.15 only in its first step and holds 1.0 for the rest of the cycle.
        this.innerScaleYAnimator = createAnimator(findViewById2, "scaleY", new PulseInterpolator(2), 1.0f, 1.15f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
        this.outerScaleXAnimator = createAnimator(findViewById, "scaleX", new PulseInterpolator(0), 1.0f, 3.0f);
        this.outerScaleYAnimator = createAnimator(findViewById, "scaleY", new PulseInterpolator(0), 1.0f, 3.0f);
        this.outerAlphaAnimator = createAnimator(findViewById, "alpha", new PulseInterpolator(0), 1.0f, 0.0f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ObjectAnimator[] objectAnimatorArr;
        if (!(this.innerScaleXAnimator == null || this.innerScaleYAnimator == null || this.outerScaleXAnimator == null || this.outerScaleYAnimator == null || this.outerAlphaAnimator == null)) {
            objectAnimatorArr = new ObjectAnimator[]{this.innerScaleXAnimator, this.innerScaleYAnimator, this.outerScaleXAnimator, this.outerScaleYAnimator, this.outerAlphaAnimator};
            if (objectAnimatorArr.length != 0) {
                // Each attach builds a fresh set from the same five animators.
                this.animatorSet = new AnimatorSet();
                this.animatorSet.playTogether(objectAnimatorArr);
                this.animatorSet.setDuration(3000L);
                this.animatorSet.start();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animatorSet != null) {
            // Cancelling stops the endless loops so they no longer run after the view leaves the
            // window.
            this.animatorSet.cancel();
        }
    }
}
