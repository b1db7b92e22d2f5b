/*
 * Ticks once per second and formats the time left as minutes and seconds. Each tick stores the
 * text in CountdownState and passes it to the listener. At finish it zeroes the remaining seconds,
 * signals the listener, pauses voice playback and clears the cover text.
 */
package app.novel.tts.countdown;

import android.os.CountDownTimer;

import app.util.text.builder.TextBuilder;
import app.novel.reader.player.VoicePlayerController;

/**
 * 每秒回调一次的倒计时器
 */
public class TickCountdownTimer extends CountDownTimer {

    /**
     * Must be a CountdownViewUpdater, because both callbacks cast it to that type.
     */
    public CountdownCallback listener;

    @Override
    public void onFinish() {
        CountdownState.remainingSeconds = 0;
        if (listener != null) {
            ((CountdownViewUpdater) listener).onCountdownUpdate(null, 0L, true);
        }
        VoicePlayerController.getInstance().pauseVoice();
        CountdownState.setText(null);
    }

    public TickCountdownTimer(long millisUntilFinished) {
        super(millisUntilFinished, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 65500 ms gives 65 seconds, so minutes is 1 and secondsPart is 5, and both
        // take the TextBuilder.concat prefix. Minutes are not capped, so 6000 seconds shows 100
        // minutes.
        long seconds = millisUntilFinished / 1000L;
        int totalSeconds = (int) seconds;
        int minutes = totalSeconds / 60;
        String minutesText = (minutes < 10 ? TextBuilder.concat("", "0") : "") + minutes + ":";

        int secondsPart = totalSeconds % 60;
        String text = (secondsPart < 10 ? TextBuilder.concat(minutesText, "0") : minutesText) + secondsPart;
        CountdownState.setText(text);
        if (listener != null) {
            ((CountdownViewUpdater) listener).onCountdownUpdate(text, seconds, false);
        }
    }
}
