/*
 * Drives the pirated-site dialog flow end to end under Robolectric against a local novel server.
 * Running the dialog task for a web book that is not on the shelf must start the popup activity
 * with dialog_type 1. Clicking the popup's confirm button must then finish the popup and, a little
 * later, put the book in the shelf store. Before each test two static holders are reset and the
 * novel SDK config is attached to this test's application, and after each test the server is
 * stopped.
 */
package com.baidu.searchbox.story.piratedwebsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bookshelf.db.task.NovelBookManager;
import app.core.AppContext;
import app.novel.reader.PiratedDialogTask;
import app.reader.manager.BookInfo;
import app.swipeback.ActivityStack;

/**
 * The add-to-shelf popup (dialog_type 1) that the pirated-site dialog task opens for a web book that is not on
 * the shelf: its confirm button puts the book on the shelf and closes the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class PiratedAddToShelfPopupTest {
    /**
     * Used both as the book's id string and as the shelf lookup key, so the assertions find the
     * very book the task was given.
     */
    private static final long GID = 7272L;
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;

    @Before
    public void start() throws Exception {
        // A fresh server per test; the book's site and chapter URLs are built from its url()
        // below.
        server = NovelServer.start(0).useForApp();
        // Static holders can outlive one test under Robolectric, so both are cleared before the
        // SDK config is attached to this test's application.
        AppContext.application = null;
        ActivityStack.instance = null;
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void confirmPutsTheBookOnTheShelf() {
        String site = server.url() + "/site/";
        // a web book as the pirated-site reader holds it
        BookInfo book = new BookInfo(String.valueOf(GID), "弹窗之书", 2, "1", site + "1.html", -1, null, "1", "作者戊", "",
                site, "", "{}", "{\"author\":\"作者戊\"}");
        // run() is called on the test thread, so the started intent is already recorded when the
        // next line reads it.
        new PiratedDialogTask(new NovelCoreReaderManagerCallbackImpl(app), book, site + "1.html", false, false).run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPiratedDialogActivity.class.getName(), intent.getComponent().getClassName());
        // Default 0 means a missing extra fails here instead of passing as some other popup.
        assertEquals(1, intent.getIntExtra("dialog_type", 0));

        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so the click reaches the button.
        NovelPiratedDialogActivity popup = Robolectric.buildActivity(NovelPiratedDialogActivity.class, intent).setup().visible().get();
        popup.findViewById(R.id.novel_confirm_btn).performClick();
        assertTrue(popup.isFinishing());
        // The shelf write completes after the click returns, so this polls for up to 10000 ms
        // instead of reading once.
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(GID) != null, 10000));
        assertEquals("弹窗之书", NovelBookManager.getInstance().getBookById(GID).novelName);
    }
}
