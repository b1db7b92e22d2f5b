package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.detail.BookShelfManager;

/**
 * On the novel home's bookshelf, opened as the feed's 书架 button opens it, a finger's long press on a
 * book opens the shelf edit page with that book selected; a tap there selects another, and 删除 with the
 * dialog's 确定 takes both out of the book DB and off the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShelfEditDeleteTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void deletingTheSelectedBooksTakesThemOffTheShelf() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        OnlineBookInfo other = new OnlineBookInfo();
        other.groupId = 4343L;
        other.novelName = "邻座之书";
        other.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(other, false);
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4242L, "云端之书");
        assertTrue(waitFor(() -> find(home.get(), "云端之书") != null && find(home.get(), "邻座之书") != null));
        assertFalse(ShelfOnScreen.cell(home.get(), "云端之书").checkBox.isShown()); // the shelf shows no checkboxes
        // the shelf's cloud sync is answered and merged first: an answer merged after the delete would put the books back
        assertTrue(waitFor(() -> !server.posted("syncshelf").isEmpty()
                && NovelBookManager.getInstance().getBookInfo(4242L).url != null));
        // a press held while the shelf rebinds its cells after the sync is cancelled, so the finger presses again as a user would
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> {
            ShelfOnScreen.longPress(home.get(), "云端之书");
            return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
        }));
        Intent edit = started[0];
        assertEquals(NovelShelfEditActivity.class.getName(), edit.getComponent().getClassName());

        home.pause();
        NovelShelfEditActivity page = Robolectric.buildActivity(NovelShelfEditActivity.class, edit).setup().visible().get();
        AppFlow.waitFor(() -> "删除(1)".equals(page.deleteView.getText().toString()), 10000);
        assertTrue(ShelfOnScreen.cell(page, "邻座之书").checkBox.isShown());
        AppFlow.touchText("邻座之书");
        assertEquals("删除(2)", page.deleteView.getText().toString());
        AppFlow.touch(page.deleteView);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShelfOnScreen.showsWholeText((TextView) AppFlow.findText(dialog, "取消")));
        assertTrue(ShelfOnScreen.showsWholeText((TextView) AppFlow.findText(dialog, "确定")));
        AppFlow.touchText("确定");
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookInfo(4242L) == null
                && NovelBookManager.getInstance().getBookInfo(4343L) == null));
        assertTrue(page.isFinishing());

        home.resume();
        AppFlow.waitFor(() -> find(home.get(), "云端之书") == null && find(home.get(), "邻座之书") == null, 10000);
        assertNull(find(home.get(), "云端之书"));
        assertNull(find(home.get(), "邻座之书"));
    }

    private static boolean waitFor(BooleanSupplier condition) {
        return AppFlow.waitFor(condition, 10000);
    }

}
