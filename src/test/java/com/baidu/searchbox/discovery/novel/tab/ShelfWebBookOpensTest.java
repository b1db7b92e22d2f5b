/*
 * Starts a local novel server that holds one book with a single chapter and places it on the cloud
 * shelf, then opens the shelf screen and waits for the title to appear. Tapping that title must
 * start the lite reader activity. The test then builds that activity from the tap's intent and
 * waits until its first text page begins with the chapter title.
 */
package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.offline.NovelFileUtils;

/**
 * A web book (an id outside the full reader's range) that the shelf's sync brings from the cloud shelf opens, tapped
 * on the shelf, in the lite reader, as the type the sync keeps for it says, on its first chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfWebBookOpensTest {
    private static final long GID = 7303L;
    private NovelServer server;

    /**
     * Runs after each test, so the server is stopped even when an assertion fails.
     */
    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWebBookFromTheCloudShelfOpensInTheLiteReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that code checking the storage permissions finds them held under
        // Robolectric.
        shadowOf(app).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, "云上江湖", "行者").addChapter(GID, "c1", "第一章 云起", "云起于山间，风行于水上。".repeat(20)).putOnShelf(GID);
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        // Twenty seconds, twice the reader's wait, for the shelf's sync to bring the book in.
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "云上江湖") != null, 20000));

        Intent started = ShelfOnScreen.tap(home, "云上江湖");
        assertEquals(IxleTiaActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the reader gets the extras the shelf put in it.
        IxleTiaActivity lite = Robolectric.buildActivity(IxleTiaActivity.class, started).setup().visible().get();
        // The current page is null until the reader has laid one out, so it is checked before its
        // text.
        assertTrue(AppFlow.waitFor(() -> lite.readerView.getCurrentTextPage() != null
                && lite.readerView.getCurrentTextPage().text.startsWith("第一章 云起"), 10000));
    }
}
