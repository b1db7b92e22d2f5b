package com.baidu.searchbox.discovery.novel.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay preview's auto-buy toggle: switched off, the chapter's order asks for no auto-buy of the next ones. */
@RunWith(RobolectricTestRunner.class)
public class AutoBuyToggleTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theToggleSwitchedOffSendsTheOrderWithoutAutoBuy() throws Exception {
        server = PaidChapterOnScreen.serve("第二章 守灯人", "守灯人擦亮镜片，点起了灯。\n".repeat(30)).setBeans(1000);
        View page = PaidChapterOnScreen.turnToPaidChapter();

        // auto-buy is on by default; a tap on its row turns it off, then 购买
        View toggle = page.findViewById(R.id.ll_auto_buy_contrainer);
        assertTrue(toggle.isShown());
        toggle.performClick();
        page.findViewById(R.id.bt_pay_submit).performClick();
        assertTrue(AppFlow.waitFor(() -> !server.posted("buy").isEmpty(), 10000));
        assertEquals(0, server.posted("buy").get(0).optInt("autobuy", -1));
    }
}
