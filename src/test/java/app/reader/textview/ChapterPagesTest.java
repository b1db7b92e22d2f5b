package app.reader.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.reader.menu.ReaderOnScreen;
import app.reader.state.ReaderUiHost;

/**
 * Every line of a chapter shows: its pages, turned by taps, hold the whole text, each page as many lines as fit and the
 * next starting right after it; a page view of another size lays the page on screen out again.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class ChapterPagesTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void thePagesOfAChapterHoldAllItsText() throws Exception {
        server = ReaderOnScreen.serveBook(ReaderOnScreen.longText("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。"),
                ReaderOnScreen.longText("海风扑面而来，船帆鼓起，远方的岛屿若隐若现。"));
        FBReader reader = ReaderOnScreen.open().get();
        ReaderModel view = reader.bridge.primaryView;
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.pageText(reader).contains("清晨"), 10000));
        int fit = (view.getContextHeight() - view.getTopMargin() - view.getBottomMargin()) / view.getLineHeight();

        List<String> pages = ReaderOnScreen.tapRightToChapter(reader, 1);
        assertTrue(pages.size() > 3);
        assertEquals(ReaderOnScreen.chapterText(reader, 0).replace("\n", ""), String.join("", pages).replace("\n", ""));

        // back on the chapter's last page, a page view half as tall holds half the lines, and the pages after it the rest
        ReaderOnScreen.tapLeft(reader);
        assertTrue(view.getCurrentPage().lines.size() <= fit);
        View page = ReaderUiHost.mInstance.getWidget();
        page.layout(0, 0, page.getWidth(), page.getHeight() / 2);
        assertTrue(view.getCurrentPage().lines.size() <= fit / 2);
        assertEquals(pages.get(pages.size() - 1).replace("\n", ""),
                String.join("", ReaderOnScreen.tapRightToChapter(reader, 1)).replace("\n", ""));
    }
}
