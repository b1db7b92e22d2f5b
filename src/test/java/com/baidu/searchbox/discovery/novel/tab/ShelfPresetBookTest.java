package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import app.bookshelf.db.task.NovelBookManager;
import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An empty shelf's first sync asks the server for preset books and shows the one it gets; the shelf
 * asks only once; opening it clears its "new" mark and keeps its shelf row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfPresetBookTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anEmptyShelfGetsThePresetBookOnce() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(4300004848L, "预置之书", "作者丁").addChapter(4300004848L, "c1", "第一章", "正文").offerPreset(4300004848L);
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");

        NovelHomeActivity.launch(app, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "预置之书") != null, 20000));
        assertTrue(server.posted("syncshelf").get(0).optBoolean("need_preset"));
        assertTrue(app.getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                .getBoolean("has_preset_novel", false));

        // the next sync (the shelf opened again) asks for no presets
        home.pause().stop().destroy();
        NovelHomeActivity.launch(app, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        ActivityController<NovelHomeActivity> again = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        assertTrue(AppFlow.waitFor(() -> server.posted("syncshelf").size() >= 2, 20000));
        assertFalse(server.posted("syncshelf").get(1).optBoolean("need_preset"));
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(again.get(), "预置之书") != null, 10000));

        // opening the new book clears its "new" mark on its shelf row; the row keeps the book's name
        ShelfOnScreen.openReader(again, "预置之书");
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(4300004848L).needNew == 0, 10000));
        assertEquals("预置之书", NovelBookManager.getInstance().getBookById(4300004848L).novelName);
    }
}
