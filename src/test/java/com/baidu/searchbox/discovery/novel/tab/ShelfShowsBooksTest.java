package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import com.elririx.webbrowser.AppFlow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.ClearUserBooksOperation;
import app.bookshelf.db.task.NovelBookManager;

/**
 * The novel home, opened on its bookshelf as the feed's 书架 button opens it, shows the books of the
 * device's book DB and, after the shelf's sync with the server, the books of the cloud shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfShowsBooksTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void shelfShowsTheBooksOfTheDeviceAndOfTheCloudShelf() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(777L, "本地之书", "作者乙").addBook(4242L, "云端之书", "作者甲")
                .addChapter(4242L, "c1", "第一章", "正文");
        server.putOnShelf(4242L);
        Application context = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(context, "local-novel", "WebBrowser");
        OnlineBookInfo local = new OnlineBookInfo();
        local.groupId = 777L;
        local.novelName = "本地之书";
        local.type = 2;
        local.extraInfo = "0";
        NovelBookManager.getInstance(context).addBook(local);

        NovelHomeActivity.launch(context, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().visible().get();
        View page = home.getWindow().getDecorView();
        assertNotNull(waitForText(page, "本地之书"));

        // a moment later the shelf syncs: the device's shelf is sent, the cloud shelf's book comes back
        assertNotNull(waitForText(page, "云端之书"));
        assertEquals("777", server.posted("syncshelf").get(0).getString("gids"));
        assertEquals(2, NovelBookManager.getInstance().getOnlineBooks().size());
    }

    /** An empty cloud shelf clears the user's web books (types 4 and 5) from the device's book DB; a shelf book stays. */
    @Test
    public void clearingTheUsersBooksRemovesTheirWebBooks() throws Exception {
        server = NovelServer.start(0);
        Application context = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(context, "local-novel", "WebBrowser");
        NovelBookManager books = NovelBookManager.getInstance(context);
        SQLiteDatabase db = NovelBookManager.getDbHelper(books).getWritableDatabase();
        try {
            for (int type : new int[]{2, 4}) {
                OnlineBookInfo book = new OnlineBookInfo();
                book.groupId = 700L + type;
                book.novelName = "书" + type;
                book.extraInfo = "0";
                NovelBookManager.saveBook(books, db, book, type);
            }
            assertNotNull(books.getBookById(704L));

            new ClearUserBooksOperation(books).execute(db);
            assertNull(books.getBookById(704L));
            assertNotNull(books.getBookById(702L));
        } finally {
            db.delete("searchboxdownload", null, null); // the book DB outlives the test
        }
    }

    /** Runs the main looper (giving the DB and network threads time) until a shown view has the text. */
    private static View waitForText(View root, String text) {
        AppFlow.waitFor(() -> AppFlow.findText(root, text) != null, 20000);
        return AppFlow.findText(root, text);
    }
}
