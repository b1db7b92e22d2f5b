/*
 * Runs one reader session against a local NovelServer. The book is put on the local shelf and on
 * the server, with progress recorded elsewhere at chapter index 1, and the reader opens at chapter
 * 0. The test catches the guide activity the reader starts, builds it to reach its alert dialog
 * and presses the positive button. The checks are that the pull request carried the book's gid,
 * that the guide page finishes, and that the reader turns to chapter 1 and shows its text.
 */
package app.novel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.data.bean.OnlineBookInfo;
import app.novel.detail.BookShelfManager;
import app.reader.menu.ReaderOnScreen;

/**
 * A shelf book read further on another device: once the reader has the book's catalog it pulls the cloud progress,
 * offers the jump to it, and the jump turns the reader to that chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudProgressJumpTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theReaderOffersAndMakesTheJumpToTheCloudProgress() throws Exception {
        server = ReaderOnScreen.serveBook();
        Application app = RuntimeEnvironment.getApplication();
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = ReaderOnScreen.GID;
        book.novelName = ReaderOnScreen.NAME;
        book.extraInfo = "0";
        // 86,400,000 ms is 24 × 3,600 × 1,000, one day back from now.
        book.readTime = System.currentTimeMillis() - 86_400_000L; // last read on this device a day ago
        BookShelfManager.getInstance(app).addBookToShelf(book, false);
        // The chapter index 1 given here is the chapter the reader is expected to reach after the
        // jump.
        server.putOnShelf(ReaderOnScreen.GID).readElsewhere(ReaderOnScreen.GID, "c2", 1, "第二章 入海", 0.5);

        ActivityController<FBReader> reader = ReaderOnScreen.open();
        // The reader starts on chapter 0, so reaching index 1 later can only come from the jump,
        // not from the open.
        assertEquals(0, reader.get().bridge.primaryView.getCurrentPage().chapterIndex);
        // A one-element array lets the lambda keep the intent it polls, since Robolectric's
        // getNextStartedActivity removes the intent from its queue and a second call would return
        // the next one.
        Intent[] guide = new Intent[1];
        assertTrue(AppFlow.waitFor(() -> (guide[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        assertEquals(NovelFloatGuideActivity.class.getName(), guide[0].getComponent().getClassName());
        // Only the first posted progresscloudpull body is checked, and its gid is a string.
        assertEquals(String.valueOf(ReaderOnScreen.GID), server.posted("progresscloudpull").get(0).optString("gid"));

        NovelFloatGuideActivity dialogPage = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide[0]).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is never true, so this only lets 100 ms pass before the finishing check;
        // its result is ignored.
        AppFlow.waitFor(() -> false, 100);
        assertTrue(dialogPage.isFinishing());
        assertTrue(AppFlow.waitFor(() -> reader.get().bridge.primaryView.getCurrentPage().chapterIndex == 1, 10000));
        assertTrue(AppFlow.waitFor(() -> ReaderOnScreen.chapterText(reader.get(), 1).contains("海风扑面"), 10000));
    }
}
