/*
 * Runnable for the next page of speech. It marks the view as refreshing, then either blocks manual
 * page turns and has the TTS player play the next part, or stops speech when reader state is not
 * enabled. Either way it then asks the reader to go to the current position.
 */
package app.novel.reader.player;

import app.main.core.novel.tts.player.message.ReaderMsgSender;
import reader.tts.player.TtsPlayer;

public class NextPageTask implements Runnable {
    public final VoicePlayerController controller;

    public NextPageTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.markRefreshing();
        if (ReaderState.getInstance().enabled) {
            ReaderMsgSender.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            TtsPlayer.getInstance().playNext();
        } else {
            // stopVoice only posts a StopTask, so that stop runs after this task has finished.
            controller.stopVoice();
        }
        VoicePlayerController.getInstance().gotoPosition();
    }
}
