package app.reader.anim;

import static org.junit.Assert.assertTrue;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.ReaderOnScreen;

/** A catalog the server could not give at the open: the failed page's 重新加载 asks for it again and the book loads. */
@RunWith(RobolectricTestRunner.class)
public class FailedCatalogReloadTest {
    private NovelServer down;
    private NovelServer server;

    @After
    public void stop() {
        down.stop();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theFailedPagesReloadAsksForTheCatalogAgain() throws Exception {
        down = ReaderOnScreen.serveNothing();
        FBReader reader = ReaderOnScreen.open().get();
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(reader.mainLayout, "重新加载") != null
                && AppFlow.findText(reader.mainLayout, "重新加载").isShown(), 10000));

        // the server now has the book: 重新加载 asks for the catalog again, and the page shows the first chapter
        server = ReaderOnScreen.serveBook();
        AppFlow.findText(reader.mainLayout, "重新加载").performClick();
        assertTrue(ReaderOnScreen.waitFor(() -> ReaderOnScreen.pageText(reader).contains("清晨"), 10000));
    }
}
