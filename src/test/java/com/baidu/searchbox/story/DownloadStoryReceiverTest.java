/*
 * Tests the download-story broadcast. Before each test, it clears the download manager's checked
 * map, starts a local novel server with a three-chapter book and grants storage permissions.
 * sendDownloadStory broadcasts the intent and then idles the main looper, so the receiver runs
 * before any check. One test follows the started activity into a real download list; the other
 * turns download_story_switch off and expects no activity to start.
 */
package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import novel.download.data.DownloadDataManager;

/**
 * A "download story" broadcast (com.baidu.searchbox.action.DOWNLOADSTORY, as the book's download command builds
 * it) opens the chapter download list of its book, unless download_story_switch is off.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoryReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;

    @Before
    public void start() throws Exception {
        // The map is static, so clearing it keeps entries left by an earlier test out of this one.
        DownloadDataManager.checkedMap.clear();
        server = NovelServer.start(0).useForApp();
        // Book id 8282 is the value the broadcast sends as its gid extra.
        server.addBook(8282L, "下载之书", "作者己").addChapter(8282L, "101", "第一章", "正文一")
                .addChapter(8282L, "102", "第二章", "正文二").addChapter(8282L, "103", "第三章", "正文三");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void sendDownloadStory() {
        // setPackage keeps delivery within this app; download_url points at this test's server.
        Intent intent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY").setPackage(app.getPackageName())
                .putExtra("gid", "8282").putExtra("filename", "下载之书").putExtra("download_url", server.url() + "/story");
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // test looks for a started activity.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadStoryOpensTheBooksDownloadList() {
        sendDownloadStory();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8282", next.getStringExtra(NovelDownloadListActivity.BOOK_ID_KEY));
        // The recorded intent is used to build and show the activity itself.
        NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class, next).setup().visible().get();
        // The list fills after the activity starts, so the text is polled for up to 10000 ms.
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(list.mRecyclerView, "download list interval cell duration 1 3") != null, 10000));
    }

    @Test
    public void switchOffIgnoresTheBroadcast() {
        // commit() writes the preference at once, before the broadcast is sent.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("download_story_switch", false).commit();
        sendDownloadStory();
        // Null here means the receiver started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
