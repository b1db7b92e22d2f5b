package com.baidu.searchbox.discovery.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import novel.jsbridge.NovelJsInterface;

/**
 * Detail-page tests' start: a held book's detail page opened by the program's detail launcher, and the novel JS
 * bridge its script calls. One page a test class: a second detail page in one run fails.
 */
public abstract class DetailPageOnScreen {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected NovelServer server;
    protected Intent page;
    protected DiscoveryNovelDetailActivity detail;
    protected NovelJsInterface bridge;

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
}
