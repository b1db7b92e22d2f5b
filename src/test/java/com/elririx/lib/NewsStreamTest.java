/*
 * Checks the dopam news stream against the local server. A channel holding two items is fetched
 * and the items are kept. A repeat fetch must return nothing new, and the history query must
 * return the two stored items. The item helper builds one news item in the server's JSON shape,
 * with its image and content URLs on the loopback host.
 */
package com.elririx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elririx.lib.news.models.NewsContentModel;
import com.elririx.lib.news.services.dopam.DopamNewsStream;
import com.elririx.localserver.KnewLocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsStreamTest {

    private static JSONObject item(String id, String title) throws Exception {
        // The test expects hot set to 1 to turn into TAG_HOT in the model's tags metadata.
        return new JSONObject().put("item_id", id).put("title", title).put("publish_time", 1700000000L)
                .put("comment_count", 3).put("content_url", "http://127.0.0.1/news/" + id).put("tag", "news")
                .put("hot", 1).put("image_list", new JSONArray().put(new JSONObject()
                        .put("width", 10).put("height", 10).put("uri", "img/" + id).put("url", "http://127.0.0.1/img/" + id)));
    }

    /** The stream returns the items the server holds for the channel, keeps them, and a second fetch adds none twice. */
    @Test
    public void streamReturnsServerItems() throws Exception {
        KnewLocalServer server = LibTestSupport.start();
        server.putNews("local_news", new JSONArray().put(item("n1", "First")).put(item("n2", "Second")).toString());

        List<NewsContentModel> items = LibTestSupport.await((scope, cont) ->
                DopamNewsStream.INSTANCE.fetch("news", "local_news", cont));
        assertEquals(2, items.size());
        assertEquals("First", items.get(0).getTitle());
        assertTrue(((List<?>) items.get(0).getMetadata().get("tags")).contains(NewsContentModel.TAG_HOT));

        // Saving may finish after fetch returns, so the test waits until the last item is stored
        // before fetching again.
        LibTestSupport.waitUntil(() -> DopamNewsStream.INSTANCE.isNewsIdExists("n2"));
        List<NewsContentModel> again = LibTestSupport.await((scope, cont) ->
                DopamNewsStream.INSTANCE.fetch("news", "local_news", cont));
        // Both ids are already stored, so the same server list yields no new item.
        assertEquals(0, again.size());
        List<NewsContentModel> history = LibTestSupport.await((scope, cont) ->
                DopamNewsStream.INSTANCE.history("local_news", 7L, cont));
        assertEquals(2, history.size());
    }
}
