package app.reader.action;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Calls h() and then c() on the owner's voice play manager.
 */
public class VoicePlaybackResetTask implements Runnable {
    public final VoicePlayStartTask owner;

    public VoicePlaybackResetTask(VoicePlayStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // h runs before c on the same manager held by the owning VoicePlayStartTask.
        VoicePlayManager.h(owner.manager);
        VoicePlayManager.c(owner.manager);
    }
}
