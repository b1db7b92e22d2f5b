package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.bridge.player.PlayerBridge;
import app.novel.offline.FastClickGuard;
import app.reader.menu.ReaderOnScreen;
import app.reader.tts.TtsBridge;

/**
 * In the reader's menu, 听书 (the voice player's entrance) opens the speech player; the reader's voice side
 * loads the chapter and the speech engine gets its text to read; pause/play and next chapter act on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerReadsChapterTest {
    private static final String FIRST = "末班车停在山脚下的小站。";
    private static final String SECOND = "天亮时雾气从山谷里涌上来。";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMenusListenEntryHasTheEngineReadTheChapter() throws Exception {
        server = ReaderOnScreen.serveBook(FIRST, SECOND);
        Application application = RuntimeEnvironment.getApplication();
        // on Wi-Fi: the player asks before reading over mobile data
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FBReader reader = ReaderOnScreen.open().get();

        // a tap in the page's middle shows the main menu; its listen entry opens the player
        reader.sa();
        MainMenuView main = (MainMenuView) ReaderOnScreen.menus(reader).currentMenu;
        main.extraView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the first time, the speech guide asks; its button tries the player
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide);
        guide.findViewById(R.id.tv_btn_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(application).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NovelVoicePlayerActivity.class.getName(), open.getComponent().getClassName());
        NovelVoicePlayerActivity player = Robolectric.buildActivity(NovelVoicePlayerActivity.class, open)
                .setup().visible().get();

        // the engine gets the first chapter's text and plays
        PlayerBridge engine = PlayerBridge.getInstance();
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request != null && engine.request.contains(FIRST), 5000));
        assertEquals(PlayerBridge.PLAYING, engine.state);

        // pause, play
        click(player.playButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.state == PlayerBridge.PAUSED, 2000));
        click(player.playButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.state == PlayerBridge.PLAYING, 2000));

        // next chapter, once the reader's voice side has it loaded: the engine gets the second chapter's text
        assertTrue(ReaderOnScreen.waitFor(() -> TtsBridge.getInstance().findChapterById(1) != null, 5000));
        click(player.nextButton);
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request.contains(SECOND), 5000));
    }

    /** The player takes one click a second. */
    private static void click(android.view.View button) {
        FastClickGuard.lastClickTime = 0L;
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
