package com.baidu.searchbox.novel.view.activity;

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
import android.view.View;

import java.time.Duration;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.bridge.player.PlayerBridge;
import app.novel.offline.FastClickGuard;
import app.reader.menu.ReaderOnScreen;
import app.reader.novel.core.menu.BookInfoHelper;
import reader.tts.player.TtsPlayer;

/** The speech player tests' start: the reader's 听书 opens the player, and the engine reads the first chapter. */
final class SpeechPlayerOnScreen {
    static final String FIRST = "末班车停在山脚下的小站。";
    static final String SECOND = "天亮时雾气从山谷里涌上来。";

    private SpeechPlayerOnScreen() {
    }

    /** A server holding the two-chapter book (the caller stops it). */
    static NovelServer serve() throws Exception {
        NovelServer server = ReaderOnScreen.serveBook(FIRST, SECOND);
        onWifi();
        return server;
    }

    /** On Wi-Fi: the player asks before reading over mobile data. */
    static void onWifi() {
        Application application = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the book, then the player from the footer's 听书; waits for the engine to read chapter 1. */
    static NovelVoicePlayerActivity openPlayer() {
        NovelVoicePlayerActivity player = startPlayer().get();
        PlayerBridge engine = PlayerBridge.getInstance();
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request != null && engine.request.contains(FIRST), 10000));
        return player;
    }

    /** Opens the book, then the player from the footer's 听书 (past the speech guide, whose button is touched). */
    static ActivityController<NovelVoicePlayerActivity> startPlayer() {
        return startPlayer(ReaderOnScreen.open().get());
    }

    /** The reader's menu (a tap in the page's middle), its footer's 听书, the speech guide's button: the player. */
    static ActivityController<NovelVoicePlayerActivity> startPlayer(FBReader reader) {
        BookInfoHelper.lastClickTime = 0; // the menu's tap debounce keeps a tap of the test before
        ReaderOnScreen.tapMiddle(reader);
        AppFlow.touch(((MainMenuView) ReaderOnScreen.menus(reader).currentMenu).extraView);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide);
        AppFlow.touch(guide.findViewById(R.id.tv_btn_1));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NovelVoicePlayerActivity.class, open).setup().visible();
    }

    /**
     * The book's chapters offer a listen trial never extended (no reward time earned): the chapter's speech start
     * finds it over and has the player page (singleTask) show its free-trial dialog instead of reading.
     */
    static Dialog openTrialDialog(NovelServer server) throws Exception {
        server.offerTtsTrial("免费试听已结束", "看一段视频可继续收听30分钟", "看视频继续听", 1800);
        ActivityController<NovelVoicePlayerActivity> player = startPlayer();
        Intent[] page = new Intent[1];
        assertTrue(ReaderOnScreen.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getIntExtra("type", 0) == 1000) page[0] = next;
            return page[0] != null;
        }, 10000));
        player.newIntent(page[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** A finger's tap on the view at its place; the player takes one tap a second, and so does the engine's chapter step. */
    static void click(View view) {
        assertNotNull(view);
        FastClickGuard.lastClickTime = 0L;
        TtsPlayer.getInstance().lastTapTime = 0L;
        AppFlow.touch(view);
    }
}
