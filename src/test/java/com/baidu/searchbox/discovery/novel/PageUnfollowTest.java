/*
 * Follows the page's book, then waits until the book manager holds gid 5151. It then sends
 * follow=0 and checks the toast and the book's removal.
 */
package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.bookshelf.db.task.NovelBookManager;
import com.example.novelaarmerge.R;

/** The detail page's follow with follow=0 (the novel JS bridge) takes the followed book off the shelf. */
@RunWith(RobolectricTestRunner.class)
public class PageUnfollowTest extends DetailPageOnScreen {
    @Test
    public void unfollowTakesTheBookOffTheShelf() throws Exception {
        assertTrue(bridge.follow(pageBook(page).put("follow", "1").toString()));
        // Waiting for the row first means the later null check shows a removal, not a book that
        // was never added.
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookById(5151L) != null));
        assertTrue(bridge.follow(pageBook(page).put("follow", "0").toString()));
        // The toast is read right after follow returns, without waiting.
        assertEquals(app.getString(R.string.novel_del_from_shelf), ShadowToast.getTextOfLatestToast());
        // The removal is polled, because it may land after follow returns.
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookById(5151L) == null));
    }
}
