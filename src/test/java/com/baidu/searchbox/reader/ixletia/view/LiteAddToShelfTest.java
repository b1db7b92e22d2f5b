package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.bookshelf.db.task.NovelBookManager;

/** A web book not on the shelf opens in the lite reader with 加入书架 beside its menu; the button puts the book in the shelf's book DB. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteAddToShelfTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void addToShelfPutsTheBookOnTheShelf() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        IxleTiaActivity lite = LiteReaderOnScreen.openNotOnShelf();
        assertNull(NovelBookManager.getInstance().getBookById(LiteReaderOnScreen.GID));
        assertEquals("加入书架", String.valueOf(lite.shelfView.text));

        // a tap on the page's middle shows the menu and, beside it, the shelf button
        RecyclerView list = IxleTiaView.getRecyclerView(lite.readerView);
        LiteReaderOnScreen.tap(list, list.getHeight() / 2f);
        AppFlow.waitFor(() -> false, 500);
        assertEquals(View.VISIBLE, lite.shelfView.getVisibility());
        AppFlow.touch(lite.shelfView);
        AppFlow.waitFor(() -> false, 500);
        assertNotNull(NovelBookManager.getInstance().getBookById(LiteReaderOnScreen.GID));
        assertEquals(LiteReaderOnScreen.NAME, NovelBookManager.getInstance().getBookById(LiteReaderOnScreen.GID).novelName);
        assertTrue(lite.isInShelf());
    }
}
