package com.baidu.searchbox.novel.reader.tts.widget.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.PopupWindow;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.bridge.player.PlayerBridge;
import app.novel.offline.FastClickGuard;
import app.novel.offline.NovelFileUtils;
import app.novel.reader.player.ReaderState;
import app.reader.menu.ReaderOnScreen;

/**
 * The speech player reaches a paid chapter: the reader's voice side asks the player page for its half-screen
 * purchase panel, whose buy button sends the order; the server does not take it, the panel says so and the
 * chapter stays locked (the engine never gets its text).
 */
@RunWith(RobolectricTestRunner.class)
public class HalfScreenPayPanelTest {
    private static final String FIRST = "末班车停在山脚下的小站。";
    private static final String SECOND = "天亮时雾气从山谷里涌上来。";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPaidChapterInTheSpeechPlayerOpensThePurchasePanelWhoseOrderFails() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        server = NovelServer.start(0).useForApp();
        // the wallet covers the chapter, so the panel's button buys at once
        server.addBook(ReaderOnScreen.GID, ReaderOnScreen.NAME, "行者")
                .addChapter(ReaderOnScreen.GID, "c1", "第一章 出山", FIRST)
                .addPaidChapter(ReaderOnScreen.GID, "c2", "第二章 入海", SECOND.repeat(40)).setBeans(1000);
        NovelSDKConfig.attachBaseContext(application, "local-novel", "WebBrowser");
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the player's next starts enabled, as in a new process (an earlier test's player may have left it off)
        ReaderState.getInstance().enabled = true;
        FBReader reader = ReaderOnScreen.open().get();

        // 听书 from the reader's menu, past the speech guide, opens the player on the first chapter
        reader.toggleMenu();
        ((MainMenuView) ReaderOnScreen.menus(reader).currentMenu).extraView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<NovelVoicePlayerActivity> page = Robolectric.buildActivity(NovelVoicePlayerActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().visible();
        PlayerBridge engine = PlayerBridge.getInstance();
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request != null && engine.request.contains(FIRST), 10000));

        // next, once the reader's voice side has preloaded the paid chapter (its ask, with the read mode, answered,
        // locked; the page's own preload of it may or may not come first): the chapter comes locked, and the voice
        // side asks the player page for its purchase panel
        assertTrue(ReaderOnScreen.waitFor(() -> server.posted("content").stream().anyMatch(r -> "c2".equals(r.optString("cid")) && r.has("readmode")), 10000));
        Thread.sleep(500);
        FastClickGuard.lastClickTime = 0L;
        page.get().nextButton.performClick();
        assertTrue(ReaderOnScreen.waitFor(() -> shadowOf(application).peekNextStartedActivity() != null, 10000));
        Intent charge = shadowOf(application).getNextStartedActivity();
        assertEquals(NovelVoicePlayerActivity.class.getName(), charge.getComponent().getClassName());
        page.newIntent(charge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow popup = shadowOf(application).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        PayContainerView panel = popup.getContentView().findViewById(R.id.tts_pay_pcv_container);
        assertEquals("购买本章", panel.titleView.getText().toString());
        assertTrue(panel.singlePayView.priceText.getText().length() > 0);

        // its buy button sends the order for the chapter; the server does not take it
        panel.submitButton.performClick();
        assertTrue(ReaderOnScreen.waitFor(() -> !server.posted("buy").isEmpty(), 10000));
        assertEquals("c2", server.posted("buy").get(0).optString("cid"));
        assertTrue(ReaderOnScreen.waitFor(() -> application.getString(R.string.novel_pay_preview_buy_failed)
                .equals(ShadowToast.getTextOfLatestToast()), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.loadingView.isShown());
        assertFalse(engine.request.contains(SECOND));
    }
}
