package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * In the lite reader's menu, 下一章/上一章 and the chapter seek bar move the reader between chapters; a background
 * colour under 更多设置 draws the page on it and is kept in its preference, and stays the chosen swatch after night mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteMenuColorAndChapterTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void chapterButtonsSeekBarAndBackgroundColour() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();
        RecyclerView list = IxleTiaView.getRecyclerView(lite.readerView);
        NADefaultMenuView menu = lite.menuView;

        openMenu(list);
        assertTrue(menu.nextChapterButton.isShown());
        AppFlow.touch(menu.nextChapterButton);
        assertTrue(AppFlow.waitFor(() -> lite.readerView.getCurrentTextPageChapterIndex() == 1, 10000));
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第二章 灯火"));

        AppFlow.waitFor(() -> false, 400); // the menu ignores a second chapter click within 300 ms
        AppFlow.touch(menu.prevChapterButton);
        assertTrue(AppFlow.waitFor(() -> lite.readerView.getCurrentTextPageChapterIndex() == 0, 10000));
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第一章 夜雨"));

        // the seek bar dragged to its end jumps to the last chapter
        LiteReaderOnScreen.slide(menu.chapterSeekBar, menu.chapterSeekBar.getWidth() - 1);
        assertTrue(AppFlow.waitFor(() -> lite.readerView.getCurrentTextPageChapterIndex() == 1, 10000));
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第二章 灯火"));

        // 更多设置 → the green swatch: the shown page is set up on the green background, kept as the theme
        AppFlow.touch(menu.moreSettingsButton);
        AppFlow.waitFor(() -> false, 500);
        assertTrue(menu.colorGreenItem.isShown());
        AppFlow.touch(menu.colorGreenItem);
        AppFlow.waitFor(() -> false, 500);
        assertEquals(0xFFCCE7CA, shownPage(list).settingsSnapshot);
        assertEquals("lite_green", PreferenceManager.getDefaultSharedPreferences(lite).getString("key_sp_theme_profile", null));

        // the brown swatch, then 夜间 and back to 日间: the brown swatch is still the chosen one
        AppFlow.touch(menu.colorBrownItem);
        AppFlow.waitFor(() -> false, 500);
        assertEquals("lite_brown", PreferenceManager.getDefaultSharedPreferences(lite).getString("key_sp_theme_profile", null));
        openMenu(list); // a tap on the page closes the menu, the next opens it
        openMenu(list);
        AppFlow.touch(menu.dayNightChangeButton);
        AppFlow.waitFor(() -> false, 500);
        assertEquals(NADefaultMenuView.RES_NIGHT, menu.getDayNightMode());
        openMenu(list);
        AppFlow.touch(menu.dayNightChangeButton);
        AppFlow.waitFor(() -> false, 500);
        assertEquals(NADefaultMenuView.RES_DAY, menu.getDayNightMode());
        assertTrue(menu.colorBrownItem.isSelected());
    }

    private static void openMenu(RecyclerView list) {
        LiteReaderOnScreen.tap(list, list.getHeight() / 2f);
        AppFlow.waitFor(() -> false, 500);
    }

    /** The text page view the list shows at its middle. */
    private static TextPageView shownPage(RecyclerView list) {
        View row = list.findChildViewUnder(list.getWidth() / 2f, list.getHeight() / 2f);
        while (!(row instanceof TextPageView)) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        return (TextPageView) row;
    }
}
