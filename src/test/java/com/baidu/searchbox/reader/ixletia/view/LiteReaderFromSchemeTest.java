/*
 * Opens a site's book through the opentranstonareader scheme and checks that adding it to the
 * shelf keeps the page's name, author and cover. openFromScheme first clears app-wide statics and
 * attaches the SDK config. It then builds the JSON param with id, name, author, category, logo,
 * site parameters and last read chapter, and passes the encoded URI to NovelUtils. Next it waits
 * for the started intent, asserts that it targets IxleTiaActivity, and builds that activity
 * visible. The test writes a small PNG to use as the cover and opens the reader on its file URI.
 * It then taps the shelf button, waits for the shelf store to hold GID, and checks the stored
 * fields and the shelf cell's cover.
 */
package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.core.AppContext;
import app.reader.manager.ReaderManager;
import app.swipeback.ActivityStack;
import novel.util.NovelUtils;
import reader.bookrepository.ReaderBookRepository;

/**
 * A web site's book opened by the scheme opentranstonareader: the lite reader opens on it, and its 加入书架 puts
 * the book on the shelf with the page's name, author and cover, which its shelf cell then shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteReaderFromSchemeTest {
    /**
     * This id differs from LiteReaderOnScreen.GID (7301). It goes into the param as a string and
     * is later looked up on the shelf as a long.
     */
    static final long GID = 7302L;
    static final String NAME = "夜航船";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Starts the novel part, opens the site's book through opentranstonareader as a page does, and gives the lite reader. */
    static IxleTiaActivity openFromScheme(NovelServer server) throws Exception {
        // The default cover is a path on the running test server.
        return openFromScheme(server, server.url() + "/cover/7302.png");
    }

    /** As above, with the page's cover (logo). */
    static IxleTiaActivity openFromScheme(NovelServer server, String logo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These statics are cleared so the next lines set them up again for the current
        // Robolectric application.
        AppContext.application = null;
        ActivityStack.instance = null;
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        ReaderManager.appContext = null;
        String site = server.url() + "/site/";
        // web_params is nested as a JSON string through toString(), not as an object. For example,
        // chapter 1's id becomes the site URL plus "1.html".
        JSONObject param = new JSONObject().put("gid", String.valueOf(GID)).put("bookname", NAME).put("author", "作者庚")
                .put("category", "武侠").put("logo", logo)
                .put("web_params", new JSONObject().put("hijack_website_url", site).put("hijack_jsparam", "{}").toString())
                .put("last_read_chapter_id", site + "1.html").put("last_read_chapter_name", "第一章")
                .put("slog", "{\"page\":\"novelhijack\"}");
        // Uri.encode keeps the whole JSON, quotes and braces included, as one query value. The
        // callback ignores the result.
        NovelUtils.openUriWithCallback(app, Uri.parse("baiduboxapp://novel/opentranstonareader?param=" + Uri.encode(param.toString())),
                "inside", (name, result) -> { });
        // peekNextStartedActivity leaves the intent in place, so the next line still receives it.
        assertTrue(AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IxleTiaActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the window so the reader's views are shown and can be clicked.
        return Robolectric.buildActivity(IxleTiaActivity.class, started).setup().visible().get();
    }

    @Test
    public void theSchemesBookKeepsItsAuthorAndCover() throws Exception {
        server = NovelServer.start(0).useForApp();
        // The cover is a 6 by 9 PNG in the cache directory. Try-with-resources closes the stream
        // before the reader is opened.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site-cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(6, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IxleTiaActivity lite = openFromScheme(server, Uri.fromFile(cover).toString());
        assertEquals(NAME, ReaderBookRepository.getInstance().book.getDisplayName());

        // This clicks the reader's 加入书架 button directly, without a dispatched touch.
        lite.shelfView.performClick();
        // The test polls the shelf store for up to 10000 ms until the book appears under GID.
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(GID) != null, 10000));
        OnlineBookInfo shelved = NovelBookManager.getInstance().getBookById(GID);
        assertEquals(NAME, shelved.novelName);
        assertEquals("作者庚", shelved.author);

        // the shelf cell shows the page's cover
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        View page = home.get().getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, NAME) != null, 10000));
        // The cover is checked only after the name appears, and it has its own 10000 ms wait.
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.showsCover(page, NAME), 10000));
    }

}
