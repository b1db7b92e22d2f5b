/*
 * Runnable posted by stopVoice. It stops the TTS player, sets any attached view to STOP, and
 * requests a reset and repaint. The reader's play state field is not touched.
 */
package app.novel.reader.player;

import app.novel.reader.player.callback.PlayerView;
import reader.tts.player.TtsPlayer;

public class StopTask implements Runnable {
    public final VoicePlayerController controller;

    public StopTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        TtsPlayer.getInstance().stop();
        PlayerView view = ReaderState.getInstance().view;
        if (view != null) {
            view.updatePlayState(PlaybackState.STOP);
        }
        controller.resetAndRepaint();
    }
}
