package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelManager;

/** A shelf book opened as the shelf opens it: the reader loads the catalog and chapter from the novel server and shows the text. */
@RunWith(RobolectricTestRunner.class)
public class ReaderOpensBookTest {
    static final long GID = 7001L;
    private NovelServer server;
    private FBReader reader;

    @Before
    public void openBook() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, "山海行", "行者")
                .addChapter(GID, "c1", "第一章 出山", "清晨的雾气笼罩着山谷，少年背起行囊走出了村口。")
                .addChapter(GID, "c2", "第二章 入海", "海风扑面而来，船帆鼓起，远方的岛屿若隐若现。");
        reader = openOnShelf();
    }

    /** Opens the server's book GID as the shelf opens an online book. */
    static FBReader openOnShelf() {
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // what NovelBookShelfTab.openOnlineBook does for an online shelf book
        NovelBookInfo info = new NovelBookInfo(String.valueOf(GID), "山海行", 1, "", null, "", null, null, null,
                "行者", "", "c1", 0L);
        NovelManager.getInstance().openPopup(shelf, info, false);
        shadowOf(Looper.getMainLooper()).idle(); // the host's reader start runs before the reader's page is created
        Intent started = shadowOf(shelf).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FBReader.class, started).setup().visible().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void openingABookShowsItsFirstChapter() {
        assertTrue(waitFor(() -> chapterText(reader, 0).contains("清晨的雾气笼罩着山谷")));
        assertEquals(0, reader.bridge.primaryView.getCurrentPage().chapterIndex);
        assertEquals("第一章 出山", reader.bridge.primaryView.getChapterName());
        assertEquals("c1", server.posted("content").get(0).optString("cid"));
    }

    /** The text the reader's page view holds for a chapter. */
    static String chapterText(FBReader reader, int chapter) {
        return reader.bridge.primaryView.pageModel == null ? "" : reader.bridge.primaryView.pageModel.getChapterText(chapter);
    }

    static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
