package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import novel.sdk.app.report.AdConfig;

/**
 * The shelf's header shows the book the server's welfare answer recommends; a tap on its name opens that
 * book's detail page, and back on the shelf the header asks for the welfare answer again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfWelfareBookTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theRecommendedBookOpensItsDetailPage() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(4949L, "福利之书", "作者戊").offerWelfareBook(4949L, "今日免费读");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4950L, "架上之书");
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "福利之书") != null, 10000));

        // a finger on the book's name: the header's book area lies under the book's lines
        AdConfig.lastClickTime = 0; // the header ignores a tap within half a second of the last one
        AppFlow.touchText("福利之书");
        assertTrue(AppFlow.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && DiscoveryNovelDetailActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("key_request_postdata").contains("4949"));

        int asked = server.posted("welfare").size();
        home.pause().resume();
        assertTrue(AppFlow.waitFor(() -> server.posted("welfare").size() > asked, 10000));
    }
}
