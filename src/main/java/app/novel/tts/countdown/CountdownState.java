/*
 * Holds the countdown as static shared state: the active timer, the seconds left and the latest
 * text. setText pushes that text to the reader's player view as its cover. startCountdown replaces
 * the timer, and TickCountdownTimer writes back through setText on each tick and at finish.
 */
package app.novel.tts.countdown;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;

import app.novel.reader.player.ReaderState;
import app.novel.reader.player.callback.PlayerView;

/**
 * 倒计时状态与计时器工厂
 */
public abstract class CountdownState {

    public static TickCountdownTimer timer;
    public static int remainingSeconds = 0;
    public static String currentText;
    public static String displayText;
    public static CountdownMenuView menuView;

    public static void setText(String text) {
        currentText = text;
        displayText = "";
        // The cover shows text only while seconds remain and the text is non-empty, but
        // currentText always keeps what was passed.
        if (remainingSeconds > 0 && !TextUtils.isEmpty(text)) {
            displayText = text;
        }
        // While the reader is loading, the text is stored but not pushed to the view.
        if (ReaderState.getInstance().loading) {
            return;
        }
        PlayerView view = ReaderState.getInstance().view;
        if (view != null) {
            view.setCover(displayText);
        }
    }

    public static String getText() {
        return currentText;
    }

    public static TickCountdownTimer startCountdown(long millis) {
        // A zero or negative duration keeps the current timer, which may be null. Otherwise the
        // old timer is cancelled and replaced by one that is not started here.
        if (millis <= 0) {
            return timer;
        }
        CountDownTimer existing = timer;
        if (existing != null) {
            existing.cancel();
        }
        timer = new TickCountdownTimer(millis);
        return timer;
    }

    public static TickCountdownTimer getTimer() {
        return timer;
    }
}
