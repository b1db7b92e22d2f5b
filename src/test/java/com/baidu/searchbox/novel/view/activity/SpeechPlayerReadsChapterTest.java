package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.SECOND;
import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.player.PlayerBridge;
import app.reader.menu.ReaderOnScreen;
import app.reader.tts.TtsBridge;

/**
 * In the reader's menu, 听书 (the voice player's entrance) opens the speech player; the reader's voice side
 * loads the chapter and the speech engine gets its text to read; pause/play and next chapter act on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerReadsChapterTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMenusListenEntryHasTheEngineReadTheChapter() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        // the main menu's listen entry, past the speech guide, opens the player; the engine gets chapter 1 and plays
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        PlayerBridge engine = PlayerBridge.getInstance();
        assertEquals(PlayerBridge.PLAYING, engine.state);

        // pause, play
        click(player.playButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.state == PlayerBridge.PAUSED, 10000));
        click(player.playButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.state == PlayerBridge.PLAYING, 10000));

        // next chapter, once the reader's voice side has it loaded: the engine gets the second chapter's text
        assertTrue(ReaderOnScreen.waitFor(() -> TtsBridge.getInstance().findChapterById(1) != null, 10000));
        click(player.nextButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request.contains(SECOND), 10000));
    }
}
