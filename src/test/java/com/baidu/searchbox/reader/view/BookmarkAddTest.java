package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.item.BookmarkManager;
import app.item.Item;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;
import app.reader.textview.ReaderModel;

/**
 * The reader menu's 更多 → 添加书签 marks the page; the chapter menu's bookmark list shows it (its text and progress) and
 * goes back to that page; it is kept in the book's bookmark file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class BookmarkAddTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aBookmarkedPageIsListedKeptAndJumpedBackTo() throws Exception {
        server = ReaderOnScreen.serveBook(ReaderOnScreen.longText("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。"),
                ReaderOnScreen.longText("海风扑面而来，船帆鼓起，远方的岛屿若隐若现。"));
        FBReader reader = ReaderOnScreen.open().get();
        ReaderModel page = reader.bridge.primaryView;
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.pageText(reader).contains("清晨"), 10000));
        assertFalse(reader.bridge.hasBookmarkOnPage());

        // on the chapter's third page, a tap in the page's middle shows the main menu; its 更多 → 添加书签 marks the page
        ReaderOnScreen.tapRight(reader);
        ReaderOnScreen.tapRight(reader);
        String marked = ReaderOnScreen.pageText(reader);
        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        MainMenuView main = (MainMenuView) menus.currentMenu;
        main.mMoreIcon.performClick(); // the first commit hides 更多 in the header (MarkType.MARK)
        ReaderMarkMoreView more = menus.markMoreMenu;
        assertEquals("添加书签", more.mBookmarkView.getText().toString());
        ReaderOnScreen.waitFor(() -> false, 600); // taps closer than 500 ms apart are dropped
        AppFlow.touch(more.mBookmarkView);
        assertEquals("已加书签", more.mBookmarkView.getText().toString());
        assertTrue(reader.bridge.hasBookmarkOnPage());

        // a tap beside the more menu closes it and the reader's menu; read on into the next chapter
        more.dismiss(true);
        ReaderOnScreen.waitFor(() -> false, 600); // taps closer than 500 ms apart are dropped
        ReaderOnScreen.tapRightToChapter(reader, 1);
        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().chapterIndex == 1 && !reader.bridge.hasBookmarkOnPage(), 10000));

        // the menu's catalog opens the chapter menu; its bookmark page lists the mark with the page's text and the
        // progress; a tap on it goes back to that page
        ReaderOnScreen.showMenu(reader);
        AppFlow.touch(main.mCatalogButton);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.chapterMenu != null && menus.chapterMenu.bookmarkFragment.chapterListView != null, 10000));
        AppFlow.touchText("书签");
        ListView list = menus.chapterMenu.bookmarkFragment.chapterListView;
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.drawFrame(menus.chapterMenu)
                && AppFlow.findText(list, "第一章 出山") != null && onScreen(list), 10000));
        LinearLayout row = (LinearLayout) list.getChildAt(0);
        assertTrue(marked.startsWith(((TextView) row.getChildAt(1)).getText().toString()));
        assertTrue(((TextView) row.getChildAt(2)).getText().toString().matches("[0-9.]+%  \\d{4}-\\d{2}-\\d{2}.*"));
        AppFlow.touch(row);
        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().chapterIndex == 0 && reader.bridge.hasBookmarkOnPage(), 10000));
        assertEquals(marked, ReaderOnScreen.pageText(reader));

        // the mark is written to the book's bookmark file; a new manager for the book reads it back
        BookmarkManager kept = reader.bridge.bookmarkManager;
        assertTrue(ReaderOnScreen.waitFor(() -> new File(kept.filePath).length() > 0, 10000));
        BookmarkManager again = new BookmarkManager(reader.bridge.book.getNovelId(), reader.bridge.book.getReadType());
        assertTrue(ReaderOnScreen.waitFor(() -> again.getBookmarks() != null && again.getBookmarks().items.size() == 1, 10000));
        Item read = again.getBookmarks().items.get(0);
        assertEquals("第一章 出山", read.getDescription());
        assertEquals(page.getChapterOffset(), read.getExtra());
    }

    /** Whether the list's left edge is at the window's (the pager has slid its page in). */
    private static boolean onScreen(ListView list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        return list.isShown() && at[0] == 0;
    }
}
