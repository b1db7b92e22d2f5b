package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.offline.NovelFileUtils;
import app.novel.reader.NovelManager;
import app.reader.manager.BookInfo;
import app.reader.model.ChapterCache;
import novel.sdk.app.report.AdConfig;
import reader.bookrepository.ReaderBookRepository;

/** The lite reader tests' start: the served web book opened in the lite reader on its chapter 1, from the shelf or not on it. */
final class LiteReaderOnScreen {
    static final long GID = 7301L;
    static final String NAME = "江湖夜雨";

    private LiteReaderOnScreen() {
    }

    /** A server holding the web book: two long chapters. */
    static NovelServer serveBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        NovelServer server = NovelServer.start(0).useForApp();
        server.addBook(GID, NAME, "行者")
                .addChapter(GID, "c1", "第一章 夜雨", "江湖夜雨十年灯，少年提剑下山去。".repeat(40))
                .addChapter(GID, "c2", "第二章 灯火", "灯火阑珊处，故人已白头。".repeat(40));
        return server;
    }

    /** Puts the book on the shelf, taps it there and opens the lite reader it starts; waits for chapter 1. */
    static IxleTiaActivity openFromShelf() {
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(GID, NAME);
        View page = home.get().getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, NAME) != null, 10000));
        return open(tapOnShelf(home));
    }

    /** Taps the book's cell on the open shelf and starts the lite reader the tap asks for. */
    static ActivityController<IxleTiaActivity> tapOnShelf(ActivityController<NovelHomeActivity> home) {
        View cell = AppFlow.findText(home.get().getWindow().getDecorView(), NAME);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AdConfig.lastClickTime = 0; // the shelf ignores a tap within a second of the last one
        home.get().onUserInteraction();
        cell.performClick();
        AppFlow.waitFor(() -> false, 100);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IxleTiaActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(IxleTiaActivity.class, started).setup().visible();
    }

    private static IxleTiaActivity open(Intent started) {
        assertNotNull(started);
        assertEquals(IxleTiaActivity.class.getName(), started.getComponent().getClassName());
        return open(Robolectric.buildActivity(IxleTiaActivity.class, started).setup().visible());
    }

    /** Waits for the started lite reader's chapter 1. */
    static IxleTiaActivity open(ActivityController<IxleTiaActivity> started) {
        IxleTiaActivity lite = started.get();
        assertFalse(lite.isFinishing());
        assertTrue(AppFlow.waitFor(() -> {
            ChapterCache model = ReaderBookRepository.getInstance().modelList;
            return model != null && model.getChapterText(0) != null && model.getChapterText(0).contains("江湖夜雨十年灯");
        }, 10000));
        return lite;
    }

    /**
     * Opens the book, which is not on the shelf, in the lite reader as a shelf cell's tap hands a web book to it
     * (NovelManager.showPopup); waits for chapter 1.
     */
    static IxleTiaActivity openNotOnShelf() {
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        BookInfo info = new BookInfo(String.valueOf(GID), NAME, 1, "", -1, "", 0f, "", "{\"from\":\"novel\"}");
        NovelManager.getInstance().showPopup(app, info, false);
        AppFlow.waitFor(() -> false, 100);
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** A finger's tap at the view's horizontal middle and the given height in it, through its window. */
    static void tap(View view, float y) {
        touch(view, view.getWidth() / 2f, y, false);
    }

    /** A finger pressed on a bar at the given place in it, slid there and lifted, through its window. */
    static void slide(View bar, float x) {
        touch(bar, x, bar.getHeight() / 2f, true);
    }

    /** Dispatches a press (and a move, for a slide) and a release at (x, y) in the view to its window; fails where the view doesn't show. */
    private static void touch(View view, float x, float y, boolean move) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float wx = at[0] + x;
        float wy = at[1] + y;
        assertTrue("not on screen: " + view + " at " + at[0] + "," + at[1],
                view.isShown() && wx >= 0 && wy >= 0 && wx < root.getWidth() && wy < root.getHeight());
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wx, wy, 0));
        if (move) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, wx, wy, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wx, wy, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
