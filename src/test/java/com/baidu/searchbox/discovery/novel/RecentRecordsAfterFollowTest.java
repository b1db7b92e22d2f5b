package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bookshelf.db.task.NovelBookManager;

/**
 * The detail page's recent records (the novel JS bridge's getRecentAccessRecords): the book whose page was entered
 * is listed once, and still after the page's 加入书架 (follow) put it on the shelf; the page's delete takes it off.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentRecordsAfterFollowTest extends DetailPageOnScreen {
    @Test
    public void theFollowedBookStaysARecentRecord() throws Exception {
        bridge.updateEnterDetailPageTime(pageBook(page).toString());
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookById(5151L) != null));
        assertTrue(bridge.follow(pageBook(page).put("follow", "1").toString()));
        assertTrue(waitFor(() -> "local".equals(NovelBookManager.getInstance().getBookById(5151L).novelSrc)));

        JSONArray records = new JSONArray(bridge.getRecentAccessRecords("{\"pageSize\":20}"));
        assertEquals(1, records.length());
        assertEquals(5151L, records.getJSONObject(0).getLong("gid"));
        assertEquals("页上之书", records.getJSONObject(0).getString("name"));

        // the page's delete (deleteAccessRecord) takes it off the list
        bridge.deleteAccessRecord("[{\"gid\":\"5151\"}]");
        assertTrue(waitFor(() -> "[]".equals(bridge.getRecentAccessRecords("{\"pageSize\":20}"))));
    }
}
