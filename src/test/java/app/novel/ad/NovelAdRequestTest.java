/*
 * Drives the reader against a local NovelServer. One case waits until the opened reader shows the
 * first chapter, then checks that NovelAdHelper copies its name into an ad request as
 * chapter_title. The other starts a preload and waits for the server to receive a piratedad post.
 */
package app.novel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.ReaderOnScreen;

/** The reader's ad requests: what they tell of the chapter read, and the preload the reader starts. */
@RunWith(RobolectricTestRunner.class)
public class NovelAdRequestTest {
    private NovelServer server;

    @After
    public void stop() {
        // NovelAdRepository.INSTANCE is shared across cases, so its ads are cleared before the
        // server stops.
        NovelAdRepository.INSTANCE.clearAll();
        server.stop();
    }

    @Test
    public void anAdRequestNamesTheChapterOnScreen() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();
        // The title is read only after the reader's primary view reports this chapter name,
        // waiting up to ten seconds.
        assertTrue(ReaderOnScreen.waitFor(() -> "第一章 出山".equals(reader.bridge.primaryView.getChapterName()), 10000));

        JSONObject novel = new JSONObject();
        NovelAdHelper.addChapterTitle(novel);
        assertEquals("第一章 出山", novel.optString("chapter_title"));
    }

    @Test
    public void aPreloadAsksTheServerForAds() throws Exception {
        server = ReaderOnScreen.serveBook();
        // as a lite reader stops: the ads are cleared, then preloaded
        NovelAdRepository.INSTANCE.clearAll();
        NovelAdRepository.INSTANCE.preloadWithPayload(true, "");
        assertTrue(ReaderOnScreen.waitFor(() -> !server.posted("piratedad").isEmpty(), 10000));
    }
}
