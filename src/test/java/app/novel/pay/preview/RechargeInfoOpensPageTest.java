package app.novel.pay.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.view.pay.PaidChapterOnScreen;
import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recharge panel of a paid chapter's pay preview: its "recharge info" line sends the
 * easybrowse scheme, which opens the info page in the light browser.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeInfoOpensPageTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theRechargeInfoLineOpensTheInfoPageInTheLightBrowser() throws Exception {
        server = PaidChapterOnScreen.serve("第二章 雨夜", "港口的灯一盏盏亮起。\n");
        Application app = RuntimeEnvironment.getApplication();
        // turned into the locked chapter, the reader shows its pay view
        View page = PaidChapterOnScreen.turnToPaidChapter();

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
