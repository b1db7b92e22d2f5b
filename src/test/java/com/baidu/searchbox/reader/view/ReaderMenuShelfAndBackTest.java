package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bookshelf.db.task.NovelBookManager;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;

/** For a book not on the shelf the reader menu offers 加入书架, which puts it there (then 去书架); the action bar's back closes the reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuShelfAndBackTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void addToShelfPutsTheBookOnTheShelfAndBackClosesTheReader() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();
        assertNull(NovelBookManager.getInstance().getBookById(ReaderOnScreen.GID));

        // a tap in the page's middle shows the main menu, with the add-to-shelf button at its right
        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        MainMenuView main = (MainMenuView) menus.currentMenu;
        NovelAddToBookShelfView shelf = (NovelAddToBookShelfView) main.rightLayout;
        assertEquals(View.VISIBLE, shelf.getVisibility());
        assertEquals("加入书架", shelf.textView.getText().toString());
        AppFlow.touch(shelf);
        assertTrue(ReaderOnScreen.waitFor(() -> NovelBookManager.getInstance().getBookById(ReaderOnScreen.GID) != null, 10000));
        assertTrue(ReaderOnScreen.waitFor(() -> "去书架".equals(shelf.textView.getText().toString()), 10000));

        // the action bar's back closes the reader
        ReaderOnScreen.waitFor(() -> false, 600); // taps closer than 500 ms apart are dropped
        AppFlow.touch(main.mBackIcon);
        assertTrue(reader.isFinishing());
    }
}
