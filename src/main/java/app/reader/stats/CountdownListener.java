/*
 * Callbacks from ReaderCountdown, each carrying the timer id so one listener can serve several
 * timers.
 */
package app.reader.stats;

public interface CountdownListener {
    void onFinished(int id);

    void onTick(int id, int seconds);
}
