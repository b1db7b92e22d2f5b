package app.novel.reader.core.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import app.reader.stats.VoiceSettings;

/**
 * The speech menu's 120-minute sleep timer: the countdown starts anew and its label shows it.
 */
public class SpeechTiming120ClickListener implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public SpeechTiming120ClickListener(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    public void onClick(View view) {
        // State 4 marks the 120-minute option; a running countdown is replaced.
        VoiceSettings.state = 4;
        if (SpeechControlMenuView.isTimerRunning(this.menuView)) {
            SpeechControlMenuView.cancelCountDown(this.menuView);
        }
        this.menuView.startCountDown("120:00", 120 * 60 * 1000L, true);
        SpeechControlMenuView.updateMinuteBackgrounds(this.menuView);
        SpeechControlMenuView.flushPendingUpdates(this.menuView);
        BMenuView.SpeechTimerListener listener = SpeechControlMenuView.getSpeechTimerListener(this.menuView);
        if (listener != null) {
            listener.onTimerStateChanged(true);
        }
        SpeechControlMenuView.reportDingshiClick(this.menuView, "timing_120");
    }
}
