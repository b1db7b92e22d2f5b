/*
 * Opens book 5151's detail page through AddToShelfFromPageTest.openDetail, which gives the book
 * two chapters on the local server, and then taps the catalog label. Once the chapter adapter
 * holds both chapters, clicking the second row should start the reader with the book id in its
 * book_info extra. The reader built from that intent should load with its current page in chapter
 * index 1.
 */
package com.baidu.searchbox.discovery.novel;

import static com.elririx.webbrowser.AppFlow.findText;
import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail page's catalog lists the book's chapters from the server; a chapter opens the reader on the book at that chapter. */
@RunWith(RobolectricTestRunner.class)
public class DetailCatalogTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void catalogListsTheChaptersAndOpensTheReader() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        DiscoveryNovelDetailActivity detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class,
                AddToShelfFromPageTest.openDetail(server, app)).setup().visible().get();

        findText(detail.getWindow().getDecorView(), detail.getString(R.string.novel_b_detail_catalog)).performClick();
        // The chapters arrive from the server asynchronously, so waitFor polls the count for up to
        // ten seconds.
        assertTrue(waitFor(() -> detail.chapterAdapter.getCount() == 2));
        // With no recycled view, getView builds a fresh row, and that row itself is the TextView
        // that is clicked next.
        View second = detail.chapterAdapter.getView(1, null, detail.chapterListView);
        assertEquals("第二章", ((TextView) second).getText().toString());

        second.performClick();
        assertTrue(waitFor(() -> {
            // peek leaves the intent queued, so getNextStartedActivity below can still take the
            // same intent.
            Intent next = shadowOf(app).peekNextStartedActivity();
            // The extra is matched as text, so its string form must contain the JSON pair for book
            // id 5151.
            return next != null && String.valueOf(next.getExtras().get("book_info")).contains("\"bookId\":\"5151\"");
        }));
        // the reader opens at the chapter picked, not at the first
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        assertTrue(waitFor(() -> reader.bridge.hasLoaded && reader.bridge.primaryView.getCurrentPage() != null));
        // Index 1 is 第二章, the row clicked, rather than 0 for the first chapter.
        assertEquals(1, reader.bridge.primaryView.getCurrentPage().chapterIndex);
    }
}
