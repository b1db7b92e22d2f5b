/*
 * Lottie view that acts as a ProgressListener for a shelf item. On either callback it loads the
 * light animation asset when the argument is 0 and the night asset otherwise, both with the same
 * image folder. Only onSelect restarts playback; onProgress just swaps the loaded asset.
 */
package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.reader.state.ProgressListener;
import novel.sdk.app.report.AdConfig;

public class ShelfItemLottieView extends LottieAnimationView implements ProgressListener {
    public ShelfItemLottieView(Context context) {
        super(context);
    }

    public ShelfItemLottieView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShelfItemLottieView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Cancels first so that the new asset starts clean, for example i = 1 loads the night zip; the
     * progress is reset to 0 when nothing is animating, then playback starts.
     */
    @Override
    public void onSelect(int i) {
        cancelAnimation();
        AdConfig.loadAnimation(this, i == 0 ? "lottie/shelf/tts_playing_light.zip" : "lottie/shelf/tts_playing_night.zip",
                "lottie/tts/images", 0);
        if (!isAnimating()) {
            setProgress(0.0F);
        }
        playAnimation();
    }

    /**
     * Reloads the asset for the given mode without calling playAnimation, so playback is not
     * restarted here.
     */
    @Override
    public void onProgress(int i) {
        AdConfig.loadAnimation(this, i == 0 ? "lottie/shelf/tts_playing_light.zip" : "lottie/shelf/tts_playing_night.zip",
                "lottie/tts/images", 0);
    }
}
