package app.reader.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AppContext;
import app.novel.offline.NovelFileUtils;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelManager;
import app.novel.sdk.reader.data.local.store.cache.BookIdCodec;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;
import app.reader.state.ReaderUiHost;
import app.shelf.prefs.PrefsStore;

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

    /** A chapter's text longer than a page (1,200 to 1,300 characters): the sentence, numbered, over and over. */
    public static String longText(String sentence) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; text.length() < 1200; i++) {
            text.append(i).append('、').append(sentence);
        }
        return text.toString();
    }

    /** A server that doesn't know the book yet (its catalog fails); with storage granted no catalog file of another run is found. */
    public static NovelServer serveNothing() throws Exception {
        NovelServer down = NovelServer.start(0).useForApp();
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        return down;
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
        // a process keeps one Application and what it read of a book; each test has a new Application and serves its own
        // book under the same id: the novel part takes this test's Application (prefs, files), and the catalog and danmu
        // kept in memory by the test before go (a kept catalog is used again, its chapters not asked for)
        AppContext.application = null;
        PrefsStore.instances.clear();
        DataServiceCallbackImpl.currentCatalog = null;
        BookIdCodec.pagesCache = null;
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        return server;
    }

    /** Opens the book as the shelf's online book opens (NovelManager.openPopup); waits for the book to load. */
    public static ActivityController<FBReader> open() {
        // the menu's tap debounce keeps its last tap in a static, as a process does; each test's clock starts afresh, so
        // a tap of the test before would fall within its 500 ms and drop this test's first menu tap
        BookInfoHelper.lastClickTime = 0;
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

    /**
     * A user's tap on the page at (x, y), fractions of the page's width and height: a press and a release dispatched
     * to the reader's window at that screen position.
     */
    public static void tap(FBReader reader, float x, float y) {
        View page = ReaderUiHost.mInstance.getWidget();
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float screenX = at[0] + x * page.getWidth();
        float screenY = at[1] + y * page.getHeight();
        long now = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, screenX, screenY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger on the view at its middle height, pressed at fromX and lifted at toX (pixels from its left; a tap when
     * they are equal), dispatched to its window at that place. Fails when the view shows nowhere a finger can reach.
     */
    public static void drag(View view, float fromX, float toX) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || y < 0 || y >= root.getHeight()
                || at[0] + Math.min(fromX, toX) < 0 || at[0] + Math.max(fromX, toX) >= root.getWidth()) {
            throw new AssertionError("not on screen: " + view + " at " + at[0] + "," + at[1] + " "
                    + view.getWidth() + "x" + view.getHeight() + " in " + root.getWidth() + "x" + root.getHeight());
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
        if (toX != fromX) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0] + toX, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[0] + toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the view x pixels from its left, at its middle height, where it shows in its window. */
    public static void touchAt(View view, float x) {
        drag(view, x, x);
    }

    /**
     * Draws the view once, as the screen draws a frame (Robolectric draws none itself): a scroll animation, such as the
     * chapter menu's pager sliding to a tab, steps in its draw. Always true.
     */
    public static boolean drawFrame(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** A tap in the page's middle: the menu shows (or hides). */
    public static void tapMiddle(FBReader reader) {
        tap(reader, 0.5f, 0.5f);
    }

    /**
     * Taps the page's middle until the main menu shows (at most twice): a menu that closed itself (a chapter picked,
     * the more menu left) leaves FBReader.menuShown set, and the reader's first tap then only clears it.
     */
    public static void showMenu(FBReader reader) {
        for (int i = 0; i < 2 && (menus(reader).currentMenu == null || !menus(reader).currentMenu.isMenuShowing()); i++) {
            tapMiddle(reader);
        }
    }

    /** A tap on the page's right side: the next page. */
    public static void tapRight(FBReader reader) {
        tap(reader, 0.9f, 0.5f);
    }

    /** A tap on the page's left side: the page before. */
    public static void tapLeft(FBReader reader) {
        tap(reader, 0.1f, 0.5f);
    }

    /** Taps the right side until the page is the given chapter's (at most 40 taps); the texts of the pages passed, in order. */
    public static List<String> tapRightToChapter(FBReader reader, int chapter) {
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 40 && reader.bridge.primaryView.getCurrentPage().chapterIndex != chapter; i++) {
            pages.add(pageText(reader));
            tapRight(reader);
        }
        return pages;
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
