package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.detail.model.RecommendBook;
import app.novel.detail.NovelDetailLauncher;
import novel.jsbridge.NovelJsInterface;
import novel.sdk.app.report.AdConfig;

/**
 * A third-party (transcoded) book, put on the shelf by its detail page's follow with type "third", opens from the
 * shelf the way its kind says: the server's redirect is asked where the book is read, and its answer (detail) opens
 * the book's detail page, not the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfThirdPartyBookOpensTest {
    private static final long GID = 5000000001L;
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aTranscodedBookOpensThroughTheRedirect() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, "转码之书", "作者戊").addChapter(GID, "c1", "第一章", "正文");
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        RecommendBook page = new RecommendBook();
        page.gid = String.valueOf(GID);
        page.title = "转码之书";
        NovelDetailLauncher.getInstance().openDetail(page);
        DiscoveryNovelDetailActivity detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        NovelJsInterface bridge = (NovelJsInterface) shadowOf(detail.browserView.getWebContainer().webView)
                .getJavascriptInterface("Bdbox_android_novel");
        // the follow a transcoded book's page sends
        assertTrue(bridge.follow(new JSONObject().put("gid", String.valueOf(GID)).put("name", "转码之书").put("author", "作者戊")
                .put("newchapter", "第一章").put("cpsrc", "local").put("type", "third").put("logType", "transcode")
                .put("follow", "1").toString()));

        ActivityController<NovelHomeActivity> home = ShelfOnScreen.open();
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "转码之书") != null, 10000));
        AdConfig.lastClickTime = 0; // the shelf ignores a tap within a second of the last one
        AppFlow.touchText("转码之书");
        assertTrue(AppFlow.waitFor(() -> !server.posted("redirect").isEmpty(), 10000));
        // the server's answer opens the detail page (the detail page's follow may open its added-to-shelf notice first)
        Intent[] opened = new Intent[1];
        AppFlow.waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (DiscoveryNovelDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                    return true;
                }
            }
            return false;
        }, 10000);
        Intent started = opened[0];
        assertNotNull(started);
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("key_request_postdata").contains(String.valueOf(GID)));
    }
}
