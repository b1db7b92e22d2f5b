package app.reader.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/** 更多's danmu switch: on, the reader asks the server for the chapter's danmu and shows them over the page; off, they go. */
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

        reader.sa();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        ((MainMenuView) menus.currentMenu).mMoreIcon.performClick();
        ReaderMarkMoreView more = menus.markMoreMenu;
        // the switch is on until the user turns it off
        more.mBarrageView.performClick();
        assertEquals("开启弹幕", more.mBarrageView.getText().toString());
        assertNull(AppFlow.findText(page, DANMU));

        more.mBarrageView.performClick();
        assertEquals("已开弹幕", more.mBarrageView.getText().toString());
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(page, DANMU) != null, 5000));
        assertTrue(server.posted("variouscommentslist").get(0).getJSONObject("needType").has("bulletscreen"));

        more.mBarrageView.performClick();
        assertEquals("开启弹幕", more.mBarrageView.getText().toString());
        assertNull(AppFlow.findText(page, DANMU));
    }
}
