/*
 * Runnable posted by playVoice. It stops the TTS player outright, shows the paused look on any
 * attached view, records PAUSE_PLAYING as the reader's play state, and asks the reader to reset
 * and repaint the page.
 */
package app.novel.reader.player;

import app.novel.reader.player.callback.PlayerView;
import reader.tts.player.TtsPlayer;

public class PausePlayingTask implements Runnable {
    public final VoicePlayerController controller;

    public PausePlayingTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        TtsPlayer.getInstance().stop();
        PlayerView view = ReaderState.getInstance().view;
        if (view != null) {
            view.updatePlayState(PlaybackState.PAUSE);
        }
        ReaderState.getInstance().playState = PlaybackState.PAUSE_PLAYING;
        controller.resetAndRepaint();
    }
}
