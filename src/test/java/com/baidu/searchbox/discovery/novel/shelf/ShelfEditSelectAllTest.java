/*
 * Checks 全选 on the shelf edit page against two books. One is put on the shelf through
 * BookShelfManager, the other by ShelfOnScreen.openWithBook. The count goes from 1 after the long
 * press to 2 after 全选. The confirmed delete must clear both ids from the book DB, close the page,
 * and leave the resumed home shelf with neither cell.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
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

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.detail.BookShelfManager;

/**
 * On the shelf edit page a long press opened, 全选 selects every book of the shelf; deleting
 * them empties the book DB and the shelf, and the page, with nothing left to edit, closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfEditSelectAllTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void selectAllThenDeleteEmptiesTheShelf() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        OnlineBookInfo other = new OnlineBookInfo();
        other.groupId = 6161L;
        other.novelName = "其二之书";
        other.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(other, false);
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(6060L, "其一之书");
        assertTrue(AppFlow.waitFor(() -> find(home.get(), "其一之书") != null, 10000));
        // The long press both opens the edit page and selects the pressed book, which is why the
        // count starts at 1, not 0.
        ShelfOnScreen.longPress(home.get(), "其一之书");
        home.pause();
        NovelShelfEditActivity edit = Robolectric.buildActivity(NovelShelfEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // The wait's result is not asserted; the assertEquals that follows checks the same
        // condition.
        AppFlow.waitFor(() -> "删除(1)".equals(edit.deleteView.getText().toString()), 10000);
        assertEquals("删除(1)", edit.deleteView.getText().toString());

        AppFlow.touchText("全选");
        assertTrue(edit.selectAllView.isSelected());
        // There are two books on the shelf, so selecting all gives 删除(2).
        assertEquals("删除(2)", edit.deleteView.getText().toString());
        AppFlow.touch(edit.deleteView);
        // Delete asks first; 确定 in the dialog runs it.
        AppFlow.touchText("确定");
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookInfo(6060L) == null
                && NovelBookManager.getInstance().getBookInfo(6161L) == null, 10000));
        // With no books left the edit page finishes itself. This is checked after the DB wait,
        // once the deletion has completed.
        assertTrue(edit.isFinishing());

        // Home resumes to reload the shelf. The cells go only after that reload, so the test waits
        // first and then asserts both are null.
        home.resume();
        AppFlow.waitFor(() -> find(home.get(), "其一之书") == null && find(home.get(), "其二之书") == null, 10000);
        assertNull(find(home.get(), "其一之书"));
        assertNull(find(home.get(), "其二之书"));
    }
}
