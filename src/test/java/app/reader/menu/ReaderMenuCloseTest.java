package app.reader.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu a tap in the page's middle opened closes at a second tap there; a tap on the right side then turns the page;
 * the back key closes a shown menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuCloseTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSecondTapInTheMiddleClosesTheMenu() throws Exception {
        server = ReaderOnScreen.serveBook(ReaderOnScreen.longText("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。"),
                ReaderOnScreen.longText("海风扑面而来，船帆鼓起，远方的岛屿若隐若现。"));
        FBReader reader = ReaderOnScreen.open().get();
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.pageText(reader).contains("清晨"), 10000));

        ReaderOnScreen.tapMiddle(reader);
        MainMenuView main = (MainMenuView) ReaderOnScreen.menus(reader).currentMenu;
        assertTrue(reader.menuShown && main.headerLayout.isShown() && main.footerLayout.isShown());

        // the menu's middle is empty: the tap reaches the page, whose middle toggles the menu
        ReaderOnScreen.tapMiddle(reader);
        assertFalse(reader.menuShown);
        assertFalse(main.headerLayout.isShown() || main.footerLayout.isShown() || main.rightLayout.isShown());

        String page = ReaderOnScreen.pageText(reader);
        ReaderOnScreen.tapRight(reader);
        assertTrue(ReaderOnScreen.waitFor(() -> !page.equals(ReaderOnScreen.pageText(reader)), 10000));
        assertNotEquals(page, ReaderOnScreen.pageText(reader));
        assertFalse(reader.menuShown);

        // the back key closes a shown menu and stays in the reader
        ReaderOnScreen.tapMiddle(reader);
        assertTrue(main.footerLayout.isShown());
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(reader.menuShown || main.footerLayout.isShown() || reader.isFinishing());
    }
}
