/*
 * Opens the bookshelf with one book, taps the title bar's ··· button to show the shelf's pop menu,
 * and taps one entry by its string resource title. The edit entry should close the popup and start
 * the shelf edit activity. The history entry should start the second-level page with a request URL
 * on the read-history path. openMenu and tap are package-private statics so ShelfGridModeTest
 * drives the same menu through them; both rely on newMenu having cleared the shared instance
 * before each test.
 */
package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.freeread.ShelfEditMenu;
import app.novel.freeread.ShelfPopMenu;

/**
 * The novel home's title-bar "more" button (···) opens the shelf's pop menu; its entries open shelf edit and the
 * reading history (grid and list: {@link ShelfGridModeTest}).
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfPopMenuTest {
    /**
     * Set by each test body and stopped in stop(), so every test starts the server first.
     */
    private NovelServer server;

    @Before
    public void newMenu() {
        // the menu is process-wide and keeps the first context it is given; each test has its own application
        ShelfPopMenu.instance = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void editShelfOpensTheEditPage() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4646L, "菜单之书");
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "菜单之书") != null, 10000));

        // The menu is kept so its popup can be checked after the tap.
        ShelfEditMenu menu = openMenu(home.get());
        tap(menu, app.getString(R.string.novel_shelf_pop_menu_edit));
        // Choosing an entry must dismiss the popup, not only start the edit page.
        assertFalse(menu.popup.isShowing());
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertNotNull(edit);
        assertEquals(NovelShelfEditActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void readingHistoryOpensTheHistoryPage() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4848L, "历史之书");
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "历史之书") != null, 10000));

        // The entry title comes from the app's string resources, so the test follows its text in
        // the current locale.
        tap(openMenu(home.get()), app.getString(R.string.novel_shelf_pop_menu_read_history));
        Intent history = shadowOf(app).getNextStartedActivity();
        assertNotNull(history);
        assertEquals(DiscoveryNovelSecondActivity.class.getName(), history.getComponent().getClassName());
        // The history page is the generic second-level activity; only its request URL tells it
        // apart, hence the path check rather than an exact match.
        assertTrue(history.getStringExtra("key_request_url").contains("/boxnovel/readhistories"));
    }

    /** A finger taps the title bar's "more" button; the pop menu shows under it. */
    static ShelfEditMenu openMenu(NovelHomeActivity home) {
        // The button is found by its ··· text in the home's views and touched like a finger would.
        AppFlow.touch(ShelfOnScreen.find(home, "\u00b7\u00b7\u00b7"));
        // The tap builds the menu on ShelfPopMenu's static instance; because newMenu reset it,
        // this is the menu created for this test's home.
        ShelfEditMenu menu = ShelfPopMenu.instance.popMenu;
        // Failing here means the touch did not show the popup, so later taps would find nothing.
        assertTrue(menu.popup.isShowing());
        return menu;
    }

    static void tap(ShelfEditMenu menu, String title) {
        // Rows are looked up by text inside the popup's content view, not the activity window,
        // because the popup lives in its own window.
        View row = AppFlow.findText(menu.popup.getContentView(), title);
        // The title is the failure message, so a missing entry is named in the report.
        assertNotNull(title, row);
        AppFlow.touch(row);
    }
}
