package app.reader.action;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Calls clearSegmentStart() and then stop() on the owner's voice play manager.
 */
public class VoicePlaybackResetTask implements Runnable {
    public final VoicePlayStartTask owner;

    public VoicePlaybackResetTask(VoicePlayStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // clearSegmentStart runs before stop on the same manager held by the owning VoicePlayStartTask.
        VoicePlayManager.clearSegmentStart(owner.manager);
        VoicePlayManager.stop(owner.manager);
    }
}
