package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.offline.NovelFileUtils;

/**
 * A web book on the shelf whose catalog the server can't give: the lite reader it opens in shows its error page
 * (app/ixletia/adapter's ErrorPageLoadTask) with the book error, and no text page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteErrorPageTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWebBookTheServerCannotGiveShowsTheErrorPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        server = NovelServer.start(0).useForApp(); // it knows no book: the catalog comes back empty
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(LiteReaderOnScreen.GID, LiteReaderOnScreen.NAME);
        View shelf = home.get().getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(shelf, LiteReaderOnScreen.NAME) != null, 10000));
        IxleTiaActivity lite = LiteReaderOnScreen.tapOnShelf(home).get();
        View page = lite.getWindow().getDecorView();
        String error = lite.getString(R.string.novel_native_book_error);
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, error) != null && AppFlow.findText(page, error).isShown(), 10000));
        assertNull(lite.readerView.getCurrentTextPage());
    }
}
