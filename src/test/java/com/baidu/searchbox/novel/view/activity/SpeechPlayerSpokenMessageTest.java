/*
 * Checks that a spoken notice reaches the engine while the player reads. After the player is open
 * and reading chapter 1, the controller is told to play the multi-role trial's end notice. The
 * engine's request must come to contain that notice's text within 10000 ms.
 */
package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.player.PlayerBridge;
import app.main.core.novel.tts.player.message.TtsGuideIds;
import app.novel.reader.player.VoicePlayerController;
import app.reader.menu.ReaderOnScreen;

/** A spoken notice (here the multi-role trial's end) played while the player reads: the engine gets its text. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerSpokenMessageTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPlayedMessageReachesTheEngine() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        SpeechPlayerOnScreen.openPlayer();
        PlayerBridge engine = PlayerBridge.getInstance();

        // The call goes straight to the controller singleton with no tap, so only the message path
        // is exercised.
        VoicePlayerController.getInstance().playMessage(TtsGuideIds.multiEndGuideId, "多角色试听已结束");
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request.contains("多角色试听已结束"), 10000));
    }
}
