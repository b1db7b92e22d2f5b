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
import org.robolectric.shadows.ShadowToast;

import app.bookshelf.db.task.NovelBookManager;
import com.example.novelaarmerge.R;
import novel.jsbridge.NovelJsInterface;

/** The detail page's follow with follow=0 (the novel JS bridge) takes the followed book off the shelf. */
@RunWith(RobolectricTestRunner.class)
public class PageUnfollowTest {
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
    public void unfollowTakesTheBookOffTheShelf() throws Exception {
        assertTrue(bridge.follow(pageBook(page).put("follow", "1").toString()));
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookById(5151L) != null));
        assertTrue(bridge.follow(pageBook(page).put("follow", "0").toString()));
        assertEquals(app.getString(R.string.novel_del_from_shelf), ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookById(5151L) == null));
    }
}
