package com.baidu.searchbox.discovery.novel;

import static com.elririx.webbrowser.AppFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.novel.detail.model.RecommendBook;
import app.novel.detail.NovelDetailLauncher;

/**
 * A book's detail page, opened by the program's detail launcher (as the reader's 详情 button and
 * the recommendations do): its 加入书架 button adds the book through the novel JS bridge; the
 * bookshelf then lists it and sends it to the cloud shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToShelfFromPageTest extends DetailPageOnScreen {
    /** Starts the novel part as its SDK host does and opens a held book's detail page; gives the page's intent. */
    static Intent openDetail(NovelServer server, Application app) {
        server.addBook(5151L, "页上之书", "作者乙").addChapter(5151L, "c1", "第一章", "正文")
                .addChapter(5151L, "c2", "第二章", "正文二");
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        RecommendBook book = new RecommendBook();
        book.gid = "5151";
        book.title = "页上之书";
        NovelDetailLauncher.getInstance().openDetail(book);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void addToShelfButtonPutsTheBookOnTheShelf() throws Exception {
        assertNotNull(bridge);
        // the call the page's 加入书架 button makes (follow(0) in its script)
        assertTrue(bridge.follow(pageBook(page).put("follow", "1").toString()));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());

        NovelHomeActivity home = ShelfOnScreen.open().get();
        assertTrue(waitFor(() -> findText(home.getWindow().getDecorView(), "页上之书") != null));
        assertTrue(waitFor(() -> server.posted("syncshelf").stream().anyMatch(d -> "5151".equals(d.optString("gids")))));
    }

    static boolean waitFor(BooleanSupplier condition) {
        return AppFlow.waitFor(condition, 10000);
    }

    /** The book the detail page shows: the page the web view posts for, and the first entry of its script's books. */
    static JSONObject pageBook(Intent intent) throws Exception {
        String page = post(intent.getStringExtra("key_request_url"), intent.getStringExtra("key_request_postdata"));
        return new JSONArray(page.substring(page.indexOf("var books=") + 10, page.indexOf(";function follow"))).getJSONObject(0);
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(text);
        }
        return text.toString(StandardCharsets.UTF_8);
    }
}
