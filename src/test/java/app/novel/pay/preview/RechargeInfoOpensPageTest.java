package app.novel.pay.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.model.TaskRegistry;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ChapterInfo;
import app.reader.manager.PayStatus;
import app.reader.manager.ReaderManager;
import app.task.queue.NotifyingOperation;

/**
 * The recharge panel of a paid chapter's pay preview: its "recharge info" line sends the
 * easybrowse scheme, which opens the info page in the light browser.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeInfoOpensPageTest {
    static final long GID = 7301L;
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theRechargeInfoLineOpensTheInfoPageInTheLightBrowser() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, "雨港", "林岸").addPaidChapter(GID, "c1", "第一章 雨夜", "港口的灯一盏盏亮起。\n");
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        NovelUtility.initReaderCallbacks();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();

        // the reader's loader gets the locked chapter (as ChapterLoadTask asks it) and shows its pay view
        NotifyingOperation loader = TaskRegistry.getPageHelper(app).loader;
        BookDetail expect = new BookDetail("c1", "第一章 雨夜", null, null, ReaderManager.getInstance(app).getPageCount(), null);
        expect.chapterInfo = new ChapterInfo("c1", null, null, null, null, "0", null);
        expect.chapterInfo.title = "第一章 雨夜";
        Thread worker = new Thread(() -> loader.dispatch(new BookInfo(String.valueOf(GID), "雨港", 0, 0, null, 0f, "c1", null),
                new BookChapters(String.valueOf(GID), 0, null), expect, false));
        worker.start();
        assertTrue(AppFlow.waitFor(() -> !worker.isAlive(), 10000));
        BookDetail locked = (BookDetail) loader.resultArgs[0];
        locked.status = PayStatus.NOT_PAY;
        View page = ReaderManager.getInstance(app).launcher.createView(reader, locked);
        reader.setContentView(page);

        // no beans: buying opens the recharge panel, whose bottom line is the recharge info
        page.findViewById(R.id.bt_pay_submit).performClick();
        assertTrue(AppFlow.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_half_buy_cell_0).isShown(), 10000));
        PopupWindow offers = shadowOf(app).getLatestPopupWindow();
        offers.getContentView().findViewById(R.id.ll_half_buy_bottom_operation_container).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(NovelObnoVikActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://novel.example/novel/rechargeinfo", opened.getStringExtra("bdsb_light_start_url"));
        // the light browser loads it
        NovelObnoVikActivity browser = Robolectric.buildActivity(NovelObnoVikActivity.class, opened).setup().get();
        assertEquals("https://novel.example/novel/rechargeinfo",
                shadowOf(browser.getObnoVikView().getWebViewController().webView).getLastLoadedUrl());
    }
}
