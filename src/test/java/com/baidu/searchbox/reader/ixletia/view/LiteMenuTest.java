package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;

/** In the lite reader, a tap on the page's middle opens the menu; its 目录 lists the chapters and a row jumps there; 夜间 darkens the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteMenuTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMenuCatalogJumpsAndNightModeDarkensThePage() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();
        RecyclerView list = IxleTiaView.getRecyclerView(lite.readerView);
        NADefaultMenuView menu = lite.menuView;

        LiteReaderOnScreen.tap(list, list.getHeight() / 2f);
        AppFlow.waitFor(() -> false, 500);
        assertTrue(menu.getShowState());

        // 目录: a row jumps to its chapter, loaded from the server
        AppFlow.touch(menu.directoryText);
        AppFlow.waitFor(() -> false, 500);
        ListView rows = NADefaultMenuView.getChapterListView(menu);
        int row = -1;
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (String.valueOf(rows.getAdapter().getItem(i)).contains("第二章")) {
                row = i;
            }
        }
        AppFlow.touch(rows.getChildAt(row - rows.getFirstVisiblePosition()));
        AppFlow.waitFor(() -> lite.readerView.getCurrentTextPageChapterIndex() == 1, 10000);
        assertEquals(1, lite.readerView.getCurrentTextPageChapterIndex());
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第二章 灯火"));

        // the menu again: 夜间 switches the reader to the night profile and the shown page is drawn on black
        LiteReaderOnScreen.tap(list, list.getHeight() / 2f);
        AppFlow.waitFor(() -> false, 500);
        assertEquals("夜间", menu.dayNightChangeButton.getText().toString());
        AppFlow.touch(menu.dayNightChangeButton);
        AppFlow.waitFor(() -> false, 500);
        assertEquals(NADefaultMenuView.RES_NIGHT, menu.getDayNightMode());
        assertEquals("defaultDark", ((BookReaderBridge) ReaderHost.instance).getProfileName());
        assertEquals(Color.BLACK, shownPage(list).settingsSnapshot);
    }

    /** The text page view the list shows at its middle. */
    private static TextPageView shownPage(RecyclerView list) {
        View row = list.findChildViewUnder(list.getWidth() / 2f, list.getHeight() / 2f);
        while (!(row instanceof TextPageView)) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        return (TextPageView) row;
    }
}
