package app.reader.chaptermenu;

import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;

/**
 * A catalog the server could not give at the open: the chapter menu's 重试 asks again and the book loads; its 关闭
 * closes the menu, and the menu opened again lists the chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterMenuRetryTest {
    private NovelServer down;
    private NovelServer server;

    @After
    public void stop() {
        down.stop();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void retryInTheChapterMenuLoadsTheCatalog() throws Exception {
        down = ReaderOnScreen.serveNothing();
        FBReader reader = ReaderOnScreen.open().get();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        // the failed page's 重新加载 lies in the page's middle: a tap above it, still in the middle zone, shows the menu
        ReaderOnScreen.tap(reader, 0.5f, 0.4f);
        AppFlow.touch(((MainMenuView) menus.currentMenu).mCatalogButton);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.chapterMenu != null && menus.chapterMenu.chapterFragment.reloadButton != null, 10000));
        assertTrue(reader.bridge.getCatalog() == null);
        assertTrue(menus.chapterMenu.chapterFragment.errorView.getVisibility() == android.view.View.VISIBLE);

        // the server now has it: the catalog's retry button (the reload listener) asks again
        server = ReaderOnScreen.serveBook();
        AppFlow.touch(menus.chapterMenu.chapterFragment.reloadButton);
        assertTrue(ReaderOnScreen.waitFor(() -> reader.bridge.getCatalog() != null
                && ReaderOnScreen.chapterText(reader, 0).contains("清晨"), 10000));

        // the header's 关闭 closes the menu; the catalog, opened again, lists the chapters
        AppFlow.touch(menus.chapterMenu.tabHost.headerView.closeButton);
        assertTrue(!menus.chapterMenu.isShowing() && !reader.menuShown);
        ReaderOnScreen.waitFor(() -> false, 600); // taps closer than 500 ms apart are dropped
        ReaderOnScreen.tapMiddle(reader);
        AppFlow.touch(((MainMenuView) menus.currentMenu).mCatalogButton);
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(menus.chapterMenu, "第二章 入海") != null, 10000));
    }
}
