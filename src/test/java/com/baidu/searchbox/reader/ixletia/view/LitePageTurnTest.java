package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the lite reader, taps on the page's lower third turn pages; at chapter 1's end the server's chapter 2 is loaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class LitePageTurnTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tapsOnThePageTurnIntoTheNextChapter() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();
        RecyclerView list = IxleTiaView.getRecyclerView(lite.readerView);
        for (int i = 0; i < 10 && lite.readerView.getCurrentTextPageChapterIndex() == 0; i++) {
            LiteReaderOnScreen.tap(list, list.getHeight() * 5 / 6f);
            AppFlow.waitFor(() -> false, 300);
        }
        assertEquals(1, lite.readerView.getCurrentTextPageChapterIndex());
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第二章 灯火"));
        assertEquals("c2", server.posted("piratedcontent").get(server.posted("piratedcontent").size() - 1).getString("cid"));
    }
}
