package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.reader.anim.AutoScroll;
import app.reader.anim.PageTurnView;
import app.reader.menu.ReadSettingsMenuView;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;
import app.reader.state.ReaderUiHost;

/**
 * 设置 → 自动翻页: the next page sweeps down over the page and turns it, into the next chapter; a tap on the page shows
 * the auto-scroll menu (paused), whose speed bar sets the speed and whose exit stops it, the page staying.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoScrollMenuTest {
    private NovelServer server;

    @After
    public void stop() {
        AutoScroll.reset();
        server.stop();
    }

    @Test
    public void autoScrollTurnsThePagesItsMenuSetsTheSpeedAndExitStopsIt() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。".repeat(3), "海风扑面而来，船帆鼓起。".repeat(30));
        FBReader reader = ReaderOnScreen.open().get();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        int height = ReaderUiHost.mInstance.getWidget().getHeight();

        startAutoScroll(reader, menus);
        assertTrue(AutoScroll.active);

        // frame by frame the next page sweeps down over the page
        String first = ReaderOnScreen.pageText(reader);
        assertTrue(frames(() -> PageTurnView.offset > height / 2));
        assertEquals(first, ReaderOnScreen.pageText(reader));

        // the next tap on the page shows the auto-scroll menu; scrolling pauses under it
        ReaderOnScreen.tapMiddle(reader);
        AutoScrollMenuView autoMenu = menus.autoScrollMenu;
        assertTrue(autoMenu.isMenuShowing());
        int paused = PageTurnView.offset;
        frames(() -> false, 300);
        assertEquals(paused, PageTurnView.offset);

        // the speed bar's fast end sets the fastest speed
        StickyProgressBar bar = autoMenu.speedBar;
        touch(reader, bar, bar.getWidth() - bar.getHeight() / 2f);
        assertEquals(9, AutoScroll.speed);
        assertEquals("9", reader.getSharedPreferences("auto_scroll_menu_config", 0).getString("auto_scroll_speed", null));

        // a tap on the page hides the menu, and the pages turn by themselves, page after page, into the next chapter
        ReaderOnScreen.tapMiddle(reader);
        assertFalse(autoMenu.isMenuShowing());
        Set<String> pages = new LinkedHashSet<>();
        assertTrue(frames(() -> {
            pages.add(ReaderOnScreen.pageText(reader));
            return ReaderOnScreen.pageText(reader).contains("海风");
        }));
        assertTrue(pages.size() >= 3);
        assertEquals(1, reader.bridge.primaryView.getCurrentPage().chapterIndex);

        // the menu's exit stops auto-scroll and tells so; the page stays
        ReaderOnScreen.tapMiddle(reader);
        AppFlow.touch(autoMenu.exitButton);
        assertFalse(AutoScroll.active);
        assertEquals("已停止自动翻页", ShadowToast.getTextOfLatestToast());
        String last = ReaderOnScreen.pageText(reader);
        frames(() -> false, 300);
        assertEquals(last, ReaderOnScreen.pageText(reader));
        assertFalse(autoMenu.isMenuShowing());
    }

    @Test
    public void aChapterThatCameDuringTheSweepIsShownWhenTheSweepTurnsToIt() throws Exception {
        // short chapters: the page after each is drawn while its chapter is still being asked for
        server = ReaderOnScreen.serveBook("夜车进站。", "天亮时雾气涌上来。");
        server.addChapter(ReaderOnScreen.GID, "c3", "第三章 山那边", "列车穿过隧道，窗外忽然亮了起来。".repeat(20));
        FBReader reader = ReaderOnScreen.open().get();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        int height = ReaderUiHost.mInstance.getWidget().getHeight();
        startAutoScroll(reader, menus);

        // the third chapter's page sweeps in over the second with its words, and once turned to shows them under the line
        assertTrue(frames(() -> reader.bridge.primaryView.getCurrentPage().chapterIndex == 1 && PageTurnView.offset > height / 2));
        assertTrue(words(0, PageTurnView.offset));
        assertTrue(frames(() -> reader.bridge.primaryView.getCurrentPage().chapterIndex == 2));
        assertTrue(frames(() -> PageTurnView.offset > height / 2));
        assertTrue(words(PageTurnView.offset + 1, height));
    }

    @Test
    public void aFingerRestingOnThePageDoesNotPullTheSweepBack() throws Exception {
        server = ReaderOnScreen.serveBook("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。".repeat(3), "海风扑面而来，船帆鼓起。".repeat(30));
        FBReader reader = ReaderOnScreen.open().get();
        View page = ReaderUiHost.mInstance.getWidget();
        startAutoScroll(reader, ReaderOnScreen.menus(reader));
        assertTrue(frames(() -> PageTurnView.offset > page.getHeight() / 4));

        // the finger lies on the page and trembles 5 px up: the sweep goes on down
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float x = at[0] + page.getWidth() / 2f;
        float y = at[1] + page.getHeight() / 2f;
        int offset = PageTurnView.offset;
        long t = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 5, 0));
        assertTrue(frames(() -> PageTurnView.offset > offset + 50, 3000));
    }

    /**
     * A tap in the page's middle shows the main menu; its footer's 设置 opens the settings panel, whose 自动翻页 starts
     * auto-scroll.
     */
    private static void startAutoScroll(FBReader reader, ReaderMenuController menus) {
        ReaderOnScreen.tapMiddle(reader);
        AppFlow.touch(((MainMenuView) menus.currentMenu).mBrightnessButton);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.currentMenu instanceof ReadSettingsMenuView && menus.currentMenu.isMenuShowing(), 10000));
        AppFlow.touch(((ReadSettingsMenuView) menus.currentMenu).autoScrollButton);
    }

    private static boolean frames(BooleanSupplier condition) throws InterruptedException {
        return frames(condition, 60000);
    }

    /**
     * Draws the page's frames, as the screen does (auto-scroll steps by the wall clock), until the condition holds or
     * the time (ms) is up.
     */
    private static boolean frames(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        View widget = ReaderUiHost.mInstance.getWidget();
        if (drawn == null || drawn.getHeight() != widget.getHeight()) {
            drawn = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas screen = new Canvas(drawn);
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            widget.draw(screen);
            Thread.sleep(16);
            SystemClock.sleep(16);
            AppFlow.waitFor(() -> true, 0);
        }
        return condition.getAsBoolean();
    }

    /** The last frame drawn. */
    private static Bitmap drawn;

    /** Whether the last frame shows dark words in its rows from top to bottom (exclusive). */
    private static boolean words(int top, int bottom) {
        for (int row = top; row < bottom; row++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (Color.red(drawn.getPixel(x, row)) < 0x80) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger's tap on the view at x (from its left), halfway down it, through the reader's window. */
    private static void touch(FBReader reader, View view, float x) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.isShown() && at[1] + view.getHeight() <= reader.getWindow().getDecorView().getHeight());
        long t = SystemClock.uptimeMillis();
        float y = at[1] + view.getHeight() / 2f;
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, y, 0));
        AppFlow.waitFor(() -> true, 0);
    }
}
