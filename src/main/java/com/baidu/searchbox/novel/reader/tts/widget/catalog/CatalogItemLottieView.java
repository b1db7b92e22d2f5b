/*
 * A Lottie animation view used as the chapter row's voice indicator, driven through
 * ProgressListener callbacks. onProgress schedules a LottiePlayRunnable 50 ms later on this view,
 * and onSelect restarts the animation from its beginning.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.reader.state.ProgressListener;
import reader.tts.catalog.LottiePlayRunnable;

public class CatalogItemLottieView extends LottieAnimationView implements ProgressListener {
    public CatalogItemLottieView(Context context) {
        super(context);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onProgress(int progress) {
        // The runnable is posted to this view's message queue rather than run now, so it runs
        // after the current layout pass.
        postDelayed(new LottiePlayRunnable(this, progress), 50);
    }

    @Override
    public void onSelect(int progress) {
        // After cancelling, the animation is not running, so the progress is reset to 0 and play
        // starts from the first frame. The argument is not used.
        cancelAnimation();
        if (!isAnimating()) {
            setProgress(0.0f);
        }
        playAnimation();
    }
}
