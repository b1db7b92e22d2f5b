package app.reader.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.reader.anim.ShiftPageViewController;
import app.reader.manager.ReaderManager;
import app.reader.menu.ReaderOnScreen;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

/**
 * The 上下 (scroll) page-turn mode, set through the reader's ReaderManager as the host's settings page sets it while
 * the reader is behind it: back on screen the reader shows the chapter in the shift list over the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftModeTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void scrollModeShowsTheChapterInTheShiftList() throws Exception {
        server = ReaderOnScreen.serveBook();
        ActivityController<FBReader> controller = ReaderOnScreen.open();

        // the reader goes behind the host's settings page, which picks 上下; then the reader is back
        controller.pause().stop();
        ReaderManager.getInstance(controller.get()).setScrollMode(3);
        controller.restart().start().resume();
        assertTrue(ShiftPageViewController.isScrollPageMode());

        assertTrue(ReaderOnScreen.waitFor(() -> ShiftPageViewController.getCurrent() != null
                && ShiftPageViewController.getCurrent().container.getVisibility() == View.VISIBLE, 10000));
        ShiftPageViewController shift = ShiftPageViewController.getCurrent();
        assertSame(shift.container, shift.listView.getParent());
        assertTrue(shift.listView.getChildCount() > 0);
        PageItem first = shift.pageAdapter.getItem(shift.listView.getFirstVisiblePosition());
        assertEquals(0, first.rowChapterIndex);
        assertEquals(PageItemType.Ready, first.rowType);
        assertTrue(first.text, first.text.startsWith("第一章 出山"));
        assertTrue(first.text.contains("清晨的雾气笼罩着山谷"));
    }
}
