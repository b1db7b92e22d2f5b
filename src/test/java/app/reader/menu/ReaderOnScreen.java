package app.reader.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.novel.offline.NovelFileUtils;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelManager;
import app.reader.page.PageItem;

/** The reader tests' start: the novel server's book, opened as the shelf opens an online book. */
public final class ReaderOnScreen {
    public static final long GID = 7101L;
    public static final String NAME = "山海行";

    private ReaderOnScreen() {
    }

    /** A server holding the book: two long chapters. */
    public static NovelServer serveBook() throws Exception {
        return serveBook("清晨的雾气笼罩着山谷，少年背起行囊走出了村口。".repeat(30), "海风扑面而来，船帆鼓起，远方的岛屿若隐若现。".repeat(30));
    }

    /** A server holding the book with the two chapters' texts; the SDK host has started the novel part. */
    public static NovelServer serveBook(String first, String second) throws Exception {
        // with storage granted the novel cache (catalog files) lies in the test's own storage, not in the machine's root
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        NovelServer server = NovelServer.start(0).useForApp();
        server.addBook(GID, NAME, "行者")
                .addChapter(GID, "c1", "第一章 出山", first)
                .addChapter(GID, "c2", "第二章 入海", second);
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        return server;
    }

    /** Opens the book as the shelf's online book opens (NovelManager.openPopup); waits for the book to load. */
    public static ActivityController<FBReader> open() {
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        NovelBookInfo info = new NovelBookInfo(String.valueOf(GID), NAME, 1, "", null, "", null, null, null,
                "行者", "", "c1", 0L);
        NovelManager.getInstance().openPopup(shelf, info, false);
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class,
                shadowOf(shelf).getNextStartedActivity()).setup().visible();
        waitFor(() -> reader.get().bridge.hasLoaded, 10000);
        return reader;
    }

    public static String pageText(FBReader reader) {
        PageItem page = reader.bridge.primaryView.getCurrentPage();
        return page != null && page.text != null ? page.text : "";
    }

    /** The text the reader's page view holds for a chapter. */
    public static String chapterText(FBReader reader, int chapter) {
        return reader.bridge.primaryView.pageModel == null ? "" : reader.bridge.primaryView.pageModel.getChapterText(chapter);
    }

    /** The reader's menu controller, as the page widget holds it. */
    public static ReaderMenuController menus(FBReader reader) {
        return app.reader.state.ReaderUiHost.mInstance.getWidget().menuController;
    }

    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        return AppFlow.waitFor(condition, timeoutMs);
    }
}
