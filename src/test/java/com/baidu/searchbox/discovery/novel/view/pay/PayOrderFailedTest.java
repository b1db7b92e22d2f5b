package com.baidu.searchbox.discovery.novel.view.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** A paid chapter the wallet covers is bought from its preview at once; the order fails (unpaid): the preview says so and gives the buy button back. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderFailedTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aFailedOrderIsToldAndTheBuyButtonComesBack() throws Exception {
        server = PaidChapterOnScreen.serve("第二章 守灯人", "守灯人擦亮镜片，点起了灯。\n".repeat(30)).setBeans(1000);
        Application app = RuntimeEnvironment.getApplication();
        View page = PaidChapterOnScreen.turnToPaidChapter();

        // 购买: the order goes out; the server does not take it
        View buy = page.findViewById(R.id.bt_pay_submit);
        buy.performClick();
        assertFalse(buy.isClickable());
        assertTrue(AppFlow.waitFor(() -> !server.posted("buy").isEmpty(), 10000));
        assertTrue(AppFlow.waitFor(() -> app.getString(R.string.novel_pay_preview_buy_failed).equals(ShadowToast.getTextOfLatestToast())
                && buy.isClickable() && !page.findViewById(R.id.novel_pay_preview_loading).isShown(), 10000));
    }
}
