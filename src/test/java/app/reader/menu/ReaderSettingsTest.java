package app.reader.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.reader.font.FontSizeConfig;
import app.theme.NightMode;

/**
 * In the reader's menu, 设置 → the size bar's big end sets and keeps the biggest text size; 夜间 turns the reader dark
 * and the menu shows its night look.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderSettingsTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void settingsSetTheBiggestTextAndNightModeTurnsTheReaderDark() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();

        // a tap in the page's middle shows the main menu; its 设置 button opens the settings panel
        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        MainMenuView main = (MainMenuView) menus.currentMenu;
        assertTrue(main.isMenuShowing());
        AppFlow.touch(main.mBrightnessButton);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.currentMenu instanceof ReadSettingsMenuView && menus.currentMenu.isMenuShowing(), 10000));

        StickyProgressBar sizeBar = ((ReadSettingsMenuView) menus.currentMenu).textSizeMenuView.progressBar;
        ReaderOnScreen.touchAt(sizeBar, sizeBar.getWidth() - 1);
        assertEquals(9, FontSizeConfig.getInstance().getFontSize());
        assertEquals(9, reader.getSharedPreferences("sp_novel", 0).getInt("now_text_size_sp", -1));

        // a tap in the page's middle closes the panel, another shows the main menu: its day/night button switches the
        // reader to the night profile
        ReaderOnScreen.tapMiddle(reader);
        assertTrue(!menus.currentMenu.isMenuShowing() && !reader.menuShown);
        ReaderOnScreen.waitFor(() -> false, 600); // taps closer than 500 ms apart are dropped
        ReaderOnScreen.tapMiddle(reader);
        AppFlow.touch(main.mDayNightButton);
        assertTrue(ReaderOnScreen.waitFor(() -> reader.bridge.isNightMode(), 10000));
        assertEquals("defaultDark", reader.bridge.getProfileName());
        assertTrue(NightMode.isNightMode());

        // shown again, the menu has its night look: the day/night button offers 日间
        ReaderOnScreen.tapMiddle(reader);
        ReaderOnScreen.waitFor(() -> false, 600);
        ReaderOnScreen.showMenu(reader);
        assertTrue(main.isMenuShowing());
        assertEquals("日间", main.mDayNightButton.getText().toString());
    }
}
