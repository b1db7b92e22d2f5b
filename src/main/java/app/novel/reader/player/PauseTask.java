/*
 * Runnable posted by pauseVoice once the position is stored. It pauses the TTS player, sets any
 * attached view to PAUSE, and requests a reset and repaint. Unlike PausePlayingTask, it leaves the
 * reader's play state unchanged.
 */
package app.novel.reader.player;

import app.novel.reader.player.callback.PlayerView;
import reader.tts.player.TtsPlayer;

public class PauseTask implements Runnable {
    public final VoicePlayerController controller;

    public PauseTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        TtsPlayer.getInstance().pause();
        PlayerView view = ReaderState.getInstance().view;
        if (view != null) {
            view.setPlayState(PlaybackState.PAUSE);
        }
        controller.resetAndRepaint();
    }
}
