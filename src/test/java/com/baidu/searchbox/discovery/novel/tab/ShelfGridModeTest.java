package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.freeread.BookShelfManager;

/**
 * The shelf's pop menu (the novel home's title-bar ···) offers the grid once the welfare answer turns it on; its grid
 * entry shows the shelf's books in grid cells, and then its list entry in list cells again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfGridModeTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gridAndListSwitchTheShelfCells() throws Exception {
        server = NovelServer.start(0).useForApp().offerShelfSquare();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4747L, "宫格之书");
        // the shelf's welfare answer turns the grid on
        assertTrue(AppFlow.waitFor(() -> BookShelfManager.getInstance().welfareInfo != null
                && BookShelfManager.getInstance().welfareInfo.hasShelfSquare == 1, 10000));
        assertTrue(AppFlow.waitFor(() -> cellOf(home.get(), "宫格之书") instanceof NovelLinearBookShelfItemView, 10000));

        ShelfPopMenuTest.tap(ShelfPopMenuTest.openMenu(home.get()), app.getString(R.string.novel_shelf_pop_menu_grid_mode));
        assertTrue(AppFlow.waitFor(() -> cellOf(home.get(), "宫格之书") instanceof NovelGridBookShelfItemView, 10000));

        ShelfPopMenuTest.tap(ShelfPopMenuTest.openMenu(home.get()), app.getString(R.string.novel_shelf_pop_menu_list_mode));
        assertTrue(AppFlow.waitFor(() -> cellOf(home.get(), "宫格之书") instanceof NovelLinearBookShelfItemView, 10000));
    }

    @Test
    public void theHeaderStaysOnTheShelfWhenItsRowChanges() throws Exception {
        server = NovelServer.start(0).useForApp();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4748L, "页首之书");
        NovelBookShelfTab tab = home.get().shelfTab;
        assertTrue(AppFlow.waitFor(() -> cellOf(home.get(), "页首之书") != null, 10000));
        TextView ad = new TextView(home.get());
        ad.setText("书架页首");
        tab.adContainer.addView(ad); // what the host puts in the shelf's header
        for (int mode : new int[]{2, 1}) { // list cells, then grid cells
            tab.setShelfMode(mode);
            assertTrue(AppFlow.waitFor(() -> AppFlow.findText(tab.recyclerView, "书架页首") != null, 10000));
            View row = tab.adContainer;
            while (row.getParent() != tab.recyclerView) {
                row = (View) row.getParent();
            }
            // the header's row changes: the list animates it from its old holder to a new one
            tab.recyclerView.getAdapter().notifyItemChanged(tab.recyclerView.getChildAdapterPosition(row));
            assertTrue(AppFlow.waitFor(() -> !tab.recyclerView.isAnimating(), 10000));
            assertTrue(AppFlow.waitFor(() -> AppFlow.findText(tab.recyclerView, "书架页首") != null && ad.isShown(), 10000));
        }
    }

    /** The shelf cell showing the book's name. */
    private static View cellOf(NovelHomeActivity home, String name) {
        View view = ShelfOnScreen.find(home, name);
        while (view != null && !(view instanceof NovelGridBookShelfItemView) && !(view instanceof NovelLinearBookShelfItemView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
