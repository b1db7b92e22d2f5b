package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.offline.NovelFileUtils;
import app.reader.manager.BookInfo;
import novel.jsbridge.NovelJsInterface;

/**
 * The detail page's 开始阅读 (the novel JS bridge's openReader → NovelInterfaceProxySubject.openNovel) keeps the
 * book it opens; once the book was read into its second chapter, 开始阅读 opens it again at that chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOpenNovelTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startReadingOpensTheKeptBookWhereItWasLeft() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        Intent page = AddToShelfFromPageTest.openDetail(server, app);
        NovelJsInterface bridge = readIntoTheSecondChapter(app, page);

        BookInfo book = (BookInfo) startReading(app, page, bridge).getSerializableExtra("book_info");
        assertEquals("页上之书", book.bookName);
        assertEquals(1, book.chapterIndex);
    }

    /**
     * Opens the detail page, starts reading with its 开始阅读, turns into the second chapter and leaves the
     * reader; gives the page's bridge once the page's readInfo tells the chapter.
     */
    static NovelJsInterface readIntoTheSecondChapter(Application app, Intent page) throws Exception {
        shadowOf(app).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        DiscoveryNovelDetailActivity detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class, page)
                .setup().visible().get();
        NovelJsInterface bridge = (NovelJsInterface) shadowOf(detail.browserView.getWebContainer().webView)
                .getJavascriptInterface("Bdbox_android_novel");
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, startReading(app, page, bridge))
                .setup().visible();
        assertTrue(waitFor(() -> reader.get().bridge.hasLoaded));
        for (int i = 0; i < 20 && reader.get().bridge.primaryView.getCurrentPage().chapterIndex == 0; i++) {
            reader.get().bridge.runAction("nextPage");
            AppFlow.waitFor(() -> false, 60);
        }
        waitFor(() -> reader.get().bridge.primaryView.getCurrentPage().chapterIndex == 1); // the turn waits for the chapter's load
        reader.pause().stop().destroy();
        assertTrue(waitFor(() -> readInfo(bridge).optInt("chapterIndex", -1) == 1));
        return bridge;
    }

    /** The page's 开始阅读: gives the reader it opens. */
    private static Intent startReading(Application app, Intent page, NovelJsInterface bridge) throws Exception {
        assertTrue(bridge.openReader(pageBook(page).put("from", "novel_detail").toString()));
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        return shadowOf(app).getNextStartedActivity();
    }

    /** What the page's readInfo answers for the book. */
    static JSONObject readInfo(NovelJsInterface bridge) {
        try {
            return new JSONObject(bridge.readInfo(new JSONObject().put("gid", "5151").toString()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
