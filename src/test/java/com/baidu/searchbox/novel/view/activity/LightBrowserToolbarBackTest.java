/*
 * Opens the recharge info page from PayPreviewView, replays the launch into NovelObnoVikActivity,
 * and taps its 返回 item twice against a WebView history of two entries.
 */
package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.novel.pay.preview.PayPreviewView;

/**
 * The light browser's presenter on the page the recharge info line opens: its bottom toolbar's back item
 * steps back through the page's history, then closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LightBrowserToolbarBackTest {

    @Test
    public void theToolbarBackItemStepsBackThenClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        // The preview view gets a null third argument and a plain FrameLayout parent; only the
        // launch from openRechargeInfo is used.
        new PayPreviewView(reader, new FrameLayout(reader), null).openRechargeInfo();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        // Robolectric records startActivity rather than running it, so the captured intent is
        // built into the activity here.
        NovelObnoVikActivity browser = Robolectric.buildActivity(NovelObnoVikActivity.class, opened).setup().get();
        // the user followed a link on the page
        ShadowWebView web = shadowOf(browser.getObnoVikView().getWebViewController().webView);
        // Two entries leave one step back: the first tap should go back once, and the second
        // should find nothing left to go back to.
        web.pushEntryToHistory("https://novel.example/novel/rechargeinfo");
        web.pushEntryToHistory("https://novel.example/novel/rechargeinfo#more");
        View page = browser.getWindow().getDecorView();
        // Waits up to ten seconds for the 返回 label to appear in the decor view before tapping it.
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, "返回") != null, 10000));

        AppFlow.findText(page, "返回").performClick();
        assertFalse(browser.isFinishing());
        // Exactly one goBack call shows that the first tap went to the history and did not close
        // the page.
        assertEquals(1, web.getGoBackInvocations());

        AppFlow.findText(page, "返回").performClick();
        // With no earlier entry left, the second tap finishes the activity.
        assertTrue(browser.isFinishing());
    }
}
