/*
 * Writes a small PNG to the cache, then registers a book with a chapter, that file as its cover
 * and a cloud shelf entry on a local NovelServer. It launches the novel home on its bookshelf tab
 * and polls the window, first for the book's title and then for its cell showing a cover. Native
 * graphics mode makes Bitmap produce real pixels and PNG bytes.
 */
package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A cloud shelf book's cover, kept in the book DB after the shelf's sync, is what its shelf cell shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfCoverTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theShelfCellShowsTheBooksCover() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File cover = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // stream before the server is given the file.
            Bitmap.createBitmap(6, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server = NovelServer.start(0).useForApp();
        server.addBook(4242L, "云端之书", "作者甲").addChapter(4242L, "c1", "第一章", "正文");
        // The cover is passed as a file: URI string pointing at the PNG written above.
        server.setCover(4242L, Uri.fromFile(cover).toString()).putOnShelf(4242L);
        NovelSDKConfig.attachBaseContext(context, "local-novel", "WebBrowser");

        NovelHomeActivity.launch(context, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        // launch only records the start in Robolectric; building the home from that recorded
        // intent keeps the bookshelf tab extra that launch put in it.
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().visible().get();
        View page = home.getWindow().getDecorView();
        // The title wait gets 20 s because the cloud book arrives only after the shelf's sync; the
        // cover then gets its own 10 s.
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, "云端之书") != null, 20000));
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.showsCover(page, "云端之书"), 10000));
    }

}
