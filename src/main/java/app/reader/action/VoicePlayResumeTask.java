package app.reader.action;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Calls resumePlay() on the presenter's voice manager. It does nothing when there is no manager.
 */
public class VoicePlayResumeTask implements Runnable {

    public final BookReaderBridge controller;

    public VoicePlayResumeTask(BookReaderBridge readerPresenter) {
        this.controller = readerPresenter;
    }

    @Override
    public void run() {
        VoicePlayManager voicePlayManager = this.controller.voicePlayManager;
        if (voicePlayManager != null) {
            voicePlayManager.resumePlay();
        }
    }
}
