/*
 * Turns the scroll view to the next page through TtsBridge.refresh, then resets the owner's
 * pauseStart to -1.
 */
package app.reader.tts;

public class ResetTask implements Runnable {

    public final SpeechController owner;

    public ResetTask(SpeechController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TtsBridge.getInstance().refresh();
        owner.pauseStart = -1L;
    }
}
