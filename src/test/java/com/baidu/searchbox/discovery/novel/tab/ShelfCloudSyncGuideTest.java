/*
 * Opens the bookshelf holding one book against a local NovelServer and waits until the book and
 * the cloud-sync guide are both on screen. It then taps the guide's login text and checks the
 * login intent it starts, and builds that login screen to show no account is signed in afterwards.
 * Last it taps the close mark and checks three things: the guide is gone, a one-time flag is
 * stored, and a full stop/restart of the home does not bring the guide back.
 */
package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.reader.NovelUtility;

/**
 * On a shelf with a book, the cloud-sync guide shows; its login opens the login screen (which signs
 * nobody in: the account host is a stand-in), and its close hides it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfCloudSyncGuideTest {
    /**
     * Assigned only inside the test body and stopped by stop(), so the test must start the server
     * before anything else runs.
     */
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theGuideOpensTheLoginScreenAndClosesForGood() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        // One wait covers both texts: touching "登录" before the guide is on screen would miss it.
        // waitFor returns false once the 10000 ms pass, which fails the assert.
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(4747L, "同步之书");
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home.get(), "同步之书") != null
                && ShelfOnScreen.find(home.get(), "登录后书架云端同步") != null, 10000));

        AppFlow.touchText("登录");
        // Robolectric's shadow application queues started intents and this call removes the
        // oldest, so the login start must be the first one the shelf recorded.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1004, login.getIntExtra("LOGIN_REQUEST_CODE", 0));
        assertEquals("novel_yuntongbu", login.getStringExtra("LOGIN_SOURCE"));
        // setup runs the login activity through create, start and resume; the empty account id
        // afterwards shows that opening the screen signs no one in.
        Robolectric.buildActivity(ReaderLoginActivity.class, login).setup();
        assertTrue(TextUtils.isEmpty(NovelUtility.getCurrentAccountId()));

        AppFlow.touchText("×");
        assertNull(ShelfOnScreen.find(home.get(), "登录后书架云端同步"));
        // The false default makes this fail if the close never wrote cloud_sync_guide_closed into
        // novel_one_time_flags.
        assertTrue(app.getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                .getBoolean("cloud_sync_guide_closed", false));
        // back on the shelf later, the guide stays closed
        home.pause().stop().restart().start().resume();
        // The condition is never true, so this only runs the looper for 1500 ms, giving the
        // resumed shelf time to add the guide again before its absence is checked.
        AppFlow.waitFor(() -> false, 1500);
        assertNull(ShelfOnScreen.find(home.get(), "登录后书架云端同步"));
    }
}
