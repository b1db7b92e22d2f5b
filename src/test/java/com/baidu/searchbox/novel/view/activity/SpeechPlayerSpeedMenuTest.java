/*
 * Checks that a speed picked in the player's speed popup is sent to the engine. The popup's view
 * is reached through the tag of the holder's speed menu view, and its 1.5x label is tapped. The
 * test then steps to the next chapter and waits for one request holding both the second chapter's
 * text and speed 7.
 */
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
import reader.tts.speedmenu.SpeedMenuHolder;

/** A speed picked in the player's speed popup reaches the engine's speech request. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerSpeedMenuTest {
    private NovelServer server;
    private final PlayerBridge engine = PlayerBridge.getInstance();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSpeedChosenInThePopupReachesTheEngine() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        click(player.speedButton);
        // The popup's content view is held as the tag of the holder's speedMenuView, and findText
        // searches it for the label.
        View menu = (View) SpeedMenuHolder.getInstance().speedMenuView.getTag();
        click(AppFlow.findText(menu, "1.5x"));
        // 1.5x is the stored speed 7: the engine's next request (the next chapter's) carries it
        assertTrue(ReaderOnScreen.waitFor(() -> TtsBridge.getInstance().findChapterById(1) != null, 10000));
        click(player.nextButton);
        // Both conditions sit in one wait, which ties the speed to the new chapter's request; the
        // request is the failure message.
        assertTrue(engine.request, ReaderOnScreen.waitFor(() -> engine.request.contains(SECOND)
                && engine.request.contains("\"ttsengine_speed\":7"), 10000));
    }
}
