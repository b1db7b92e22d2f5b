package com.baidu.searchbox.discovery.novel.view.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.RuntimeEnvironment;

import app.novel.offline.NovelFileUtils;
import app.reader.menu.PayPanel;
import app.reader.menu.ReaderOnScreen;
import app.reader.state.ReaderUiHost;

/**
 * The pay tests' start: the reader's book (ReaderOnScreen) with a free first chapter and a paid second one; pages
 * turn into the paid chapter, over which the reader's pay panel shows the chapter's pay view.
 */
public final class PaidChapterOnScreen {
    private PaidChapterOnScreen() {
    }

    /** A server holding the book: the free first chapter, then the paid one; the SDK host has started the novel part. */
    public static NovelServer serve(String paidTitle, String paidText) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        NovelServer server = NovelServer.start(0).useForApp();
        server.addBook(ReaderOnScreen.GID, ReaderOnScreen.NAME, "行者")
                .addChapter(ReaderOnScreen.GID, "c1", "第一章 出山", "清晨的雾气笼罩着山谷，少年背起行囊走出了村口。")
                .addPaidChapter(ReaderOnScreen.GID, "c2", paidTitle, paidText);
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        return server;
    }

    /** Opens the book, turns the pages into the paid chapter and gives the pay view the reader shows over it (null if none). */
    public static View turnToPaidChapter() {
        FBReader reader = ReaderOnScreen.open().get();
        ReaderOnScreen.waitFor(() -> ReaderOnScreen.chapterText(reader, 0).contains("清晨"), 10000);
        // the next-page action, as a tap on the page's right side runs it
        for (int i = 0; i < 20 && reader.bridge.primaryView.getCurrentPage().chapterIndex == 0; i++) {
            reader.bridge.runAction("nextPage");
            ReaderOnScreen.waitFor(() -> true, 0);
        }
        PayPanel panel = ReaderUiHost.mInstance.getWidget().getPayPreviewController();
        ReaderOnScreen.waitFor(() -> panel.isShown(), 10000);
        return panel.payView;
    }
}
