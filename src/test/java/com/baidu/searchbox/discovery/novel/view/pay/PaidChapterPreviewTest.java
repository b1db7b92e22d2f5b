package com.baidu.searchbox.discovery.novel.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.data.model.TaskRegistry;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ChapterInfo;
import app.reader.manager.ReaderManager;
import app.reader.menu.ReaderOnScreen;
import app.reader.novel.core.menu.BookInfoHelper;
import app.task.queue.NotifyingOperation;

/**
 * A paid chapter in the reader: turned into, the reader's page shows its pay preview (title, the
 * server's preview text, price); paying through the bean recharge it offers goes to the cashier, which answers
 * unpaid, and the chapter stays a preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidChapterPreviewTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPaidChapterShowsItsPreviewAndStaysLockedWhenThePaymentIsNotMade() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            text.append("第").append(i).append("夜，守灯人擦亮镜片，点起了灯。\n");
        }
        server = PaidChapterOnScreen.serve("第二章 守灯人", text.toString());
        Application app = RuntimeEnvironment.getApplication();

        // turned into the paid chapter, the reader's page shows its pay view
        View page = PaidChapterOnScreen.turnToPaidChapter();
        // the loader answered it locked (4): the reader marks the chapter unpaid
        assertTrue(BookInfoHelper.getReaderController().primaryView.needsPayment());
        assertNotNull(page);
        assertEquals("第二章 守灯人", ((TextView) page.findViewById(R.id.pay_preview_title)).getText().toString());
        String shown = ((TextView) ((ViewGroup) page.findViewById(R.id.pay_preview_content)).getChildAt(0)).getText().toString();
        assertTrue(shown.contains("第1夜"));
        assertFalse(shown.contains("第30夜"));
        assertTrue(page.findViewById(R.id.relative_novel_pay_preview_root).isShown());
        assertTrue(((TextView) page.findViewById(R.id.tv_pay_preview_sigle_price_tip)).getText().length() > 0);
        assertTrue(page.findViewById(R.id.bt_pay_submit).isShown());

        // no beans: buying opens the recharge offers the server lists
        page.findViewById(R.id.bt_pay_submit).performClick();
        assertTrue(waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_half_buy_cell_0).isShown()));
        assertEquals(1, server.posted("beanproduct").size());
        PopupWindow offers = shadowOf(app).getLatestPopupWindow();
        // the first offer is picked; paying it goes to the cashier, which does not take the payment
        offers.getContentView().findViewById(R.id.bt_pay_submit).performClick();
        assertTrue(waitFor(() -> !server.posted("polymercashierpurchase").isEmpty()));
        assertTrue(waitFor(() -> app.getString(R.string.novel_pay_preview_buy_failed).equals(ShadowToast.getTextOfLatestToast())));

        // the chapter stays locked: loaded again, it is still the preview
        BookDetail again = loadChapter(app, ReaderOnScreen.GID, "c2", "第二章 守灯人");
        assertEquals(4, TaskRegistry.getPageHelper(app).loader.resultCode);
        assertFalse(again.content.contains("第30夜"));
    }

    /** The reader's chapter loader asks the data service for a chapter (as ChapterLoadTask does) and gives its answer. */
    static BookDetail loadChapter(Application app, long gid, String cid, String title) throws InterruptedException {
        NotifyingOperation loader = TaskRegistry.getPageHelper(app).loader;
        BookInfo book = new BookInfo(String.valueOf(gid), "灯塔日记", 0, 0, null, 0f, cid, null);
        // the chapter on screen (the reader's current chapter index)
        BookDetail expect = new BookDetail(cid, title, null, null, ReaderManager.getInstance(app).getPageCount(), null);
        expect.chapterInfo = new ChapterInfo(cid, null, null, null, null, "0", null);
        expect.chapterInfo.title = title;
        Thread worker = new Thread(() -> loader.dispatch(book, new BookChapters(String.valueOf(gid), 0, null), expect, false));
        worker.start();
        assertTrue(waitFor(() -> !worker.isAlive()));
        assertNotNull(loader.resultArgs);
        return (BookDetail) loader.resultArgs[0];
    }

    private static boolean waitFor(BooleanSupplier done) {
        return AppFlow.waitFor(done, 10000);
    }
}
