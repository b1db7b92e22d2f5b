/*
 * Checks that a new speed and voice take effect on the chapter already being read. The test picks
 * 1.5x in the speed popup and waits for a request with speed 7. It then picks the sweet-voice row
 * in the tone popup and waits for a request carrying both speaker 4100 and speed 7. No chapter
 * step is made, so the second chapter's text must be absent and the engine must still be playing.
 */
package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.SECOND;
import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import reader.tts.speedmenu.SpeedMenuHolder;
import reader.tts.tonemenu.ToneMenuHolder;

/** A speed and a voice picked in the player reach the engine for the chapter being read, not only the next one. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerSettingsNowTest {
    private NovelServer server;
    private final PlayerBridge engine = PlayerBridge.getInstance();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void speedAndVoiceApplyToTheChapterBeingRead() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        click(player.speedButton);
        click(AppFlow.findText((View) SpeedMenuHolder.getInstance().speedMenuView.getTag(), "1.5x"));
        // The request is passed as the assertion message, so a failure prints what the engine last
        // received.
        assertTrue(engine.request, ReaderOnScreen.waitFor(() -> engine.request.contains("\"ttsengine_speed\":7"), 10000));
        click(player.timbreButton);
        // The voice's name is a label inside its row; the click goes to the label's parent, the
        // row itself.
        click((View) AppFlow.findText((View) ToneMenuHolder.getInstance().toneMenuView.getTag(), "甜美女声").getParent());
        // Both keys are checked in one wait, so the voice change must keep the speed that was set
        // just before.
        assertTrue(engine.request, ReaderOnScreen.waitFor(() -> engine.request.contains("\"ttsengine_speaker\":4100")
                && engine.request.contains("\"ttsengine_speed\":7"), 10000));
        // no chapter step: the engine goes on reading, with the new settings
        assertFalse(engine.request.contains(SECOND));
        assertEquals(PlayerBridge.PLAYING, engine.state);
    }
}
