/*
 * Runnable posted by playAgain. It resumes the TTS player, sets any attached view to PLAYING, and
 * requests a reset and repaint. The reader's play state field is left as it is.
 */
package app.novel.reader.player;

import app.novel.reader.player.callback.PlayerView;
import reader.tts.player.TtsPlayer;

public class PlayTask implements Runnable {
    public final VoicePlayerController controller;

    public PlayTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        TtsPlayer.getInstance().play();
        PlayerView view = ReaderState.getInstance().view;
        if (view != null) {
            view.setPlayState(PlaybackState.PLAYING);
        }
        controller.resetAndRepaint();
    }
}
