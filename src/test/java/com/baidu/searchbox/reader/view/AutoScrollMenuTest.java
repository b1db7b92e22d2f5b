package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.reader.anim.AutoScroll;
import app.reader.menu.ReadSettingsMenuView;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;

/** 设置 → 自动翻页 starts auto-scroll: the next tap shows its menu, whose speed bar stores the speed and whose exit stops it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoScrollMenuTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void autoScrollStartsItsMenuSetsTheSpeedAndExitStopsIt() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();

        // the main menu's 设置 opens the settings panel; its 自动翻页 starts auto-scroll
        reader.sa();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        ((MainMenuView) menus.currentMenu).mBrightnessButton.performClick();
        assertTrue(ReaderOnScreen.waitFor(() -> menus.currentMenu instanceof ReadSettingsMenuView && menus.currentMenu.r(), 10000));
        ((ReadSettingsMenuView) menus.currentMenu).autoScrollButton.performClick();
        assertTrue(AutoScroll.active);

        // a tap on the page now shows the auto-scroll menu, and scrolling pauses under it
        reader.ra();
        reader.sa();
        AutoScrollMenuView autoMenu = menus.autoScrollMenu;
        assertSame(autoMenu, menus.currentMenu);
        assertTrue(ReaderOnScreen.waitFor(() -> autoMenu.r(), 10000));
        assertTrue(AutoScroll.paused);

        // the speed bar's fast end stores the fastest speed
        StickyProgressBar bar = autoMenu.speedBar;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        assertEquals("9", reader.getSharedPreferences("auto_scroll_menu_config", 0).getString("auto_scroll_speed", null));
        assertEquals(9, AutoScroll.speed);

        // its exit stops auto-scroll and tells so; the next tap shows the main menu again
        autoMenu.exitButton.performClick();
        assertFalse(AutoScroll.active);
        assertTrue(ReaderOnScreen.waitFor(() -> "已停止自动翻页".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(ReaderOnScreen.waitFor(() -> !autoMenu.r(), 10000));
        reader.ra();
        reader.sa();
        assertTrue(menus.currentMenu instanceof MainMenuView);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.currentMenu.r(), 10000));
    }
}
