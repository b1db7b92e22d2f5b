/*
 * Covers two paths through a group's edit page, both starting from openGroupOfTwo. That helper
 * puts books 5050 and 5151 on the shelf, groups both under the caller's name and opens the group's
 * page from its shelf cell. The delete test long-presses 5050 on the group page and confirms the
 * delete. It then checks the book DB, the group's stored id list, and a new group page built from
 * the intent 完成 starts. The select-all test opens the edit page from 编辑, where nothing is
 * selected, and taps 全选 twice.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

import java.util.Arrays;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.detail.BookShelfManager;
import novel.sdk.app.report.AdConfig;
import novel.shelf.group.ShelfGroupOwner;

/**
 * A long press on a book of a group's page opens the group's edit page with that book selected;
 * deleting it takes it out of the book DB and the group, and 完成 goes back to the group's page,
 * which lists the other book only. The edit page's 全选 selects every book, a second tap none.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupEditDeleteTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aBookDeletedOnTheGroupEditPageLeavesTheGroup() throws Exception {
        NovelShelfGroupActivity group = openGroupOfTwo("杂集");
        View cell = find(group, "删去之书");
        // Unlike clickable, this climbs to the first long-clickable ancestor, the book's cell.
        while (!cell.isLongClickable()) {
            cell = (View) cell.getParent();
        }
        cell.performLongClick();
        // The group page itself starts the edit page, so the intent is read from the group
        // activity's shadow, not the application's.
        Intent open = shadowOf(group).getNextStartedActivity();
        assertEquals(NovelShelfGroupEditActivity.class.getName(), open.getComponent().getClassName());
        NovelShelfGroupEditActivity edit = Robolectric.buildActivity(NovelShelfGroupEditActivity.class, open)
                .setup().visible().get();
        assertTrue(AppFlow.waitFor(() -> find(edit, "删去之书") != null, 10000));
        edit.deleteView.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is laid out
        AppFlow.touchText("确定");
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookInfo(5050L) == null, 10000));
        // The edit page's own list also drops the deleted cell; this is waited for apart from the
        // DB.
        assertTrue(AppFlow.waitFor(() -> find(edit, "删去之书") == null, 10000));
        // The group keeps only the other id: its gidList, split back into a list, must be just
        // "5151". get(0) takes the first stored group as this one.
        assertEquals(Arrays.asList("5151"), ShelfGroupOwner.splitIds(ShelfGroupOwner.getInstance().getGroups().get(0).gidList));

        edit.finishView.performClick();
        // 完成 does more than finish: it starts the group page anew, and that page, built from the
        // intent, shows a fresh list.
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(NovelShelfGroupActivity.class.getName(), back.getComponent().getClassName());
        // The edit page may finish after the new page is started, so it is waited for.
        assertTrue(AppFlow.waitFor(edit::isFinishing, 10000));
        NovelShelfGroupActivity again = Robolectric.buildActivity(NovelShelfGroupActivity.class, back).setup().visible().get();
        assertTrue(AppFlow.waitFor(() -> find(again, "留下之书") != null, 10000));
        assertNull(find(again, "删去之书"));
    }

    @Test
    public void selectAllOnTheGroupEditPageSelectsThenClearsEveryBook() throws Exception {
        NovelShelfGroupActivity group = openGroupOfTwo("合集");
        find(group, "编辑").performClick();
        NovelShelfGroupEditActivity edit = Robolectric.buildActivity(NovelShelfGroupEditActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().visible().get();
        // Opened from 编辑 rather than by a long press, nothing is selected, so the label shows no
        // count.
        assertEquals("删除", edit.deleteView.getText().toString());

        find(edit, "全选").performClick();
        assertTrue(edit.selectAllView.isSelected());
        assertEquals("删除(2)", edit.deleteView.getText().toString());
        // A second tap clears the selection, and the label drops its count altogether rather than
        // showing 删除(0).
        find(edit, "全选").performClick();
        assertFalse(edit.selectAllView.isSelected());
        assertEquals("删除", edit.deleteView.getText().toString());
    }

    /** The shelf with two books in one group (each test its own name: the group cache is static); its cell tapped opens its page. */
    private NovelShelfGroupActivity openGroupOfTwo(String name) throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        OnlineBookInfo other = new OnlineBookInfo();
        other.groupId = 5151L;
        other.novelName = "留下之书";
        other.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(other, false);
        // Group ids are the books' shelf ids as strings. 5050 is added by openWithBook just after,
        // under the name the tests look up.
        ShelfGroupOwner.getInstance().createGroup(name, "", Arrays.asList("5050", "5151"));
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(5050L, "删去之书");
        assertTrue(AppFlow.waitFor(() -> find(home.get(), name) != null, 10000));
        // Zeroes the last-tap time so the cell's tap is not dropped as a repeat of an earlier tap.
        AdConfig.lastClickTime = 0;
        clickable(find(home.get(), name)).performClick();
        home.pause();
        NovelShelfGroupActivity group = Robolectric.buildActivity(NovelShelfGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        assertTrue(AppFlow.waitFor(() -> find(group, "删去之书") != null, 10000));
        return group;
    }

    /**
     * The found name view must sit inside a clickable cell; the climb stops at the first clickable
     * ancestor.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
