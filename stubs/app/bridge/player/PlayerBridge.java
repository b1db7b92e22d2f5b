// Stand-in for the speech engine's player bridge (no voice engine here): keeps the speech request it is given (the text to read, as the
// app's request JSON) and the play state it is told.
package app.bridge.player;

public class PlayerBridge {
    public static final int STOPPED = 0;
    public static final int PLAYING = 1;
    public static final int PAUSED = 2;

    private static PlayerBridge instance;

    public int state = STOPPED;
    /** The last speech request handed over: its content chunks hold the text to read. */
    public String request;

    public static synchronized PlayerBridge getInstance() {
        if (instance == null) {
            instance = new PlayerBridge();
        }
        return instance;
    }

    /** Reads the request's text from its start. */
    public void speak(String request) {
        this.request = request;
        state = PLAYING;
    }

    public void startPlayback() {
        state = PLAYING;
    }

    public void pausePlayback() {
        if (state == PLAYING) {
            state = PAUSED;
        }
    }

    public void stopPlayback() {
        state = STOPPED;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }
}
