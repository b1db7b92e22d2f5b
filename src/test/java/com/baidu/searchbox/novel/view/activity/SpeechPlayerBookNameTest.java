package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.offline.NovelFileUtils;
import app.novel.tts.menu.message.TtsControlPresenter;

/**
 * A cloud shelf book opened from the shelf: the player its reader opens shows the book's name and author (the shelf
 * hands them on in the book's extra JSON). The player's banner back to the reading place names the reader's chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerBookNameTest {
    /** A shelf id in the range the shelf opens in the full reader. */
    private static final long GID = 4300007102L;
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void thePlayerShowsTheBookOpenedFromTheShelf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, "山海行", "行者")
                .addChapter(GID, "c1", "第一章 出山", SpeechPlayerOnScreen.FIRST)
                .addChapter(GID, "c2", "第二章 入海", SpeechPlayerOnScreen.SECOND)
                .putOnShelf(GID);
        SpeechPlayerOnScreen.onWifi();
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "山海行") != null, 20000));
        FBReader reader = ShelfOnScreen.openReader(home, "山海行").get();

        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.startPlayer(reader).get();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(player.getWindow().getDecorView(), "山海行  行者") != null, 10000));
    }

    @Test
    public void theBannerBackToTheReadingPlaceNamesTheReadersChapter() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        ((TtsControlPresenter) player.presenter).updateTitle();
        assertEquals("第一章 出山", player.positionView.subTextView.getText().toString());
    }
}
