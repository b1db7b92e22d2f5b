/*
 * Checks the previous button by first stepping forward. With the player reading chapter 1, next
 * must put the second chapter's text in the engine's request, and previous must then bring the
 * first chapter's text back. Both taps go through click, which clears the player's and the
 * engine's tap debounces, so two taps in a row both count.
 */
package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.FIRST;
import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.SECOND;
import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.player.PlayerBridge;
import app.reader.menu.ReaderOnScreen;
import app.reader.tts.TtsBridge;

/** The player's previous button has the engine read the previous chapter. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerPreviousChapterTest {
    private NovelServer server;
    private final PlayerBridge engine = PlayerBridge.getInstance();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void previousReadsThePreviousChapter() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        assertTrue(ReaderOnScreen.waitFor(() -> TtsBridge.getInstance().findChapterById(1) != null, 10000));
        // Stepping forward first gives the later check for FIRST meaning, because the opening read
        // had already put FIRST in the request.
        click(player.nextButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request.contains(SECOND), 10000));

        click(player.previousButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request.contains(FIRST), 10000));
    }
}
