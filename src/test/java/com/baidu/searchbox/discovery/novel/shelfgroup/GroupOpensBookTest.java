/*
 * Follows a group cell on the shelf through to the reader. The local server serves a two-chapter
 * book under GID, the group lists GID as its only book, and openWithBook puts that book on the
 * shelf. Before each tap AdConfig.lastClickTime is reset to 0, so neither tap is ignored. The
 * group page's intent is read from the application's shadow, and the reader's from the group
 * page's shadow. The FBReader built from that intent must hold chapter 0's text.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.baidu.searchbox.discovery.novel.ShelfOnScreen.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.novel.offline.NovelFileUtils;
import app.reader.menu.ReaderOnScreen;
import novel.sdk.app.report.AdConfig;
import novel.shelf.group.ShelfGroupOwner;

/**
 * A group cell tapped on the shelf opens the group's page, which lists the group's book; the book
 * tapped there opens in the reader on its first chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupOpensBookTest {
    /** A shelf id in the range the full reader opens. */
    private static final long GID = 4300007202L;
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aBookTappedOnTheGroupsPageOpensInTheReader() throws Exception {
        server = NovelServer.start(0).useForApp();
        // Each chapter's body is one sentence repeated 30 times; the reader check looks for the
        // words that open c1's sentence.
        server.addBook(GID, "剑影录", "行者")
                .addChapter(GID, "c1", "第一章 拜师", "山门之前，少年跪了三天三夜。".repeat(30))
                .addChapter(GID, "c2", "第二章 下山", "师父递来一柄旧剑，叮嘱他莫忘本心。".repeat(30));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS); // the novel cache in the test's own storage
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        // The group's id list holds GID as a string, so the shelf shows the book inside the 武侠
        // cell.
        ShelfGroupOwner.getInstance().createGroup("武侠", "", Collections.singletonList(String.valueOf(GID)));
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(GID, "剑影录");
        assertTrue(AppFlow.waitFor(() -> find(home.get(), "武侠") != null, 10000));

        // The shelf tap gets the same reset as the group page's tap below.
        AdConfig.lastClickTime = 0;
        clickable(find(home.get(), "武侠")).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // Checking the class makes a tap that went elsewhere fail here, before the page is built.
        assertEquals(NovelShelfGroupActivity.class.getName(), open.getComponent().getClassName());
        home.pause();
        NovelShelfGroupActivity page = Robolectric.buildActivity(NovelShelfGroupActivity.class, open).setup().visible().get();
        assertTrue(AppFlow.waitFor(() -> find(page, "剑影录") != null, 10000));

        AdConfig.lastClickTime = 0; // the group page ignores a tap within a second of the last one
        clickable(find(page, "剑影录")).performClick();
        // A condition that is never true makes waitFor simply let 100 ms pass, time for the tap's
        // work to start the reader.
        AppFlow.waitFor(() -> false, 100);
        // This intent is on the group page's shadow because the page itself starts the reader.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        FBReader reader = Robolectric.buildActivity(FBReader.class, started).setup().visible().get();
        // chapterText(reader, 0) is the first chapter's text, and 山门之前 opens c1's body.
        assertTrue(AppFlow.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("山门之前"), 10000));
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
