package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.pageBook;
import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

/** The detail page's openCatalog (the novel JS bridge) opens the page's catalog panel with the book's chapters from the server. */
@RunWith(RobolectricTestRunner.class)
public class PageOpenCatalogTest extends DetailPageOnScreen {
    @Test
    public void openCatalogShowsTheBooksChapters() throws Exception {
        assertTrue(bridge.openCatalog(pageBook(page).toString()));
        assertTrue(waitFor(() -> detail.panelShowing && detail.chapterAdapter.getCount() == 2));
        assertEquals("第二章", ((TextView) detail.chapterAdapter.getView(1, null, detail.chapterListView)).getText().toString());
    }
}
