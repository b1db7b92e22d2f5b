/*
 * Posted 300 ms after a trial dialog success, it speaks the current trial book's repeat-popup tip,
 * or nothing when no book is set.
 */
package app.novel.tts.menu.message;

import app.novel.reader.player.VoicePlayerController;
import app.main.core.novel.tts.player.message.TtsGuideIds;
import app.novel.tts.reward.TtsTrialManager;

public class TtsReminderTask implements Runnable {

    @Override
    public void run() {
        TtsTrialManager manager = TtsTrialManager.getInstance();
        if (manager.currentBook != null) {
            VoicePlayerController.getInstance().playMessage(TtsGuideIds.jiliVideoGuideId, manager.currentBook.repopupSoundTip);
        }
    }

    public TtsReminderTask(TrialDialogListener listener) {}
}
