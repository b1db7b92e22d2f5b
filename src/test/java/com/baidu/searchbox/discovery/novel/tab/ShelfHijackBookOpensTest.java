/*
 * Feeds the app a transreaderfollow URI carrying a followed pirated-site book, and waits until the
 * book is in the device's book DB. It then opens the shelf and taps the book. Last it checks that
 * the started intent targets IxleTiaActivity with a BookInfo marked pirated that points at the
 * site and its chapter page. The site, chapter and cover URLs all sit under the local server's
 * /site/ path.
 */
package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.elririx.webbrowser.AppFlow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import app.bookshelf.db.task.NovelBookManager;
import app.core.AppContext;
import app.reader.manager.BookInfo;
import app.swipeback.ActivityStack;
import novel.sdk.app.report.AdConfig;
import novel.util.NovelUtils;

/**
 * A hijacked book (a pirated site's page followed it: scheme transreaderfollow with follow=1), tapped on the shelf,
 * opens its path: the lite reader on the site's page, as the book's hijack record (site, chapter page) says.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfHijackBookOpensTest {
    /**
     * One id serves as the gid in the follow params, in the checksum input, and in the DB lookup.
     */
    private static final long GID = 6262L;
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aHijackedBookOpensOnItsSite() throws Exception {
        server = NovelServer.start(0).useForApp();
        AppContext.application = null;
        // Both static fields are cleared so whatever reads them next sets them up again for this
        // test's application rather than keeping values from an earlier test.
        ActivityStack.instance = null;
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        // the follow the pirated site's page sends (as TransReaderFollowTest does)
        String site = server.url() + "/site/";
        String image = site + "cover.png";
        JSONObject book = new JSONObject().put("url", site + "1.html").put("webSiteUrl", site).put("gid", String.valueOf(GID))
                .put("name", "盗站之书").put("author", "作者丁").put("image", image).put("follow", "1").put("jsParams", "{}")
                .put("needToast", "0");
        String encoded = Base64.encodeToString(URLEncoder.encode(GID + site + image + "1", "UTF-8").getBytes(), Base64.NO_WRAP)
                .replace("V", "@").replace("F", "$");
        book.put("checksum", NovelUtils.md5Hex(encoded.getBytes(), false));
        // The whole JSON goes URI-encoded into params; openUri returning true means the URI was
        // handled.
        assertTrue(NovelUtils.openUri(app, Uri.parse("baiduboxapp://novel/transreaderfollow?callback=onFollow&params="
                + Uri.encode(book.toString())), "inside"));
        shadowOf(app).getNextStartedActivity(); // the pirated-site dialog
        // Saving the followed book happens off the main thread, so the shelf is opened only once
        // the DB returns it.
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(GID) != null, 10000));

        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "盗站之书") != null, 10000));
        AdConfig.lastClickTime = 0; // the shelf ignores a tap within a second of the last one
        AppFlow.touchText("盗站之书");
        // A 100 ms looper run lets the tap's click handling start the reader before the started
        // intent is read.
        AppFlow.waitFor(() -> false, 100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IxleTiaActivity.class.getName(), started.getComponent().getClassName());
        // The reader receives the book as a serialized BookInfo; its fields carry the hijack
        // record: the site in websiteUrl and the first chapter page in chapterId.
        BookInfo opened = (BookInfo) started.getSerializableExtra("book_info");
        assertTrue(opened.pirated);
        assertEquals(site, opened.websiteUrl);
        assertEquals(site + "1.html", opened.chapterId);
    }
}
