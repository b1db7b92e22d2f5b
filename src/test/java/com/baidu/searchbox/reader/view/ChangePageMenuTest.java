package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;
import app.reader.textview.ReaderModel;

/** The main menu's chapter step: next and previous move the reader a chapter, loaded from the server; the seek bar's end goes to the last chapter. */
@RunWith(RobolectricTestRunner.class)
public class ChangePageMenuTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void nextPreviousAndTheSeekBarMoveTheReaderByChapter() throws Exception {
        server = ReaderOnScreen.serveBook();
        server.addChapter(ReaderOnScreen.GID, "c3", "第三章 归来", "船靠岸时，村口的灯还亮着。");
        FBReader reader = ReaderOnScreen.open().get();
        ReaderModel page = reader.bridge.primaryView;
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨"), 10000));

        // a tap in the page's middle shows the main menu; its chapter step's next button goes to the next chapter
        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        ChangePageMenuView step = ((MainMenuView) menus.currentMenu).mChangePageMenuView;
        AppFlow.touch(step.rightButton);
        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().chapterIndex == 1
                && ReaderOnScreen.pageText(reader).contains("第二章 入海")
                && ReaderOnScreen.chapterText(reader, 1).contains("海风"), 5000));
        // its text came from the server: asked for on the touch, or before it by the reader's prefetch
        assertTrue(server.posted("content").stream().anyMatch(post -> "c2".equals(post.optString("cid"))));

        // previous goes back to the first chapter
        AppFlow.touch(step.leftButton);
        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().chapterIndex == 0
                && ReaderOnScreen.pageText(reader).contains("第一章 出山"), 10000));

        // the seek bar dragged to its end goes to the last chapter, named on the bar's tip, with its text from the server
        SeekBar bar = step.seekBar;
        ReaderOnScreen.drag(bar, 1f, bar.getWidth() - 1f);
        assertTrue(ReaderOnScreen.waitFor(() -> page.getCurrentPage().chapterIndex == 2
                && ReaderOnScreen.chapterText(reader, 2).contains("村口的灯"), 10000));
        assertEquals("第三章 归来", step.paragraphNameView.getText().toString());
    }
}
