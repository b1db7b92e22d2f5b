/*
 * Checks that leaving the lite reader for the site's page offers to shelve a web book not yet on
 * the shelf. The test starts a server, opens the lite reader through the scheme path shared with
 * LiteReaderFromSchemeTest, and clicks the menu's 返回 button. The next started activity must be the
 * pirated-site dialog activity with dialog_type 1. The test builds that activity from the intent,
 * touches its confirm button, and waits until the shelf's book store holds the book under that
 * test's GID and name.
 */
package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import app.bookshelf.db.task.NovelBookManager;

/**
 * The lite reader's menu button 返回 (back to the site's page) on a web book not on the shelf: the
 * pirated-site dialog task opens the add-to-shelf popup, whose confirm puts the book on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiteBackToPagePopupTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void backToThePageOffersTheShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = NovelServer.start(0).useForApp();
        IxleTiaActivity lite = LiteReaderFromSchemeTest.openFromScheme(server);

        // performClick runs the button's click listener directly, without a touch event.
        IxleTiaActivity.getMenuView(lite).goBackButton.performClick();
        assertTrue(AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPiratedDialogActivity.class.getName(), popup.getComponent().getClassName());
        // With a default of 0, a missing extra fails this check, as does any type other than 1.
        assertEquals(1, popup.getIntExtra("dialog_type", 0));

        // Robolectric only records the start, so the dialog activity is built and made visible
        // from the recorded intent before its confirm button can be found.
        NovelPiratedDialogActivity shown = Robolectric.buildActivity(NovelPiratedDialogActivity.class, popup).setup().visible().get();
        assertNotNull(shown.findViewById(R.id.novel_confirm_btn));
        AppFlow.touch(shown.findViewById(R.id.novel_confirm_btn));
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(LiteReaderFromSchemeTest.GID) != null, 10000));
        assertEquals(LiteReaderFromSchemeTest.NAME, NovelBookManager.getInstance().getBookById(LiteReaderFromSchemeTest.GID).novelName);
    }
}
