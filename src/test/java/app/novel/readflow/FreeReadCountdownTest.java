/*
 * Sets up a local server with one shelf book whose free read ends 2 hours and 90 seconds from now.
 * The shelf is opened, then the reader, and the main looper idles 60 s before the reader is torn
 * down. The test waits for the bookfree request with the book's gid, resumes the shelf and polls
 * the cell's countdown text until it starts with 限免剩余2小时.
 */
package app.novel.readflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The reading time reported, the book's free-read state is asked (bookfree): a book the server says is free for
 * two more hours shows its free-read countdown on its shelf cell.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeReadCountdownTest {
    private static final long GID = 4300007101L;
    private static final String NAME = "山海行";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aBookFreeForNowShowsItsCountdownOnTheShelf() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, NAME, "行者").addChapter(GID, "c1", "第一章 出山", "清晨的雾气笼罩着山谷，少年背起行囊走出了村口。".repeat(30));
        // The time is in seconds: now plus 7,290 s, which is 2 hours and 90 s, so the remaining
        // whole hours still read 2 when the shelf shows them a little later.
        server.putOnShelf(GID).setFreeUntil(GID, System.currentTimeMillis() / 1000 + 2 * 3600 + 90);
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        View shelf = home.get().getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(shelf, NAME) != null, 20000));

        ActivityController<FBReader> reader = ShelfOnScreen.openReader(home, NAME);
        // Advancing the main looper by 60 s gives the reader a minute of reading time before it
        // closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The full pause, stop and destroy runs the reader's exit path, after which the bookfree
        // request is awaited.
        reader.pause().stop().destroy();
        assertTrue(AppFlow.waitFor(() -> !server.posted("bookfree").isEmpty(), 10000));
        assertEquals(String.valueOf(GID), server.posted("bookfree").get(0).optString("gid"));

        AppFlow.waitFor(() -> false, 1000); // its answer comes while the user goes back to the shelf
        // The shelf is resumed only after the wait, once the answer may have arrived.
        home.resume();
        assertTrue(AppFlow.waitFor(() -> countdown(shelf).startsWith("限免剩余2小时"), 10000));
    }

    private static String countdown(View shelf) {
        TextView text = shelf.findViewById(R.id.novel_temp_free_text);
        // A missing or hidden countdown gives an empty string, so the startsWith poll stays false
        // instead of failing on null.
        return text != null && text.getVisibility() == View.VISIBLE ? String.valueOf(text.getText()) : "";
    }
}
