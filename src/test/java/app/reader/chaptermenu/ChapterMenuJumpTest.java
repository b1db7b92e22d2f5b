package app.reader.chaptermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;
import app.reader.textview.ReaderModel;

/**
 * The menu's 目录 lists the book's chapters, in either order, none taken down; picking one loads it from the server and
 * the reader shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterMenuJumpTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickingAChapterInTheCatalogShowsThatChapter() throws Exception {
        server = ReaderOnScreen.serveBook();
        server.addChapter(ReaderOnScreen.GID, "c3", "第三章 归来", "船靠岸时，村口的灯还亮着。")
                .addChapter(ReaderOnScreen.GID, "c4", "第四章 远行", "天亮了，他又要出发。");
        FBReader reader = ReaderOnScreen.open().get();
        ReaderModel page = reader.bridge.primaryView;

        // a tap in the page's middle shows the main menu; its 目录 button opens the catalog
        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        AppFlow.touch(((MainMenuView) menus.currentMenu).mCatalogButton);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.chapterMenu != null
                && AppFlow.findText(menus.chapterMenu, "第四章 远行") != null, 10000));
        ListView list = menus.chapterMenu.chapterFragment.chapterList;
        assertEquals("第一章 出山", firstRowTitle(list));
        // the server takes no chapter down: no row says 已下架
        assertNull(AppFlow.findText(menus.chapterMenu, "已下架"));

        // a tap on the shown 目录 tab turns the catalog's order: the last chapter comes first; picking it jumps there
        AppFlow.touchText("目录");
        assertTrue(ReaderOnScreen.waitFor(() -> "第四章 远行".equals(firstRowTitle(list)), 10000));
        AppFlow.touch(list.getChildAt(1));

        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().chapterIndex == 2
                && page.pageModel.getChapterText(2).contains("村口的灯"), 10000));
        assertEquals("c3", server.posted("content").get(server.posted("content").size() - 1).optString("cid"));
        assertTrue(ReaderOnScreen.waitFor(() -> !menus.chapterMenu.isShowing(), 10000));
    }

    private static String firstRowTitle(ListView list) {
        View row = list.getChildAt(0);
        return row == null ? null : String.valueOf(((TextView) row.findViewById(R.id.chapter_name)).getText());
    }
}
