/*
 * Drives a selection that spans two pages and checks that one delete removes the books picked on
 * both. A long press on a loose book opens the shelf edit page with that book counted. Tapping the
 * group's cell there starts the group's edit page for a result, where a second book is picked.
 * Robolectric does not deliver that result by itself, so the test builds each activity from the
 * intent the previous one started. It then hands the group page's result code and intent back to
 * the shelf edit page before resuming it.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.detail.BookShelfManager;
import novel.shelf.group.ShelfGroupOwner;

/**
 * On the shelf edit page a group's cell opens the group's edit page, where a book of the group is
 * picked; 完成 goes back to the shelf edit page, whose delete counts it with the book picked there
 * and deletes both.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfEditGroupSelectTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aBookPickedInAGroupIsDeletedWithTheShelfSelection() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        OnlineBookInfo grouped = new OnlineBookInfo();
        // groupId is the book's shelf id: the group below lists it as the string "7070", and the
        // last check looks the book up by 7070L.
        grouped.groupId = 7070L;
        grouped.novelName = "组中之书";
        grouped.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(grouped, false);
        // The group holds only the first book, so the book opened next stays a loose cell on the
        // shelf that can be long-pressed.
        ShelfGroupOwner.getInstance().createGroup("文集", "", Collections.singletonList("7070"));
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(7171L, "架上之书");
        // The shelf fills later than setup, so the test waits up to ten seconds for the cell
        // before pressing it.
        assertTrue(AppFlow.waitFor(() -> find(home.get(), "架上之书") != null, 10000));
        ShelfOnScreen.longPress(home.get(), "架上之书");
        home.pause();
        ActivityController<NovelShelfEditActivity> shelfEdit = Robolectric.buildActivity(NovelShelfEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        NovelShelfEditActivity edit = shelfEdit.get();
        // The long-pressed book is already selected. The label is waited for because its count
        // appears only after the page's list loads.
        AppFlow.waitFor(() -> "删除(1)".equals(edit.deleteView.getText().toString()), 10000);
        assertEquals("删除(1)", edit.deleteView.getText().toString());

        // The found name view is not itself clickable; clickable climbs to the cell that takes the
        // tap.
        clickable(find(edit, "文集")).performClick();
        // The group edit page is started for a result, and that result is how its selection comes
        // back.
        ShadowActivity.IntentForResult open = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(NovelShelfGroupEditActivity.class.getName(), open.intent.getComponent().getClassName());
        shelfEdit.pause();
        NovelShelfGroupEditActivity groupEdit = Robolectric.buildActivity(NovelShelfGroupEditActivity.class, open.intent)
                .setup().visible().get();
        assertTrue(AppFlow.waitFor(() -> find(groupEdit, "组中之书") != null, 10000));
        clickable(find(groupEdit, "组中之书")).performClick();
        // The group page counts the shelf page's pick too: the one carried in plus the book just
        // tapped gives 2.
        assertEquals("删除(2)", groupEdit.deleteView.getText().toString());
        groupEdit.finishView.performClick();
        assertTrue(groupEdit.isFinishing());
        // The finished page's result is passed by hand, paired with the same intent the request
        // was made with.
        shadowOf(edit).receiveResult(open.intent, shadowOf(groupEdit).getResultCode(), shadowOf(groupEdit).getResultIntent());
        shelfEdit.resume();

        // Back on the shelf edit page the count covers both picks: 7171 picked here and 7070
        // picked in the group, 2.
        assertEquals("删除(2)", edit.deleteView.getText().toString());
        AppFlow.touch(edit.deleteView);
        AppFlow.touchText("确定");
        // Both rows must be gone from the book DB. The deletion completes after the tap, hence the
        // wait.
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookInfo(7070L) == null
                && NovelBookManager.getInstance().getBookInfo(7171L) == null, 10000));
    }

    /**
     * The found view must sit inside a clickable ancestor; otherwise the climb reaches the root,
     * whose parent is not a View.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
