package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * On the novel home's bookshelf, a pull down on the shelf list syncs the shelf with the server
 * again: a book the cloud shelf gained since the shelf opened is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfPullRefreshTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pullingTheShelfDownShowsABookTheCloudShelfGained() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(6161L, "后来之书", "作者丙");
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4242L, "云端之书");
        assertTrue(AppFlow.waitFor(() -> find(home.get(), "云端之书") != null
                && !server.posted("syncshelf").isEmpty(), 20000));
        AppFlow.waitFor(() -> false, 500);
        assertNull(find(home.get(), "后来之书"));

        // meanwhile the cloud shelf gains a book; back on the shelf, the user pulls the list down
        server.putOnShelf(6161L);
        home.pause();
        AppFlow.waitFor(() -> false, 1100);
        home.resume();
        pullDown(NovelBookShelfTab.getPullRefreshView(home.get().shelfTab));
        assertTrue(AppFlow.waitFor(() -> server.posted("syncshelf").size() == 2, 20000));
        assertTrue(AppFlow.waitFor(() -> find(home.get(), "后来之书") != null, 20000));
    }

    /** A finger on the list drags it down by more than the screen, then lets go. */
    private static void pullDown(View list) {
        long down = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int y = 120; y <= 1300; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1300, 0));
    }
}
