package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lite reader puts a card between chapters for each recommended book the server answers ("recommend"), every as
 * many chapters as the server says; a tap on the card opens the book's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteRecommendCardTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRecommendedBookShowsAsACardThatOpensItsDetailPage() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        server.addBook(7302L, "云中客", "山人").offerRecommend(1, 7302L);
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();
        View page = lite.getWindow().getDecorView();
        RecyclerView list = IxleTiaView.getRecyclerView(lite.readerView);
        // taps on the page's lower third turn on to chapter 1's end, where the card is
        for (int i = 0; i < 10 && AppFlow.findText(page, "云中客") == null; i++) {
            LiteReaderOnScreen.tap(list, list.getHeight() * 5 / 6f);
            AppFlow.waitFor(() -> false, 300);
        }
        assertNotNull(AppFlow.findText(page, "云中客"));
        assertFalse(server.posted("recommend").isEmpty());
        View card = AppFlow.findText(page, "云中客");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        AppFlow.touch(card);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("key_request_postdata").contains("7302"));
    }
}
