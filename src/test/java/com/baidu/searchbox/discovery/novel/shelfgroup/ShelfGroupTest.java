/*
 * Five shelf-group scenarios on the novel home. Each starts its own NovelServer and builds the
 * next page by hand from the intent read back from a Robolectric shadow. Groups are made through
 * the new-group page, either by saveNewGroup or by the shelf tab's menu handler, or directly
 * through ShelfGroupOwner. Their effect is read from the shelf's cells, from the group page, or
 * from ShelfGroupOwner's stored groups. Cover checks read AbsNovelGroupItemView's covers array and
 * a recommend item's image request URL.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelGroupItemView;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.core.lib.novel.image.loader.ImageRequest;
import app.novel.detail.BookShelfManager;
import app.novel.freeread.PopMenuType;
import app.novel.freeread.ShelfMenuItem;
import novel.sdk.app.report.AdConfig;
import novel.sdk.core.shelf.group.recommend.GroupInfo;
import novel.shelf.group.ResultListener;
import novel.shelf.group.ShelfBook;
import novel.shelf.group.ShelfGroupOwner;

/**
 * On the novel home's bookshelf: the shelf menu's "new group" makes a group that the shelf shows;
 * a book moved into it from the shelf edit page leaves the shelf's own cells, and the group's
 * page lists it. A recommended book list shows its books' covers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfGroupTest {
    private NovelServer server;

    @Before
    public void newClock() {
        // the shelf's double-tap guard keeps the last tap's time; each test's clock starts anew
        AdConfig.lastClickTime = 0;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aBookMovedIntoANewGroupIsListedOnTheGroupsPage() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4343L, "江湖之书");
        assertTrue(waitFor(() -> find(home.get(), "江湖之书") != null));

        // the shelf menu's new-group entry (no menu builds it: the test hands it to the tab's menu handler) opens the new-group page
        home.get().shelfTab.onItemClick(new ShelfMenuItem(home.get(), PopMenuType.POP_MENU_CREATE_SHELF_GROUP, "新建分组", 4));
        home.pause();
        NovelShelfCreateGroupActivity create = Robolectric.buildActivity(NovelShelfCreateGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // The typed name is saved by the button, which finishes the page; home then resumes to
        // reload the shelf with the new cell.
        create.nameEditText.setText("武侠");
        create.saveButton.performClick();
        assertTrue(create.isFinishing());
        home.resume();
        assertTrue(waitFor(() -> find(home.get(), "武侠") != null));

        // a long press selects the book on the edit page; move it into the group
        ShelfOnScreen.longPress(home.get(), "江湖之书");
        home.pause();
        NovelShelfEditActivity edit = Robolectric.buildActivity(NovelShelfEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // A condition that is never true only lets 300 ms pass before the move button is pressed.
        AppFlow.waitFor(() -> false, 300);
        // The move button is passed to the page's own onClick rather than tapped; this starts the
        // group select page.
        edit.onClick(edit.moveView);
        NovelShelfGroupSelectActivity select = Robolectric.buildActivity(NovelShelfGroupSelectActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ListView groups = select.groupListView;
        View row = find(select, "武侠");
        // The tap on the 武侠 row goes through the ListView's item-click path with the row's own
        // position; it moves the book and finishes the select page.
        groups.performItemClick(row, groups.getPositionForView(row), 0);
        assertTrue(select.isFinishing());
        // 完成 ends editing. Once home resumes, the book's own cell is gone because the group now
        // holds the book.
        AppFlow.touch(edit.finishView);
        home.resume();
        assertTrue(waitFor(() -> find(home.get(), "江湖之书") == null));

        clickable(find(home.get(), "武侠")).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelShelfGroupActivity.class.getName(), open.getComponent().getClassName());
        NovelShelfGroupActivity page = Robolectric.buildActivity(NovelShelfGroupActivity.class, open).setup().visible().get();
        assertTrue(waitFor(() -> find(page, "江湖之书") != null));
    }

    @Test
    public void aNameAnotherGroupHasIsNotSavedAgain() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        // The first save of 言情 succeeds and finishes the page; the group count taken after it is
        // the baseline.
        assertTrue(saveNewGroup(app, "言情").isFinishing());
        int groups = ShelfGroupOwner.getInstance().getGroups().size();

        // The same name again keeps the page open, toasts the name-exists string, and leaves the
        // count unchanged.
        NovelShelfCreateGroupActivity again = saveNewGroup(app, "言情");
        assertFalse(again.isFinishing());
        assertEquals(app.getString(R.string.novel_shelf_group_name_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(groups, ShelfGroupOwner.getInstance().getGroups().size());
    }

    @Test
    public void theEmptyGroupsPageDeletesTheGroup() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        saveNewGroup(app, "悬疑");
        // launch only starts an intent for the bookshelf tab; the activity is built from that
        // intent.
        NovelHomeActivity.launch(app, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        assertTrue(waitFor(() -> find(home, "悬疑") != null));

        clickable(find(home, "悬疑")).performClick();
        NovelShelfGroupActivity page = Robolectric.buildActivity(NovelShelfGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // The delete label is read from the string resource, so the lookup follows whatever text
        // it holds.
        String delete = app.getString(R.string.novel_shelf_group_delete);
        assertTrue(waitFor(() -> find(page, delete) != null));
        find(page, delete).performClick();
        // The group has no books, so the page's delete removes the group and closes the page;
        // hasName must then find no group named 悬疑.
        assertTrue(waitFor(page::isFinishing));
        assertFalse(ShelfGroupOwner.getInstance().hasName("悬疑", null));
    }

    @Test
    public void aGroupCellShowsNoCoverOfABookTakenOutOfIt() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        OnlineBookInfo first = new OnlineBookInfo();
        first.groupId = 5151L;
        first.novelName = "山海之书";
        first.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(first, false);
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(5252L, "湖海之书");
        assertTrue(waitFor(() -> find(home.get(), "山海之书") != null && find(home.get(), "湖海之书") != null));

        // both books in one group: its cell shows two covers
        ShelfGroupOwner.getInstance().createGroup("游记", null, Arrays.asList("5151", "5252"));
        home.pause();
        // Pause then resume reloads the shelf, so it picks up the group made directly through
        // ShelfGroupOwner. 湖海之书 then has no loose cell, since it sits in the group.
        home.resume();
        assertTrue(waitFor(() -> find(home.get(), "游记") != null && find(home.get(), "湖海之书") == null));
        // covers[1] shown means the cell draws a second cover, one for each of its two books.
        assertTrue(groupCell(home.get(), "游记").covers[1].isShown());

        // one book leaves the group: the cell shows one cover
        ShelfBook group = null;
        // Keeps the last stored group whose name is 游记.
        for (ShelfBook g : ShelfGroupOwner.getInstance().getGroups()) {
            group = "游记".equals(g.groupName) ? g : group;
        }
        String groupId = group.groupId;
        // Removing 5252 leaves 5151 alone in the group, and 湖海之书 comes back as a loose cell after
        // the reload.
        ShelfGroupOwner.getInstance().removeGroupBooks(groupId, Arrays.asList("5252"));
        home.pause();
        home.resume();
        assertTrue(waitFor(() -> find(home.get(), "湖海之书") != null));
        assertTrue(groupCell(home.get(), "游记").covers[0].isShown());
        // With one book left, the first cover slot shows and the second is hidden.
        assertFalse(groupCell(home.get(), "游记").covers[1].isShown());

        // the other tests' shelf holds none of this one's cells
        ShelfGroupOwner.getInstance().deleteGroup(groupId, new ResultListener(null));
        BookShelfManager.getInstance(app).deleteBook(5151L);
        BookShelfManager.getInstance(app).deleteBook(5252L);
        // The group's removal completes later, so its absence from getGroup is waited for.
        assertTrue(waitFor(() -> ShelfGroupOwner.getInstance().getGroup(groupId) == null));
    }

    @Test
    public void aRecommendedBookListShowsTheCoverOfItsBook() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = 5353L;
        book.novelName = "松风之书";
        book.url = "http://127.0.0.1:1/cover/5353.png";
        book.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(book, false);
        // The shelf add completes later; the row is awaited before the list view reads it.
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookInfo(5353L) != null));

        GroupInfo list = new GroupInfo();
        list.name = "松风书单";
        // The list refers to its book by the shelf id as a string; the view resolves 5353 to the
        // stored row.
        list.bookIds = Arrays.asList("5353");
        // The item view gets a plain Activity as its context.
        NovelRecommendItemView item = new NovelRecommendItemView(Robolectric.buildActivity(Activity.class).setup().get());
        item.setData(list);
        // The cover view's current request carries the url field of the stored book, so the cover
        // came from the book's row.
        assertEquals(book.url, ((ImageRequest) item.coverView1.currentTask.request).url);

        // Removes the book again and waits for its row to go, so other tests' shelves hold none of
        // it.
        BookShelfManager.getInstance(app).deleteBook(5353L);
        assertTrue(waitFor(() -> NovelBookManager.getInstance().getBookInfo(5353L) == null));
    }

    /**
     * Climbs from the group's name text to the enclosing AbsNovelGroupItemView; the name must sit
     * inside one.
     */
    private static AbsNovelGroupItemView groupCell(NovelHomeActivity home, String name) {
        View view = find(home, name);
        while (!(view instanceof AbsNovelGroupItemView)) {
            view = (View) view.getParent();
        }
        return (AbsNovelGroupItemView) view;
    }

    /** The new-group page as the shelf menu opens it, with the name typed and saved. */
    private static NovelShelfCreateGroupActivity saveNewGroup(Application app, String name) {
        // The page is built from the intent launchCreate starts on the application.
        NovelShelfCreateGroupActivity.launchCreate(app, 0);
        NovelShelfCreateGroupActivity page = Robolectric.buildActivity(NovelShelfCreateGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        page.nameEditText.setText(name);
        page.saveButton.performClick();
        // Runs the main looper's pending work, such as the save's toast or finish, before the
        // caller checks the page.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * The found view must sit inside a clickable ancestor; the climb stops at the first one.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Every wait in this class allows ten seconds.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        return AppFlow.waitFor(condition, 10000);
    }

}
