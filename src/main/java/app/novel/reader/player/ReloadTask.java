package app.novel.reader.player;

import reader.tts.player.TtsPlayer;
import app.reader.manager.BookInfo;

public class ReloadTask implements Runnable {
    public final VoicePlayerController controller;

    public ReloadTask(VoicePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.paused = false;
        TtsPlayer.getInstance().setInAdPlayback(false);
        BookInfo book = ReaderState.getInstance().bookInfo;
        // The player page opens again for the book, without starting speech by itself.
        if (book != null) {
            new OpenVoicePlayerRunnable(new PlayerSwitchCallback(false, book)).run();
        }
    }
}
