/*
 * Opens the shelf with one book and, once its title shows, calls the tab's onItemClick directly
 * with a desktop-shortcut menu item. It then waits for the ShortcutManager to report a pinned
 * shortcut and checks its label and intent scheme. Last it checks that the next started activity
 * is the float guide with the unknown-result guide type.
 */
package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.novel.freeread.PopMenuType;
import app.novel.freeread.ShelfMenuItem;

/**
 * The shelf menu's "add to desktop" asks the launcher to pin the novel shortcut and shows the shortcut guide. No menu
 * offers this entry (the title bar's pop menu builds only edit, grid/list and history), so the test hands it to the
 * tab's menu handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfMenuShortcutTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void addToDesktopPinsTheNovelShortcut() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4545L, "桌面之书");
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "桌面之书") != null, 10000));

        // The item is built against the live home activity so the handler runs in that context.
        home.get().shelfTab.onItemClick(new ShelfMenuItem(home.get(), PopMenuType.POP_MENU_DESKTOP_SHORTCUT, "添加到桌面", 3));
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Pinning is checked through the shortcut manager's pinned list, polled up to 10 s because
        // the request may not complete on the tap itself.
        assertTrue(AppFlow.waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty(), 10000));
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        // Only the first pinned shortcut is checked; a fresh application has none pinned before
        // this one.
        assertEquals("书香阅读", String.valueOf(pinned.get(0).getShortLabel()));
        assertEquals("readerhost", pinned.get(0).getIntent().getScheme());
        // The guide is read after the pin is confirmed, so it is the first start queued after the
        // tap.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("add_shelf_short_cut_result_unknown", guide.getStringExtra("guide_type"));
    }
}
