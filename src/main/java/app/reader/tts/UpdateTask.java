/*
 * Toggles playback through TtsBridge when run; the controller argument is not stored.
 */
package app.reader.tts;

public class UpdateTask implements Runnable {

    public UpdateTask(SpeechController controller) {
    }

    @Override
    public void run() {
        TtsBridge.getInstance().togglePlayback();
    }
}
