package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelManager;
import app.novel.reader.player.PlayerSwitchCallback;
import app.reader.tts.TtsBridge;
import app.tts.model.BookData;

/**
 * A book opened in the reader as the shelf opens it, then its speech player as the reader's listen entry opens it:
 * the player has the reader's voice side load the chapter from the novel server for speech.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerReadsChapterTest {
    private static final long GID = 4242L;
    private NovelServer server;
    private NovelVoicePlayerActivity player;

    @Before
    public void openPlayer() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, "云端之书", "作者甲")
                .addChapter(GID, "c1", "第一章 夜车", "末班车停在山脚下的小站。")
                .addChapter(GID, "c2", "第二章 晨雾", "天亮时雾气从山谷里涌上来。");
        Application application = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(application, "local-novel", "WebBrowser");
        // on Wi-Fi: the player asks before reading over mobile data
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // the reader, as NovelBookShelfTab.openOnlineBook opens it
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        NovelBookInfo book = new NovelBookInfo(String.valueOf(GID), "云端之书", 1, "", null, "", null, null, null,
                "作者甲", "", "c1", 0L);
        NovelManager.getInstance().openPopup(shelf, book, false);
        Robolectric.buildActivity(FBReader.class, shadowOf(shelf).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> false);

        // the reader's listen entry (MenuItemListener type 9), once the speech-support check answers
        new PlayerSwitchCallback(true, book).onResult(true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(application).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NovelVoicePlayerActivity.class.getName(), open.getComponent().getClassName());
        player = Robolectric.buildActivity(NovelVoicePlayerActivity.class, open).setup().visible().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The player hands the book to the reader's voice side (READER_MSG_TYPE_START_VOICE), which loads the book's
     * catalog and first chapter from the novel server and keeps the chapter for speech. (Its text is not cut into
     * speech pieces yet: that needs the reading engine's text model, and the request needs the host's voice list.)
     */
    @Test
    public void thePlayerHasTheReaderLoadTheChapterForSpeech() throws Exception {
        assertTrue(waitFor(() -> TtsBridge.getInstance().findChapterById(0) != null));
        BookData chapter = TtsBridge.getInstance().findChapterById(0);
        assertEquals("第一章 夜车", chapter.chapterTitle);
        assertEquals(String.valueOf(GID), chapter.novelId);
        assertTrue(!player.isFinishing());
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(40);
        }
        return false;
    }
}
