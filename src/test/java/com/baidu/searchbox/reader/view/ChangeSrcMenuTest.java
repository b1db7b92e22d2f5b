package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;

/**
 * A chapter that failed to load offers 换源: the change-source menu lists the server's sources, and picking one loads
 * the chapter, which the page then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeSrcMenuTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aFailedChapterChangesSourceAndLoads() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨"), 10000));

        // the server goes away; the menu's chapter step to the next chapter finds it unreachable: the failed page offers 换源
        int port = URI.create(server.url()).getPort();
        server.stop();
        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        AppFlow.touch(((MainMenuView) menus.currentMenu).mChangePageMenuView.rightButton);
        // a tap in the page's middle (above where the failed page puts its buttons) closes the menu
        ReaderOnScreen.tap(reader, 0.5f, 0.4f);
        assertTrue(ReaderOnScreen.waitFor(() -> reader.bridge.primaryView.isErrorState(), 10000));
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(reader.mainLayout, "换源") != null
                && AppFlow.findText(reader.mainLayout, "换源").isShown(), 10000));

        // the server is back; 换源 opens the change-source menu, which lists the chapter's sources
        server = NovelServer.start(port).useForApp();
        server.addBook(ReaderOnScreen.GID, ReaderOnScreen.NAME, "行者")
                .addChapter(ReaderOnScreen.GID, "c1", "第一章 出山", "清晨的雾气笼罩着山谷。")
                .addChapter(ReaderOnScreen.GID, "c2", "第二章 入海", "海风扑面而来，船帆鼓起。");
        ((View) AppFlow.findText(reader.mainLayout, "换源").getParent()).performClick();
        ChangeSrcMenuView srcMenu = menus.changeSrcMenu;
        assertNotNull(srcMenu);
        assertTrue(ReaderOnScreen.waitFor(() -> srcMenu.isMenuShowing() && AppFlow.findText(srcMenu, "local") != null, 10000));
        assertEquals("c2", server.posted("changesrc").get(0).optString("ctsrc"));

        // picking the source loads the chapter from it; the menu closes and the page shows the chapter in place of the
        // failed page
        ListView list = srcMenu.chapterListView;
        AppFlow.touch(list.getChildAt(0));
        // the menu's closing redraws the page a second later, before the chapter has come (as over a slow network)
        SystemClock.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.pageText(reader).contains("海风")
                && reader.bridge.primaryView.isPageReady(), 10000));
        assertTrue(ReaderOnScreen.waitFor(() -> !srcMenu.isMenuShowing(), 10000));
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(reader.mainLayout, "换源") == null
                || !AppFlow.findText(reader.mainLayout, "换源").isShown(), 10000));
    }
}
