package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;

import novel.jsbridge.NovelJsInterface;

/** The detail page's openCatalog (the novel JS bridge) opens the page's catalog panel with the book's chapters from the server. */
@RunWith(RobolectricTestRunner.class)
public class PageOpenCatalogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;
    private Intent page;
    private DiscoveryNovelDetailActivity detail;
    private NovelJsInterface bridge;

    @Before
    public void openDetailPage() throws Exception {
        server = NovelServer.start(0).useForApp();
        page = AddToShelfFromPageTest.openDetail(server, app);
        detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class, page).setup().visible().get();
        bridge = (NovelJsInterface) shadowOf(detail.browserView.getWebContainer().webView)
                .getJavascriptInterface("Bdbox_android_novel");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void openCatalogShowsTheBooksChapters() throws Exception {
        assertTrue(bridge.openCatalog(pageBook(page).toString()));
        assertTrue(waitFor(() -> detail.panelShowing && detail.chapterAdapter.getCount() == 2));
        assertEquals("第二章", ((TextView) detail.chapterAdapter.getView(1, null, detail.chapterListView)).getText().toString());
    }
}
