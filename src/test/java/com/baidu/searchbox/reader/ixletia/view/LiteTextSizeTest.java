package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;

/** In the lite reader, the menu's 更多设置 text size bar set to its largest size lays the chapter out in bigger text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteTextSizeTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theLargestTextSizePutsFewerCharactersOnThePage() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();
        RecyclerView list = IxleTiaView.getRecyclerView(lite.readerView);
        NADefaultMenuView menu = lite.menuView;
        int textSize = BookInfoHelper.getCurrentBookModel().getTextSize();
        PageItem first = firstPage(lite);
        int characters = first.text.length();

        LiteReaderOnScreen.tap(list, list.getHeight() / 2f);
        AppFlow.waitFor(() -> false, 500);
        AppFlow.touch(menu.moreSettingsButton);
        AppFlow.waitFor(() -> false, 500);
        StickyProgressBar bar = menu.textSizeMenuView.progressBar;
        assertTrue(bar.isShown());
        LiteReaderOnScreen.slide(bar, bar.getWidth() - 1);

        // chapter 1 is laid out again: its first page, the one shown, holds fewer characters in bigger text
        assertTrue(AppFlow.waitFor(() -> firstPage(lite) != first, 10000));
        assertTrue(firstPage(lite).text.startsWith("第一章 夜雨"));
        assertTrue(firstPage(lite).text.length() < characters);
        assertTrue(BookInfoHelper.getCurrentBookModel().getTextSize() > textSize);
    }

    /** Chapter 1's first page in the reader's page list. */
    private static PageItem firstPage(IxleTiaActivity lite) {
        for (PageItem item : IxleTiaView.getPageAdapter(lite.readerView).items) {
            if (item.chapterIndex == 0 && item.text != null) {
                return item;
            }
        }
        return null;
    }
}
