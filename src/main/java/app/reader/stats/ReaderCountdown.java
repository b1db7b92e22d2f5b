/*
 * CountDownTimer with a fixed one-second interval. It forwards each tick and the finish to an
 * optional CountdownListener, tagged with the id given at construction, and tracks in finished
 * whether it is still running.
 */
package app.reader.stats;

import android.os.CountDownTimer;

public class ReaderCountdown extends CountDownTimer {
    public CountdownListener listener;
    /**
     * Starts true, so a timer that was never started reads as finished. The first tick with time
     * left sets it to false and onFinish sets it back to true.
     */
    public boolean finished = true;
    public int id;

    public ReaderCountdown(long millisInFuture, int id) {
        super(millisInFuture, 1000L);
        this.id = id;
    }

    @Override
    public void onFinish() {
        this.finished = true;
        if (this.listener != null) {
            this.listener.onFinished(this.id);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > 0) {
            this.finished = false;
        }
        // Truncates to whole seconds: 2999 ms left reports 2.
        int seconds = (int) (millisUntilFinished / 1000L);
        if (this.listener != null) {
            this.listener.onTick(this.id, seconds);
        }
    }
}
