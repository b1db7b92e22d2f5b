package app.reader.action;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Runnable that calls startPlay() on the voice play manager.
 */
public class PlayTask implements Runnable {
    public final VoicePlayManager manager;

    public PlayTask(VoicePlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Same call VoicePlayManager makes to start playback elsewhere in this package.
        manager.startPlay();
    }
}
