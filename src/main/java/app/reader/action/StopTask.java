package app.reader.action;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Runnable that calls resumePlayback() on the voice play manager.
 */
public class StopTask implements Runnable {
    public final VoicePlayManager manager;

    public StopTask(VoicePlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Same call used on the idle phone state when nothing needs resuming.
        manager.resumePlayback();
    }
}
