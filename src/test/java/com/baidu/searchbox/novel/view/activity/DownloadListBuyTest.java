package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.novel.detail.MenuItemListener;
import app.novel.detail.ReaderMenuManager;
import app.reader.manager.BookInfo;
import novel.download.data.DownloadDataManager;
import novel.sdk.app.report.AdConfig;

/**
 * The download list's select-all ticks every chapter of the volume; with beans enough, the ticked paid chapter is
 * bought with them, and the billing stand-in answers the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListBuyTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void selectAllThenBuyAnsweredUnpaid() throws Exception {
        DownloadDataManager.checkedMap.clear();
        server = NovelServer.start(0).useForApp().setBeans(100);
        server.addBook(4242L, "云端之书", "作者甲").addChapter(4242L, "101", "第一章", "正文一")
                .addPaidChapter(4242L, "103", "第二章", "正文二");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        BookInfo book = new BookInfo();
        book.bookId = "4242";
        assertTrue(new MenuItemListener(ReaderMenuManager.getInstance(app)).onMenuClick(4, app, book));
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup().visible().get();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(list.mRecyclerView, "download list interval cell duration 1 2") != null, 10000));

        AppFlow.touch(list.mSelectAllLayout);
        AppFlow.waitFor(() -> "download list vip chapters select 2".equals(list.mSelectedChapterText.getText().toString()), 10000);
        assertEquals("download list vip chapters select 2", list.mSelectedChapterText.getText().toString());
        // the wallet covers the paid chapter: the button buys it with beans
        assertTrue(AppFlow.waitFor(() -> "download list vip btn pay download".equals(list.mSubmitButton.getText().toString()), 10000));
        AdConfig.lastClickTime = 0; // the list ignores a tap within half a second of the last one
        AppFlow.touch(list.mSubmitButton);
        assertTrue(AppFlow.waitFor(() -> server.posted("buy").stream().anyMatch(d -> "103".equals(d.optString("cids"))
                && "chapter".equals(d.optString("type"))), 10000));

        // the order is answered unpaid: the free chapter is fetched, the paid one is not kept, the beans stay
        File free = new File(DownloadDataManager.getChapterPath("4242", "101"));
        assertTrue(AppFlow.waitFor(() -> free.exists() && !DownloadDataManager.hasCurrentBook(), 10000));
        assertFalse(new File(DownloadDataManager.getChapterPath("4242", "103")).exists());
        assertEquals("download list vip chapters select 0", list.mSelectedChapterText.getText().toString());
        assertTrue(AppFlow.waitFor(() -> "download list vip balance 100".equals(list.mBalanceText.getText().toString()), 10000));
    }
}
