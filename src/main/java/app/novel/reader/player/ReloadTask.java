package app.novel.reader.player;

import union.novel.sdk.browser.stat.StatRecorder;
import reader.tts.player.TtsPlayer;
import union.novel.sdk.core.shelf.data.sync.codec.BookIdCodec;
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
        StatRecorder.getInstance();
        BookIdCodec.apply(book, false);
    }
}
