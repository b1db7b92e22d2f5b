package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;

import com.elririx.webbrowser.AppFlow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.bookshelf.db.task.NovelBookManager;

/**
 * On the novel home's bookshelf, opened as the feed's 书架 button opens it, a long press on a book
 * opens the shelf edit page with that book selected; deleting it takes it out of the book DB and
 * off the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfEditDeleteTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void deletingTheLongPressedBookTakesItOffTheShelf() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4242L, "云端之书");
        assertTrue(waitFor(() -> find(home.get(), "云端之书") != null));
        View cell = find(home.get(), "云端之书");
        while (!cell.isLongClickable()) {
            cell = (View) cell.getParent();
        }
        cell.performLongClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelShelfEditActivity.class.getName(), edit.getComponent().getClassName());

        home.pause();
        NovelShelfEditActivity page = Robolectric.buildActivity(NovelShelfEditActivity.class, edit).setup().visible().get();
        AppFlow.waitFor(() -> "删除(1)".equals(page.deleteView.getText().toString()), 10000);
        page.deleteView.performClick();
        AppFlow.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookInfo(4242L) == null));
        assertTrue(page.isFinishing());

        home.resume();
        AppFlow.waitFor(() -> find(home.get(), "云端之书") == null, 10000);
        assertNull(find(home.get(), "云端之书"));
    }

    private static boolean waitFor(BooleanSupplier condition) {
        return AppFlow.waitFor(condition, 10000);
    }

}
