package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.offline.NovelFileUtils;
import app.reader.manager.BookInfo;
import app.reader.menu.ReaderOnScreen;

/**
 * A cloud shelf book read to the third page of its second chapter: leaving the reader keeps the place on the book's
 * shelf row, the shelf's cell counts the chapters left from there and its next sync sends the place to the cloud shelf,
 * and opening the book from the shelf again goes back to that page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class ReadingProgressTest {
    /** A shelf id in the range the shelf opens in the full reader (BaseBookInfo.isLongValueOutOfRange: others are web books). */
    private static final long GID = 4300007101L;
    private static final String NAME = "山海行";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theShelfReopensTheBookWhereTheReaderWasLeft() throws Exception {
        // the novel cache in the test's own storage: without storage the book's catalog file is /<gid>/ on the machine,
        // shared with other runs and with the one-chapter book of the same id (LastReadBookTest, FreeReadCountdownTest)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, NAME, "行者")
                .addChapter(GID, "c1", "第一章 出山", ReaderOnScreen.longText("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。"))
                .addChapter(GID, "c2", "第二章 入海", ReaderOnScreen.longText("海风扑面而来，船帆鼓起，远方的岛屿若隐若现。"));
        server.putOnShelf(GID);
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        View shelf = home.get().getWindow().getDecorView();
        // the cloud shelf's book comes with the shelf's sync; its cell counts the chapters not read
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(shelf, "2章未读") != null, 20000));

        ActivityController<FBReader> reader = ShelfOnScreen.openReader(home, NAME);
        ReaderOnScreen.tapRightToChapter(reader.get(), 1);
        assertEquals(1, chapterShown(reader));
        assertTrue(AppFlow.waitFor(() -> ReaderOnScreen.pageText(reader.get()).contains("海风"), 10000));
        ReaderOnScreen.tapRight(reader.get());
        ReaderOnScreen.tapRight(reader.get());
        String left = ReaderOnScreen.pageText(reader.get());
        AppFlow.waitFor(() -> false, 1200); // reading on: the shelf syncs when it comes back after more than a second
        reader.pause().stop().destroy();
        assertTrue(AppFlow.waitFor(() -> {
            OnlineBookInfo row = NovelBookManager.getInstance().getBookInfo(GID);
            return row != null && row.readPosition != null && row.readPosition.startsWith("rps:1_");
        }, 10000));

        // back on the shelf: the cell counts from the chapter left; the next sync sends the chapter to the cloud shelf
        home.resume();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(shelf, "1章未读") != null, 10000));
        assertTrue(AppFlow.waitFor(() -> "1".equals(lastProgressSent()), 10000));
        ActivityController<FBReader> again = ShelfOnScreen.openReader(home, NAME);
        assertEquals(1, ((BookInfo) again.getIntent().getSerializableExtra("book_info")).chapterIndex);
        assertEquals(1, chapterShown(again));
        assertTrue(AppFlow.waitFor(() -> ReaderOnScreen.pageText(again.get()).contains("海风扑面"), 10000));
        assertEquals(left, ReaderOnScreen.pageText(again.get()));
    }

    /** The chapter index the last shelf sync sent for the book ({gid: [update time, chapter index]}). */
    private String lastProgressSent() {
        List<JSONObject> sent = server.posted("syncshelf");
        JSONObject progress = sent.isEmpty() ? null : sent.get(sent.size() - 1).optJSONObject("progress");
        JSONArray book = progress == null ? null : progress.optJSONArray(String.valueOf(GID));
        return book == null ? null : book.optString(1);
    }

    private static int chapterShown(ActivityController<FBReader> reader) {
        return reader.get().bridge.primaryView.getCurrentPage().chapterIndex;
    }
}
