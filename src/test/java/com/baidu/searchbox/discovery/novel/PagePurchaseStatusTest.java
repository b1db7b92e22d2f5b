package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.jsbridge.NovelJsInterface;

/** The detail page's readPurchaseStatus (the novel JS bridge) answers "0" (not bought) for a followed book: nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class PagePurchaseStatusTest {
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
    public void purchaseStatusOfAFollowedBookIsUnpaid() throws Exception {
        assertTrue(bridge.follow(pageBook(page).put("follow", "1").toString()));
        assertEquals("0", bridge.readPurchaseStatus(new JSONObject().put("gid", "5151").toString()));
    }
}
