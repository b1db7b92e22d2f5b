/*
 * Checks that the 15-minute sleep timer pauses speech only when its time is up. Once the player is
 * reading chapter 1, the test picks 15分钟 in the timer popup and advances the main looper's clock.
 * At 14 minutes the engine must still be playing. After one more minute and a second, it must
 * reach the paused state.
 */
package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.bridge.player.PlayerBridge;
import app.novel.tts.countdown.CountdownState;
import app.reader.menu.ReaderOnScreen;

/** The player's sleep timer pauses speech when its time is up. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerSleepTimerTest {
    private NovelServer server;
    private final PlayerBridge engine = PlayerBridge.getInstance();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSleepTimerPausesSpeechWhenTheTimeIsUp() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        click(player.timerButton);
        click(AppFlow.findText((View) CountdownState.menuView.menuPopup.menuView, "15分钟"));
        // Robolectric's main looper runs posted tasks as its virtual clock moves, so no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals(PlayerBridge.PLAYING, engine.state);
        // The extra second takes the clock to 14 min + 1 min + 1 s = 15 min 1 s, past a timer that
        // is due at exactly 15 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertTrue(ReaderOnScreen.waitFor(() -> engine.state == PlayerBridge.PAUSED, 10000));
    }
}
