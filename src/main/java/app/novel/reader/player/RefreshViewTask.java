/*
 * Runnable posted by refreshView. Through playWithListener it fills the attached view with the
 * chapter name, shelf state and PLAYING state, then requests a reset and repaint.
 */
package app.novel.reader.player;

import app.novel.reader.player.callback.PlayerView;

public class RefreshViewTask implements Runnable {
    public final VoicePlayerController controller;

    public RefreshViewTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PlayerView view = ReaderState.getInstance().view;
        controller.playWithListener(view);
        controller.resetAndRepaint();
    }
}
