/*
 * Checks that a web book read further on another device makes the lite reader offer a jump to that
 * place, and that taking the jump turns the reader to the chapter. The test serves the two-chapter
 * book, shelves it, and records a read position in chapter "c2" before opening the reader from the
 * shelf. The reader should then start NovelFloatGuideActivity marked with is_ixletia. The test
 * builds that activity, presses its dialog's positive button, and waits for chapter index 1 on
 * screen. The server field is created in the test and stopped in stop() after it.
 */
package com.baidu.searchbox.reader.ixletia.view;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.reader.page.PageItem;

/**
 * A web book read further on another device: once the lite reader has the book's catalog it pulls the cloud progress,
 * offers the jump to it, and the jump turns the lite reader to that chapter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteCloudProgressJumpTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theLiteReaderOffersAndMakesTheJumpToTheCloudProgress() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        server.putOnShelf(LiteReaderOnScreen.GID).readElsewhere(LiteReaderOnScreen.GID, "c2", 1, "第二章 灯火", 0.5);
        Application app = RuntimeEnvironment.getApplication();
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();

        // This is a one-element array so the lambda, which can only capture effectively final
        // locals, can hand back the intent it found.
        Intent[] guide = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so any other started activity is
        // used up while this polls for up to 10000 ms for the guide's intent.
        assertTrue(AppFlow.waitFor(() -> (guide[0] = shadowOf(app).getNextStartedActivity()) != null
                && NovelFloatGuideActivity.class.getName().equals(guide[0].getComponent().getClassName()), 10000));
        assertTrue(guide[0].getBooleanExtra("is_ixletia", false));
        NovelFloatGuideActivity dialogPage = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide[0]).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppFlow.touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The condition never holds, so this simply waits the full 100 ms for the click's work to
        // run before checking the page is finishing.
        AppFlow.waitFor(() -> false, 100);
        assertTrue(dialogPage.isFinishing());
        // Chapter index 1 is the second chapter, c2, and the phrase checked comes from that
        // chapter's body.
        assertTrue(AppFlow.waitFor(() -> {
            PageItem page = lite.readerView.getCurrentTextPage();
            return page != null && page.chapterIndex == 1 && page.text != null && page.text.contains("灯火阑珊处");
        }, 10000));
    }
}
