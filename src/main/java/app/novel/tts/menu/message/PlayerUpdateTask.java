/*
 * Runs on the main thread after PlayerStateListener updates the reader state. It reports the play
 * state for the presenter's reader view and shows the tone menu.
 */
package app.novel.tts.menu.message;

import app.novel.reader.player.VoicePlayerController;
import reader.tts.tonemenu.ToneMenuHolder;

public class PlayerUpdateTask implements Runnable {
    public final PlayerStateListener owner;

    public PlayerUpdateTask(PlayerStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VoicePlayerController.getInstance().reportPlayState(this.owner.owner.readerView);
        ToneMenuHolder.getInstance().showToneMenu(true);
    }
}
