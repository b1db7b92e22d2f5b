/*
 * Runnable for the previous page of speech. It marks the view as refreshing. Only when reader
 * state has autoPlay set does it block manual page turns and ask the TTS player for the previous
 * part. In every case it then asks the reader to go to the current position.
 */
package app.novel.reader.player;

import app.main.core.novel.tts.player.message.ReaderMsgSender;
import reader.tts.player.TtsPlayer;

public class PrevPageTask implements Runnable {
    public final VoicePlayerController controller;

    public PrevPageTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.markRefreshing();
        // Unlike the next-page task, nothing is stopped when autoPlay is off.
        if (ReaderState.getInstance().autoPlay) {
            ReaderMsgSender.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            TtsPlayer.getInstance().playPrevious();
        }
        VoicePlayerController.getInstance().gotoPosition();
    }
}
