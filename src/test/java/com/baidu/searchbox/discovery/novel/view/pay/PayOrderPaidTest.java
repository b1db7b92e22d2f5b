package com.baidu.searchbox.discovery.novel.view.pay;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ad.data.bean.OnlineBookInfo;
import app.novel.detail.BookShelfManager;
import app.reader.menu.PayPanel;
import app.reader.menu.ReaderOnScreen;
import app.reader.state.ReaderUiHost;

/**
 * A shelf book's paid chapter bought from its preview, with an order the server takes (this test's own purchase):
 * the buy result reaches the preview's pay listener, which runs the buy-success task: it says the purchase
 * succeeded, hides the loading view and gives the buy button back; the reader loads the bought chapter again and
 * shows its text in place of the pay preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderPaidTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aTakenOrderIsToldAsBought() throws Exception {
        String text = "守灯人擦亮镜片，点起了灯。\n".repeat(30);
        server = PaidChapterOnScreen.serve("第二章 守灯人", text).setBeans(1000).acceptPurchases(true);
        Application app = RuntimeEnvironment.getApplication();
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = ReaderOnScreen.GID;
        book.novelName = ReaderOnScreen.NAME;
        book.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(book, false);
        View page = PaidChapterOnScreen.turnToPaidChapter();

        // 购买: the order goes out, the server takes it and answers the result query paid
        View buy = page.findViewById(R.id.bt_pay_submit);
        buy.performClick();
        assertTrue(AppFlow.waitFor(() -> server.posted("buy").stream().anyMatch(d -> "result".equals(d.optString("type"))), 10000));
        assertTrue(AppFlow.waitFor(() -> app.getString(R.string.novel_pay_preview_buy_successed).equals(ShadowToast.getTextOfLatestToast())
                && buy.isClickable() && !page.findViewById(R.id.novel_pay_preview_loading).isShown(), 10000));

        // the reader asks for the chapter again: its whole text is on the page, the pay preview gone
        FBReader reader = (FBReader) ReaderUiHost.mInstance.getActivity();
        PayPanel panel = ReaderUiHost.mInstance.getWidget().getPayPreviewController();
        assertTrue(AppFlow.waitFor(() -> ReaderOnScreen.chapterText(reader, 1).contains(text)
                && ReaderOnScreen.pageText(reader).contains("守灯人擦亮镜片")
                && !panel.isShown() && !page.isShown(), 10000));
    }
}
