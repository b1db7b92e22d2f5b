package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import novel.sdk.app.report.AdConfig;
import app.reader.state.ProgressListener;

public class BdReaderlLottieView extends LottieAnimationView implements ProgressListener {
    public BdReaderlLottieView(Context context) {
        super(context);
    }

    public BdReaderlLottieView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BdReaderlLottieView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // app.reader.state.ProgressListener
    public void onProgress(int i) {
        AdConfig.loadAnimation(this, i == 0 ? "lottie/tts/playing_light.json" : "lottie/tts/playing_night.json", "lottie/tts/images", 0);
    }

    @Override // app.reader.state.ProgressListener
    public void onSelect(int i) {
        cancelAnimation();
        // Value 0 picks the light playing animation and any other value picks the night one.
        AdConfig.loadAnimation(this, i == 0 ? "lottie/tts/playing_light.json" : "lottie/tts/playing_night.json", "lottie/tts/images", 0);
        playAnimation();
        // The progress is reset to the first frame only when the animation is not running, so the new theme does
        // not open on a stale frame.
        if (!isAnimating()) {
            setProgress(0.0f);
        }
    }
}
