package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;
import app.reader.stats.VoiceSettings;

/**
 * While the reader reads aloud, a tap shows the speech menu: a speed label sets the speed speech goes on
 * with, and 退出 (speech_button) ends reading aloud; its sleep timer ends reading aloud when its time is up.
 * The header's 听书 and the menu's controls are touched at their place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeechControlMenuTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSpeechMenuSetsTheSpeedAndExitsSpeech() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();
        SpeechControlMenuView speech = openSpeechMenu(reader);

        // 1.5x is the stored speed 7, the voice setting speech goes on with
        AppFlow.touch(AppFlow.findText(speech, "1.5x"));
        assertEquals(7, VoiceSettings.getSpeed());
        assertEquals(7, reader.bridge.voicePlayManager.getSpeed());

        // 退出 ends reading aloud and closes the menu
        AppFlow.touch(speech.findViewById(R.id.speech_button));
        assertFalse(reader.bridge.isVoiceActive());
        assertTrue(ReaderOnScreen.waitFor(() -> !speech.isMenuShowing(), 10000));
    }

    /** The speed bar's 1.5x is stored as speed 7, also with the voice (speaker) 7 chosen. */
    @Test
    public void theSpeedBarStoresTheSpeedChosen() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();
        SpeechControlMenuView speech = openSpeechMenu(reader);
        VoiceSettings.setStringSetting("speaker", "7");

        ReaderOnScreen.touchAt(speech.speedScaleBar, speech.speedScaleBar.tickPositions[4 * 4]);
        assertEquals(7, VoiceSettings.getSpeed());
        AppFlow.touch(speech.findViewById(R.id.speech_button));
    }

    /** The header's 听书 starts reading aloud; the next tap in the page's middle shows the speech menu. */
    private static SpeechControlMenuView openSpeechMenu(FBReader reader) {
        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        AppFlow.touch(((MainMenuView) menus.currentMenu).mTTSClickView);
        assertTrue(reader.bridge.isVoiceActive());
        SystemClock.sleep(600);
        ReaderOnScreen.showMenu(reader);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.currentMenu instanceof SpeechControlMenuView && menus.currentMenu.isMenuShowing(), 10000));
        return (SpeechControlMenuView) menus.currentMenu;
    }

    @Test
    public void theSpeechMenusSleepTimerEndsReadingAloudWhenTheTimeIsUp() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();
        SpeechControlMenuView speech = openSpeechMenu(reader);

        // 15 minutes: reading aloud goes on until the countdown runs out
        AppFlow.touch(AppFlow.findText(speech, "15分钟"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(reader.bridge.isVoiceActive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertFalse(reader.bridge.isVoiceActive());
    }
}
