/*
 * Handles a tap on the chapter-end sleep option of a SpeechControlMenuView: it records state 5,
 * replaces any running countdown with an empty zero-length one, refreshes the menu and tells its
 * timer listener that the timer is off.
 */
package app.novel.reader.core.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import app.reader.stats.VoiceSettings;

/**
 * The speech menu's "end of chapter" sleep option: any countdown stops and the option is marked.
 */
public class SpeechChapterEndClickListener implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public SpeechChapterEndClickListener(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    public void onClick(View view) {
        // State 5 marks the chapter-end option.
        VoiceSettings.state = 5;
        if (SpeechControlMenuView.isTimerRunning(this.menuView)) {
            SpeechControlMenuView.cancelCountDown(this.menuView);
        }
        // The minute options pass a label, a length in milliseconds and true; this option passes
        // an empty label, 0 and false.
        this.menuView.startCountDown("", 0L, false);
        SpeechControlMenuView.updateMinuteBackgrounds(this.menuView);
        SpeechControlMenuView.flushPendingUpdates(this.menuView);
        BMenuView.SpeechTimerListener listener = SpeechControlMenuView.getSpeechTimerListener(this.menuView);
        if (listener != null) {
            listener.onTimerStateChanged(false);
        }
        SpeechControlMenuView.reportDingshiClick(this.menuView, "timing_chapter");
    }
}
