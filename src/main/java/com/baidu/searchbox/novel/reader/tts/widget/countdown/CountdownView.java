package com.baidu.searchbox.novel.reader.tts.widget.countdown;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.novel.tts.countdown.CountdownState;
import app.novel.tts.countdown.TickCountdownTimer;

/**
 * The line of the speech timer menu that shows the time left before speech pauses.
 */
public class CountdownView extends TextView {
    public final String label;
    /** Whether the timer this view shows is counting down. */
    public boolean running;
    public int seconds;

    public CountdownView(Context context, String label) {
        super(context);
        this.label = label;
        setText(label);
    }

    public static boolean isRunning(CountdownView view) {
        return view.running;
    }

    public static void setRunning(CountdownView view, boolean running) {
        view.running = running;
    }

    /** Stops the speech timer; nothing is counted down any more. */
    public void stopTimer() {
        TickCountdownTimer timer = CountdownState.timer;
        if (timer != null) {
            timer.cancel();
        }
        CountdownState.remainingSeconds = 0;
        CountdownState.setText(null);
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    /** Shows the label with the time left (mm:ss), or the label alone without one. */
    public void update(String text, long remainingSeconds, boolean selected) {
        setText(TextUtils.isEmpty(text) ? label : label + "  " + text);
        setSelected(selected);
    }
}
