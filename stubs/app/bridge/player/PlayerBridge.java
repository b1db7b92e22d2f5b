// Stand-in for the speech engine's player bridge (no voice engine here): keeps the play state it is told.
package app.bridge.player;

public class PlayerBridge {
    public static final int STOPPED = 0;
    public static final int PLAYING = 1;
    public static final int PAUSED = 2;

    private static PlayerBridge instance;

    public int state = STOPPED;

    public static synchronized PlayerBridge getInstance() {
        if (instance == null) {
            instance = new PlayerBridge();
        }
        return instance;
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
