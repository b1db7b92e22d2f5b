/*
 * Drives a real FBReader activity against a local NovelServer that serves a two-chapter book set
 * up through ReaderOnScreen. Taps and volume-key events turn the pages. After each step the tests
 * poll with waitFor for up to ten seconds until the expected text appears, rather than reading it
 * at once. The server's record of posted requests shows which chapter the reader asked for.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.engine.view.page.ChapterKeys;
import app.reader.menu.ReaderOnScreen;
import app.reader.textview.ReaderModel;

/**
 * Taps on the page: one on its right side turns the page, past the end of a chapter to the next one, which the reader
 * asks the server for and shows; one on its left side turns back; one in its middle shows the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTurnTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void turningPastTheChapterEndLoadsAndShowsTheNextChapter() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷。", "海风扑面而来，船帆鼓起。");
        FBReader reader = ReaderOnScreen.open().get();
        ReaderModel page = reader.bridge.primaryView;
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨"), 10000));

        ReaderOnScreen.tapRightToChapter(reader, 1);
        assertEquals(1, page.getCurrentPage().chapterIndex);
        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().text != null
                && page.getCurrentPage().text.contains("第二章 入海"), 10000));
        // posted("content") lists the content requests in order, and the last one must name cid
        // c2, so the reader requested the second chapter from the server.
        assertEquals("c2", server.posted("content").get(server.posted("content").size() - 1).optString("cid"));

        ReaderOnScreen.tapLeft(reader);
        assertEquals(0, page.getCurrentPage().chapterIndex);
        // Back in chapter 0, turning forward must be possible again.
        assertTrue(page.canTurnPage(ChapterKeys.next));
    }

    @Test
    public void aTapInThePagesMiddleShowsTheMenu() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.pageText(reader).contains("清晨"), 10000));
        // Kept so the test can show that the middle tap opened the menu without turning the page.
        String first = ReaderOnScreen.pageText(reader);

        ReaderOnScreen.tapMiddle(reader);
        assertTrue(reader.menuShown);
        assertTrue(ReaderOnScreen.menus(reader).currentMenu.isShown());
        assertEquals(first, ReaderOnScreen.pageText(reader));
    }

    @Test
    public void theVolumeKeysTurnThePages() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷。", "海风扑面而来，船帆鼓起。");
        FBReader reader = ReaderOnScreen.open().get();
        ReaderModel page = reader.bridge.primaryView;
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨"), 10000));

        // Presses volume-down until the chapter changes, at most 20 times, so the test still
        // passes if chapter one spans several pages.
        for (int i = 0; i < 20 && page.getCurrentPage().chapterIndex == 0; i++) {
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            ReaderOnScreen.waitFor(() -> true, 0);
        }
        assertEquals(1, page.getCurrentPage().chapterIndex);
        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().text != null
                && page.getCurrentPage().text.contains("第二章 入海"), 10000));

        // One volume-up press turns back across the chapter boundary to chapter 0.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ReaderOnScreen.waitFor(() -> true, 0);
        assertEquals(0, page.getCurrentPage().chapterIndex);
    }
}
