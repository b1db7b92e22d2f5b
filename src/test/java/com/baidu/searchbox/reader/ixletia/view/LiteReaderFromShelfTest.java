package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A web book (an id outside the full reader's range) tapped on the shelf opens in the lite reader, which loads the
 * book's catalog and first chapter from the novel server and shows the chapter; its shelf button knows the book is
 * on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteReaderFromShelfTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWebBookOnTheShelfOpensInTheLiteReader() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();
        assertEquals("c1", server.posted("piratedcontent").get(0).getString("cid"));
        assertEquals(0, lite.readerView.getCurrentTextPageChapterIndex());
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第一章 夜雨"));
        assertEquals(lite.getString(R.string.bdreader_go_shelf), String.valueOf(lite.shelfView.text));
    }
}
