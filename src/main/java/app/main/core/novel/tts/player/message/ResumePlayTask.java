/*
 * A runnable that, when run, sets the current player view to playing; if no view is attached at
 * that moment it does nothing.
 */
package app.main.core.novel.tts.player.message;

import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.callback.PlayerView;

public class ResumePlayTask implements Runnable {
    @Override
    public void run() {
        PlayerView playerView = ReaderState.getInstance().view;
        if (playerView != null) {
            playerView.updatePlayState(PlaybackState.PLAYING);
        }
    }

    public ResumePlayTask(TtsMessageDispatcher dispatcher) {
    }
}
