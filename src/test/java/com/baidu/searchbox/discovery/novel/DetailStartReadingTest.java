/*
 * Opens book 5151's detail page through openDetail and takes the novel JS bridge from the web
 * view's shadow, under the name the page's script uses. It calls openReader with the page's first
 * book plus a "from" field of novel_detail, as the 开始阅读 button's script does. It then waits for a
 * started activity whose book_info extra names the book.
 */
package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import novel.jsbridge.NovelJsInterface;

/** The detail page's 开始阅读 button (the novel JS bridge's openReader) opens the reader on the book. */
@RunWith(RobolectricTestRunner.class)
public class DetailStartReadingTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startReadingOpensTheReaderOnTheBook() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = AddToShelfFromPageTest.openDetail(server, app);
        ActivityController<DiscoveryNovelDetailActivity> detail =
                Robolectric.buildActivity(DiscoveryNovelDetailActivity.class, intent).setup().visible();
        NovelJsInterface bridge = (NovelJsInterface) shadowOf(detail.get().browserView.getWebContainer().webView)
                .getJavascriptInterface("Bdbox_android_novel");

        // the call the page's 开始阅读 button makes (read(0) in its script)
        assertTrue(bridge.openReader(pageBook(intent).put("from", "novel_detail").toString()));
        // peek checks the queued intent without taking it, and waitFor polls for it for up to ten
        // seconds.
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && String.valueOf(next.getExtras().get("book_info")).contains("\"bookName\":\"页上之书\"");
        }));
    }
}
