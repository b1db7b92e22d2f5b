/*
 * Runnable that holds one manager reference, fixed at construction, and passes it on when run; a
 * null reference is passed on as it is.
 */
package app.reader.action;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Forwards the stored manager to the static VoicePlayManager.stop.
 */
public class VoicePlayStopTask implements Runnable {

    public final VoicePlayManager manager;

    public VoicePlayStopTask(VoicePlayManager voicePlayManager) {
        this.manager = voicePlayManager;
    }

    @Override
    public void run() {
        VoicePlayManager.stop(this.manager);
    }
}
