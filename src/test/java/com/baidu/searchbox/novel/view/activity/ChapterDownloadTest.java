package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.novel.detail.MenuItemListener;
import app.novel.detail.ReaderMenuManager;
import app.reader.manager.BookInfo;
import novel.download.data.DownloadDataManager;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.sdk.app.report.AdConfig;

/**
 * The reader menu's offline-download entry opens the chapter download list of the book; the chapters the user
 * ticks are fetched from the novel API and kept where the reader looks for offline chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadTest {
    private NovelServer server;
    private NovelDownloadListActivity list;

    @Before
    public void openList() throws Exception {
        DownloadDataManager.checkedMap.clear(); // the list keeps a selection from an earlier visit
        server = NovelServer.start(0).useForApp();
        server.addBook(4242L, "云端之书", "作者甲").addChapter(4242L, "101", "第一章", "正文一")
                .addChapter(4242L, "102", "第二章", "正文二").addPaidChapter(4242L, "103", "第三章", "正文三");
        Application app = RuntimeEnvironment.getApplication();
        // the user let the app use the storage, where the chapter cache lives
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        BookInfo book = new BookInfo();
        book.bookId = "4242";
        // reader menu → offline download (menu type 4)
        assertTrue(new MenuItemListener(ReaderMenuManager.getInstance(app)).onMenuClick(4, app, book));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), intent.getComponent().getClassName());
        list = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup().visible().get();
        assertTrue(waitFor(() -> AppFlow.findText(list.mRecyclerView, "download list interval cell duration 1 3") != null));
        AdConfig.lastClickTime = 0; // the taps' debounce keeps the previous test's last tap, and the clock starts over each test
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the volume, ticks its two free chapters and taps the free download. */
    private void downloadTheFirstTwoChapters() {
        tapRow("download list interval cell duration 1 3");
        tapRow("第一章");
        tapRow("第二章");
        assertTrue(waitFor(() -> "download list vip btn free download".equals(list.mSubmitButton.getText().toString())));
        AppFlow.touch(list.mSubmitButton);
    }

    @Test
    public void tickedFreeChaptersAreDownloadedForOfflineReading() throws Exception {
        downloadTheFirstTwoChapters();

        File first = new File(DownloadDataManager.getChapterPath("4242", "101"));
        File second = new File(DownloadDataManager.getChapterPath("4242", "102"));
        assertTrue(waitFor(() -> second.exists() && first.exists() && !DownloadDataManager.hasCurrentBook()));
        assertEquals("正文一", new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8));
        assertEquals("正文二", new String(Files.readAllBytes(second.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, server.posted("content").size());
        assertFalse(new File(DownloadDataManager.getChapterPath("4242", "103")).exists());
        assertEquals("download list vip chapters select 0", list.mSelectedChapterText.getText().toString());

        // Cancel closes the list
        AppFlow.touch(list.mTextViewClose);
        assertTrue(list.isFinishing());
    }

    @Test
    public void theDownloadGoesOnUntilTheLastTickedChapterIsAnswered() throws Exception {
        CountDownLatch firstAnswered = new CountDownLatch(1);
        Map<String, DownloadChapter> pending = DownloadDataManager.chapterMap;
        // the worker comes to the second chapter only after the first one's answer
        DownloadDataManager.chapterMap = new ConcurrentHashMap<String, DownloadChapter>() {
            @Override
            public DownloadChapter put(String name, DownloadChapter chapter) {
                try {
                    if ("102".equals(name)) {
                        firstAnswered.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.put(name, chapter);
            }
        };
        try {
            downloadTheFirstTwoChapters();

            File first = new File(DownloadDataManager.getChapterPath("4242", "101"));
            File second = new File(DownloadDataManager.getChapterPath("4242", "102"));
            long end = System.currentTimeMillis() + 10000;
            while (!first.exists() && System.currentTimeMillis() < end) { // one main-thread task at a time
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(5);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            // the first chapter is answered and the second not yet asked for: the list still shows the download
            assertTrue(first.exists());
            assertTrue(DownloadDataManager.hasCurrentBook());
            assertEquals(View.VISIBLE, list.mCoverView.getVisibility());
            firstAnswered.countDown();

            assertTrue(waitFor(() -> second.exists() && !DownloadDataManager.hasCurrentBook()));
            assertEquals(View.GONE, list.mCoverView.getVisibility());
        } finally {
            firstAnswered.countDown();
            DownloadDataManager.chapterMap = pending;
        }
    }

    @Test
    public void aTickedPaidChapterAsksForBeansAndStaysUndownloaded() {
        tapRow("download list interval cell duration 1 3");
        tapRow("第三章");
        // an empty wallet: the price asks for a top-up first; buying answers unpaid
        assertTrue(waitFor(() -> "download list vip btn charge pay download".equals(list.mSubmitButton.getText().toString())));
        assertEquals("download list vip coupon baidu price 10", list.mPriceText.getText().toString());
        AppFlow.touch(list.mSubmitButton);
        // the top-up and buy panel asks the bean products for the 10 beans and shows the offer and the balance
        assertTrue(waitFor(() -> list.mPurchaseDialog != null && list.mPurchaseDialog.halfBuyView != null
                && AppFlow.findText(list.mPurchaseDialog.halfBuyView, "100书豆") != null));
        assertEquals(10, server.posted("beanproduct").get(0).optInt("need_beans"));
        assertEquals("Pay preview half buy balance bean 0Pay preview half buy balance coupon 0",
                list.mPurchaseDialog.accountBalance.getText().toString());
        assertTrue(server.posted("content").isEmpty());
        assertFalse(new File(DownloadDataManager.getChapterPath("4242", "103")).exists());
    }

    private void tapRow(String title) {
        waitFor(() -> AppFlow.findText(list.mRecyclerView, title) != null);
        View text = AppFlow.findText(list.mRecyclerView, title);
        assertNotNull(title, text);
        AppFlow.touch(text); // the row under the title takes the tap
        AppFlow.waitFor(() -> false, 600);
        SystemClock.sleep(600); // taps share a 500 ms debounce on the clock that the loop above may barely move

    }

    private static boolean waitFor(BooleanSupplier condition) {
        return AppFlow.waitFor(condition, 10000);
    }
}
