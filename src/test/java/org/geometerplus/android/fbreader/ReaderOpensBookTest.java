/*
 * Opens a book through ReaderOnScreen against a local NovelServer. Once the text has loaded, it
 * checks the first chapter's index and title and that the first content request named cid c1. It
 * also checks that the reader reports no ad showing on a page of text.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.ReaderOnScreen;

/** A shelf book opened as the shelf opens it: the reader loads the catalog and chapter from the novel server and shows the text. */
@RunWith(RobolectricTestRunner.class)
public class ReaderOpensBookTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void openingABookShowsItsFirstChapter() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。", "海风扑面而来，船帆鼓起，远方的岛屿若隐若现。");
        FBReader reader = ReaderOnScreen.open().get();
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨的雾气笼罩着山谷"), 10000));
        assertEquals(0, reader.bridge.primaryView.getCurrentPage().chapterIndex);
        assertEquals("第一章 出山", reader.bridge.primaryView.getChapterName());
        // The server lists content requests in the order they arrived, and the first must ask for
        // chapter one.
        assertEquals("c1", server.posted("content").get(0).optString("cid"));
    }

    @Test
    public void aPageOfTextIsNotReportedAsAnAd() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。", "海风扑面而来，船帆鼓起，远方的岛屿若隐若现。");
        FBReader reader = ReaderOnScreen.open().get();
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨的雾气笼罩着山谷"), 10000));
        // getReaderInfo gives the flag as the string "0".
        assertEquals("0", reader.bridge.getReaderInfo("is_ad_showing"));
    }
}
