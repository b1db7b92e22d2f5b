/*
 * Click handler for the speech timing option that clears any countdown and starts one with an
 * empty label and zero duration. It then refreshes the minute option backgrounds, flushes pending
 * updates and reports the click.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import app.reader.stats.VoiceSettings;

public class SpeechTimingClickListener implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public SpeechTimingClickListener(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    public void onClick(View view) {
        VoiceSettings.state = 0;
        if (SpeechControlMenuView.isTimerRunning(this.menuView)) {
            // A running timer is cancelled before the new countdown starts, so the two never run
            // at once.
            SpeechControlMenuView.cancelCountDown(this.menuView);
        }
        this.menuView.startCountDown("", 0L, false);
        SpeechControlMenuView.updateMinuteBackgrounds(this.menuView);
        SpeechControlMenuView.flushPendingUpdates(this.menuView);
        SpeechControlMenuView.reportDingshiClick(this.menuView, "timing_tts");
    }
}
