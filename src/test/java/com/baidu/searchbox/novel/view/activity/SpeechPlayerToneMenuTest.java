package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.SECOND;
import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.player.PlayerBridge;
import app.reader.menu.ReaderOnScreen;
import app.reader.tts.TtsBridge;
import reader.tts.tonemenu.ToneMenuHolder;

/** A voice picked in the player's tone popup reaches the engine's speech request. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerToneMenuTest {
    private NovelServer server;
    private final PlayerBridge engine = PlayerBridge.getInstance();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aToneChosenInThePopupReachesTheEngine() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        click(player.timbreButton);
        View menu = (View) ToneMenuHolder.getInstance().toneMenuView.getTag();
        // the voice's row (its name is a label in it)
        click((View) AppFlow.findText(menu, "甜美女声").getParent());
        // the sweet female voice (online id 4100) is stored: the engine's next request (the next chapter's) carries it
        assertTrue(ReaderOnScreen.waitFor(() -> TtsBridge.getInstance().findChapterById(1) != null, 10000));
        click(player.nextButton);
        assertTrue(engine.request, ReaderOnScreen.waitFor(() -> engine.request.contains(SECOND)
                && engine.request.contains("\"ttsengine_speaker\":4100"), 10000));
    }
}
