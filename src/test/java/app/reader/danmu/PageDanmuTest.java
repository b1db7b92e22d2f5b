package app.reader.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;
import app.reader.textview.ReaderModel;

/**
 * 更多's danmu switch: on, the reader asks the server for the chapter's danmu and shows them over the page; off, they go.
 * While on, a page turn shows the turned-to page's danmu.
 */
@RunWith(RobolectricTestRunner.class)
public class PageDanmuTest {
    private static final String DANMU = "这一章的雾写得真好";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSwitchShowsAndHidesTheChaptersDanmu() throws Exception {
        server = ReaderOnScreen.serveBook();
        server.addDanmu(ReaderOnScreen.GID, "c1", DANMU);
        FBReader reader = ReaderOnScreen.open().get();
        View page = reader.getWindow().getDecorView();

        reader.toggleMenu();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        ((MainMenuView) menus.currentMenu).mMoreIcon.performClick();
        ReaderMarkMoreView more = menus.markMoreMenu;
        // the switch is on until the user turns it off
        more.mBarrageView.performClick();
        assertEquals("开启弹幕", more.mBarrageView.getText().toString());
        assertNull(AppFlow.findText(page, DANMU));

        more.mBarrageView.performClick();
        assertEquals("已开弹幕", more.mBarrageView.getText().toString());
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(page, DANMU) != null, 10000));
        assertTrue(server.posted("variouscommentslist").get(0).getJSONObject("needType").has("bulletscreen"));

        more.mBarrageView.performClick();
        assertEquals("开启弹幕", more.mBarrageView.getText().toString());
        assertNull(AppFlow.findText(page, DANMU));
        // a tap beside the more menu closes it and the reader's menu
        more.dismiss(true);
    }

    @Test
    public void aPageTurnShowsTheNextPagesDanmu() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷。", "海风扑面而来，船帆鼓起。");
        server.addDanmu(ReaderOnScreen.GID, "c1", DANMU);
        server.addDanmu(ReaderOnScreen.GID, "c2", "海上这段好燃");
        FBReader reader = ReaderOnScreen.open().get();
        View screen = reader.getWindow().getDecorView();
        ReaderModel page = reader.bridge.primaryView;
        assertTrue(AppFlow.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨"), 10000));

        reader.toggleMenu();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        ((MainMenuView) menus.currentMenu).mMoreIcon.performClick();
        ReaderMarkMoreView more = menus.markMoreMenu;
        more.mBarrageView.performClick();
        SystemClock.sleep(600);
        more.mBarrageView.performClick();
        assertEquals("已开弹幕", more.mBarrageView.getText().toString());
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(screen, DANMU) != null, 10000));
        more.dismiss(true);

        // the next-page action, as a tap on the page's right side runs it, until the page is the next chapter's first
        for (int i = 0; i < 20 && page.getCurrentPage().chapterIndex == 0; i++) {
            reader.bridge.runAction("nextPage");
            AppFlow.waitFor(() -> true, 0);
        }
        assertEquals(1, page.getCurrentPage().chapterIndex);
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(screen, "海上这段好燃") != null, 10000));
        assertNull(AppFlow.findText(screen, DANMU));
    }
}
