/*
 * Switches a Lottie view between a light and a night version of the same reader TTS animation in
 * response to ProgressListener callbacks. Both callbacks pass the chosen JSON file and the shared
 * image folder to AdConfig.loadAnimation. onSelect also cancels any running animation before
 * loading and starts playback afterwards.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.example.novelaarmerge.R;

import novel.sdk.app.report.AdConfig;
import app.reader.state.ProgressListener;
import novel.ad.util.NovelUiUtils;

public class BdReaderVoicelLottieView extends LottieAnimationView implements ProgressListener {
    public BdReaderVoicelLottieView(Context context) {
        super(context);
    }

    public BdReaderVoicelLottieView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BdReaderVoicelLottieView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Only this constructor sets the stop drawable up front; views built with the other two
        // constructors get it only once onSelect runs.
        setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_tts_ai_play_stop));
    }

    @Override // app.reader.state.ProgressListener
    public void onProgress(int i) {
        AdConfig.loadAnimation(this, i == 0 ? "lottie/tts/reader_vip_animation_light.json" : "lottie/tts/reader_vip_animation_night.json", "lottie/tts/images", 0);
    }

    @Override // app.reader.state.ProgressListener
    public void onSelect(int i) {
        cancelAnimation();
        // A value of 0 picks the light file, and every other value, negative ones included, picks
        // the night file.
        AdConfig.loadAnimation(this, i == 0 ? "lottie/tts/reader_vip_animation_light.json" : "lottie/tts/reader_vip_animation_night.json", "lottie/tts/images", 0);
        playAnimation();
        setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_tts_ai_play_stop));
    }
}
