package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.reader.manager.BookInfo;

/**
 * In the lite reader, taps on the page's lower third turn pages; at chapter 1's end the server's chapter 2 is loaded and shown.
 * Leaving the reader there keeps the place: the shelf opens the book in chapter 2 again.
 */
@RunWith(RobolectricTestRunner.class)
public class LitePageTurnTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tapsOnThePageTurnIntoTheNextChapterWhereTheShelfReopensTheBook() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(LiteReaderOnScreen.GID, LiteReaderOnScreen.NAME);
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), LiteReaderOnScreen.NAME) != null, 10000));
        ActivityController<IxleTiaActivity> reader = LiteReaderOnScreen.tapOnShelf(home);
        IxleTiaActivity lite = LiteReaderOnScreen.open(reader);
        RecyclerView list = IxleTiaView.getRecyclerView(lite.readerView);
        for (int i = 0; i < 10 && lite.readerView.getCurrentTextPageChapterIndex() == 0; i++) {
            LiteReaderOnScreen.tap(list, list.getHeight() * 5 / 6f);
            AppFlow.waitFor(() -> false, 300);
        }
        assertEquals(1, lite.readerView.getCurrentTextPageChapterIndex());
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第二章 灯火"));
        assertEquals("c2", server.posted("piratedcontent").get(server.posted("piratedcontent").size() - 1).getString("cid"));

        // leaving keeps the place on the book's shelf row: the shelf's next tap opens the book in chapter 2
        reader.pause().stop().destroy();
        ActivityController<IxleTiaActivity> again = LiteReaderOnScreen.tapOnShelf(home);
        assertEquals(1, ((BookInfo) again.getIntent().getSerializableExtra("book_info")).chapterIndex);
        assertTrue(AppFlow.waitFor(() -> again.get().readerView.getCurrentTextPage() != null
                && again.get().readerView.getCurrentTextPageChapterIndex() == 1, 10000));
        assertTrue(again.get().readerView.getCurrentTextPage().text.startsWith("第二章 灯火"));
    }
}
