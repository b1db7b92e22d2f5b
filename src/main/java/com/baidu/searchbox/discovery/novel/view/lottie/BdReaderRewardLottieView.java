/*
 * Lottie view for a reward animation. onSelect loads the light or night file only when the theme
 * changes, rewinds and plays, and onProgress pauses playback.
 */
package com.baidu.searchbox.discovery.novel.view.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.reader.state.ProgressListener;

public class BdReaderRewardLottieView extends LottieAnimationView implements ProgressListener {
    /**
     * -1 means no animation has been loaded yet.
     */
    public int theme = -1;

    public BdReaderRewardLottieView(Context context) {
        super(context);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onProgress(int offset) {
        pauseAnimation();
    }

    @Override
    public void onSelect(int theme) {
        setProgress(0.f);
        if (this.theme < 0 || this.theme != theme) {
            // Theme 0 picks the light file; any other value picks the night file.
            String animationPath = theme == 0 ? "lottie/reward/playing_light.json"
                    : "lottie/reward/playing_night.json";
            setAnimation(animationPath);

        }
        // Only on the first selection: one repeat, so it plays twice, at 1.2 times speed.
        if (this.theme < 0) {
            setRepeatCount(1);
            setSpeed(1.2f);
        }
        this.theme = theme;
        playAnimation();
    }

}
