package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail page's readPurchaseStatus (the novel JS bridge) answers "0" (not bought) for a followed book: nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class PagePurchaseStatusTest extends DetailPageOnScreen {
    @Test
    public void purchaseStatusOfAFollowedBookIsUnpaid() throws Exception {
        assertTrue(bridge.follow(pageBook(page).put("follow", "1").toString()));
        assertEquals("0", bridge.readPurchaseStatus(new JSONObject().put("gid", "5151").toString()));
    }
}
