package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elririx.webbrowser.AppFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bookshelf.db.task.NovelBookManager;
import app.shelf.prefs.PrefsStore;
import novel.shelf.guide.NovelHelper;

/**
 * The detail page's 加入书架 writes the book and then runs the cloud sync of the added book (NovelBookManager's
 * ShelfSyncTask). Nobody is signed in (the account stand-in), so the book is not uploaded on its own: the stored
 * shelf time stamp is dropped, and the shelf's next sync sends the whole shelf (AddToShelfFromPageTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AddToShelfCloudSyncTest extends DetailPageOnScreen {
    @Test
    public void addedBookSignedOutDropsTheShelfStampAndUploadsNothing() throws Exception {
        PrefsStore stamps = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF");
        stamps.putString2(NovelHelper.getShelfServerTimeStampKey(), "1700000000");

        assertTrue(bridge.follow(AddToShelfFromPageTest.pageBook(page).put("follow", "1").toString()));

        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(5151L) != null, 10000));
        assertTrue(AppFlow.waitFor(() -> stamps.prefs.getString(NovelHelper.getShelfServerTimeStampKey(), "").isEmpty(), 10000));
        assertEquals(0, server.posted("shelfcloudsync").size());
    }
}
