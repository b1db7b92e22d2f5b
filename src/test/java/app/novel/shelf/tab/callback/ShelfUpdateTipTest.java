package app.novel.shelf.tab.callback;

import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import novel.util.NovelUtils;

/**
 * A shelf book the server has given a new chapter since the shelf last synced: pulling the shelf down syncs it
 * again, and the refresh counts the book as updated and shows the count in the pull header, under the title bar; a page asking the count
 * (scheme getShelfUpdateBookCount) gets it too.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfUpdateTipTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pullAfterANewChapterShowsTheUpdateCount() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(4242L, "云端之书", "作者甲").addChapter(4242L, "c1", "第一章", "正文");
        // the shelf's welfare request is answered (an unanswered one ends the pull before the count comes)
        server.addBook(5252L, "福利之书", "作者乙").offerWelfareBook(5252L, "送你一本");
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4242L, "云端之书");
        assertTrue(AppFlow.waitFor(() -> find(home.get(), "云端之书") != null
                && !server.posted("syncshelf").isEmpty(), 20000));
        AppFlow.waitFor(() -> false, 1100); // the server's update times are in seconds
        String tip = home.get().getString(R.string.novel_have_update, 1);
        assertNull(find(home.get(), tip));

        // the server gets a new chapter of the book; back on the shelf, the user pulls the list down
        server.addChapter(4242L, "c2", "第二章", "正文二");
        home.pause();
        AppFlow.waitFor(() -> false, 1100);
        home.resume();
        pullDown(NovelBookShelfTab.getPullRefreshView(home.get().shelfTab));
        assertTrue(AppFlow.waitFor(() -> server.posted("syncshelf").size() == 2, 20000));
        assertTrue(AppFlow.waitFor(() -> find(home.get(), tip) != null, 10000));
        // the pull header shows under the title bar, not behind it
        int[] at = new int[2];
        find(home.get(), tip).getLocationInWindow(at);
        assertTrue(at[1] >= home.get().topBar.getBottom());

        // a page asks the shelf's update count through the novel scheme, and is told the same count
        List<String> answers = new CopyOnWriteArrayList<>(); // answered from the scheme's worker thread
        NovelUtils.openUriWithCallback(home.get(), Uri.parse("baiduboxapp://novel/getShelfUpdateBookCount?callback=cb"),
                "inside", (name, result) -> answers.add(result));
        assertTrue(AppFlow.waitFor(() -> !answers.isEmpty(), 10000));
        assertEquals(1, new JSONObject(answers.get(0)).getJSONObject("data").getInt("value"));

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
