/*
 * Resumes voice playback through VoicePlayerController when the reader reports event 1. Every
 * other event is ignored, and so is the params value. TtsTrialManager.launchTts installs it as
 * NovelUtility.rewardListener.
 */
package app.novel.tts.reward;

import app.novel.reader.player.VoicePlayerController;
import app.reader.state.SizeListener;

/**
 * 阅读器事件监听，事件为 1 时恢复朗读
 */
public class PlaybackEventListener implements SizeListener {

    public PlaybackEventListener(TtsTrialManager manager) {
    }

    @Override
    public void onSizeChanged(int event, int params) {
        if (event != 1) {
            return;
        }
        VoicePlayerController.getInstance().resumeVoice();
    }
}
