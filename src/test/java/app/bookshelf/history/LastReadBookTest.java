package app.bookshelf.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import novel.util.NovelUtils;

/** The page action lastreadbook answers the shelf book read last, also when it answered before that book was read. */
@RunWith(RobolectricTestRunner.class)
public class LastReadBookTest {
    private static final String ACTION = "com.baidu.channel.novel.lastreadbook";
    /** A shelf id in the range the shelf opens in the full reader and the last-read book counts. */
    private static final long GID = 4300007101L;
    private static final String NAME = "山海行";
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void lastReadBookAnswersTheBookJustRead() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, NAME, "行者").addChapter(GID, "c1", "第一章 出山", "清晨的雾气笼罩着山谷，少年背起行囊走出了村口。".repeat(30));
        server.putOnShelf(GID);
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        // the page asks while the device has no book: none read
        assertEquals("1", askLastReadBook(1).optString("errorCode"));

        // the shelf brings the cloud shelf's book; it is read and left
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(home.get().getWindow().getDecorView(), NAME) != null, 20000));
        ActivityController<FBReader> reader = ShelfOnScreen.openReader(home, NAME);
        AppFlow.waitFor(() -> false, 1200);
        reader.pause().stop().destroy();
        AppFlow.waitFor(() -> LastReadHelper.cacheDirty, 10000); // the progress stored on leaving marks the last-read book for rebuilding

        JSONObject answer = askLastReadBook(2);
        assertEquals("0", answer.optString("errorCode"));
        assertEquals(NAME, answer.optString("title"));
    }

    /** Opens the page action's scheme and gives the n-th last-read book it broadcast. */
    private JSONObject askLastReadBook(int n) throws Exception {
        assertTrue(NovelUtils.openUri(app, Uri.parse("baiduboxapp://novel/lastreadbook?param=%7B%7D"), "inside"));
        assertTrue(AppFlow.waitFor(() -> answers().size() >= n, 10000));
        return new JSONObject(answers().get(n - 1).getStringExtra("data"));
    }

    private List<Intent> answers() {
        List<Intent> all = shadowOf(app).getBroadcastIntents();
        all.removeIf(intent -> !ACTION.equals(intent.getAction()));
        return all;
    }
}
