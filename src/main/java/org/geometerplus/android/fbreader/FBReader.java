// Stand-in for the reading engine's reader activity (FBReader): a plain activity holding the reader's bridge, book and layouts; it draws no pages itself.
package org.geometerplus.android.fbreader;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.reader.action.BookReaderBridge;
import app.reader.manager.BookInfo;
import app.reader.state.ReaderUiHost;
import app.reader.state.ReaderHost;
import app.reader.manager.ReaderManager;
import app.reader.model.ChapterCache;
import app.reader.tasks.ActionRegistrar;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import app.theme.NightMode;

public class FBReader extends FragmentActivity {
    public BookReaderBridge bridge;
    public BookInfo bookInfo;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Handler noticeHandler;
    public Runnable noticeFetcher;
    public RelativeLayout mainLayout;
    public RelativeLayout menuLayout;
    public RelativeLayout adLayout;
    public RelativeLayout footerLayout;
    public RelativeLayout bannerContainer;
    public View loadingView;
    public ProgressBar progressBar;
    public boolean menuShown;
    public boolean resumed;
    public boolean started;
    public boolean voiceFrontend;
    public int screenOffTimeout;
    public final app.reader.tasks.BatteryLevelReceiver batteryReceiver = new app.reader.tasks.BatteryLevelReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReaderUiHost.init(this);
        ReaderUiHost.mInstance.activity = this;
        mainLayout = new RelativeLayout(this);
        setContentView(mainLayout);
        started = true;
        // The engine's start: the reader application, its page widget, the actions, then the book.
        bridge = ReaderHost.instance instanceof BookReaderBridge ? (BookReaderBridge) ReaderHost.instance : new BookReaderBridge(this);
        ReaderManager.getInstance(this).engine = bridge;
        // the reader plugin API (ReaderPluginApi) the novel side calls through ReaderManager.invokeMethod
        new app.reader.manager.ReaderMethodDispatcher();
        ZLAndroidWidget widget = new ZLAndroidWidget(this);
        ReaderUiHost.mInstance.widget = widget;
        mainLayout.addView(widget, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The reader's menus lie over the page; the widget holds their controller, which may show them at once.
        menuLayout = new RelativeLayout(this);
        mainLayout.addView(menuLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        widget.menuController = new app.reader.menu.ReaderMenuController(this, menuLayout, bridge, this);
        widget.menuController.speechEnabled = true;
        new ActionRegistrar(this).run();
        // the action of the page's middle tap zone: the menu shows or hides
        bridge.actions.put("menu", new app.reader.action.Action(bridge) {
            @Override
            public void perform(Object... args) {
                toggleMenu();
            }
        });
        java.io.Serializable extra = getIntent().getSerializableExtra("book_info");
        if (extra instanceof BookInfo) {
            bookInfo = (BookInfo) extra;
            Book book = new Book(bookInfo.bookId, bookInfo.bookName, null, ChapterCache.readTypeFromCode(bookInfo.type == 4 ? 4 : bookInfo.readType), bookInfo.extraInfo);
            book.setChapterIndex(bookInfo.chapterIndex);
            book.setChapterOffset(bookInfo.chapterOffset);
            book.setChapterId(bookInfo.chapterId);
            // the shelf puts the book's extra JSON in json, the detail page in extraJson
            book.extraJson = bookInfo.extraJson != null ? bookInfo.extraJson : bookInfo.json;
            bridge.book = book;
            // The first chapter after an open is loaded right after the catalog (ChapterLoadListener) and tries the cache first.
            app.reader.novel.core.menu.BookInfoHelper.isDanmuEnabled = true;
            bridge.startOpenBook(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        registerReceiver(batteryReceiver, new android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Back on screen in the 上下 mode (the host's settings may have set it meanwhile) the page widget draws it.
        if (app.reader.anim.ShiftPageViewController.isScrollPageMode() && ReaderUiHost.mInstance.getWidget() != null) {
            ReaderUiHost.mInstance.getWidget().postInvalidate();
        }
        // The reader's lifecycle to its listeners (reading time) and to the host, as the lite reader tells them.
        app.reader.lifecycle.AdStatisticsManager.getInstance().onReaderResumed(this);
        if (ReaderManager.getInstance(this).launcher != null) {
            ReaderManager.getInstance(this).launcher.onReaderResume(bookInfo);
        }
    }

    /** The engine's key map: the volume keys run the reader's volume-key actions (turn pages; in auto-scroll, the speed). */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // the back key closes a shown menu before it leaves the reader
        app.reader.menu.ReaderMenuController menus = menus();
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && menus != null && menus.isMenuActive()) {
            hideMenu();
            return true;
        }
        String action = keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN ? "volumeKeyScrollForward"
                : keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP ? "volumeKeyScrollBackward" : null;
        if (action != null && bridge != null && bridge.actions.get(action) != null) {
            return bridge.actions.get(action).execute();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        resumed = false;
        unregisterReceiver(batteryReceiver);
        // Leaving the reader keeps the place read (the "refreshPage" action: the host hears the position).
        if (bridge != null) {
            bridge.refreshPage();
        }
        app.reader.lifecycle.AdStatisticsManager.getInstance().onReaderPaused(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        started = false;
        if (ReaderManager.getInstance(this).launcher != null) {
            ReaderManager.getInstance(this).launcher.onReaderDestroy(this);
        }
        if (ReaderUiHost.mInstance != null && ReaderUiHost.mInstance.activity == this) {
            ReaderUiHost.mInstance.activity = null;
        }
        super.onDestroy();
    }

    // ---- access used by the reader's tasks

    public static void setBridge(FBReader reader, BookReaderBridge bridge) {
        reader.bridge = bridge;
    }

    public static BookReaderBridge bridgeOf(FBReader reader) {
        return reader.bridge;
    }

    public static BookInfo bookInfoOf(FBReader reader) {
        return reader.bookInfo;
    }

    /** Takes the book to open from the intent. */
    public static void readBookInfo(FBReader reader, Intent intent, Bundle state, boolean restore) {
        if (intent != null) {
            reader.bookInfo = BookInfo.fromJson(intent.getStringExtra("book_json_info"));
        }
    }

    public static void setMenuShown(FBReader reader, boolean menuShown) {
        reader.menuShown = menuShown;
    }

    public static void setNoticeHandler(FBReader reader, Handler handler) {
        reader.noticeHandler = handler;
    }

    public static void setNoticeFetcher(FBReader reader, Runnable noticeFetcher) {
        reader.noticeFetcher = noticeFetcher;
    }

    public static Handler noticeHandlerOf(FBReader reader) {
        return reader.noticeHandler;
    }

    public static Runnable noticeFetcherOf(FBReader reader) {
        return reader.noticeFetcher;
    }

    public static Handler handlerOf(FBReader reader) {
        return reader.handler;
    }

    public static View loadingViewOf(FBReader reader) {
        return reader.loadingView;
    }

    public static ProgressBar progressBarOf(FBReader reader) {
        return reader.progressBar;
    }

    public static boolean isMenuShown(FBReader reader) {
        return reader.menuShown;
    }

    public static void clearMenuShown(FBReader reader) {
        reader.menuShown = false;
    }

    public static void removeNoticeFetcher(FBReader reader) {
        if (reader.noticeHandler != null && reader.noticeFetcher != null) {
            reader.noticeHandler.removeCallbacks(reader.noticeFetcher);
        }
    }

    /** This activity, as the context of the reader. */
    public Activity asActivity() {
        return this;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public RelativeLayout getMainLayout() {
        return mainLayout;
    }

    public RelativeLayout getAdLayout() {
        return adLayout;
    }

    public RelativeLayout getMenuLayout() {
        return menuLayout;
    }

    public RelativeLayout getFooterLayout() {
        return footerLayout;
    }

    public RelativeLayout getBannerContainer() {
        return bannerContainer;
    }

    public boolean isNightMode() {
        return NightMode.isNightMode();
    }

    /** Runs the task on the UI thread. */
    public void runOnUi(Runnable task) {
        runOnUiThread(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Keeps the screen on for the given time (ms). */
    public void setScreenOffTimeout(int timeoutMillis) {
        screenOffTimeout = timeoutMillis;
    }

    public void setBrightness(int value) {
    }

    // ---- reader state queries; with no page engine there is nothing to turn to

    public boolean hasNextScrollPage() {
        return false;
    }

    public boolean hasPreviousScrollPage() {
        return false;
    }

    /** Whether a book is open in the reader. */
    public boolean hasBook() {
        return bookInfo != null;
    }

    public boolean isOpened() {
        return started;
    }

    public boolean isActive() {
        return resumed;
    }

    public boolean isAutoPageTurning() {
        return menuShown;
    }

    public boolean isLaunched() {
        return started;
    }

    public boolean isVoiceFrontend() {
        return voiceFrontend;
    }

    public boolean isMenuOpen() {
        return menuShown;
    }

    // ---- menu and page commands

    /**
     * Shows or hides the menu, as one shows: a menu closed by its own button (设置's 自动翻页) leaves the flag behind.
     */
    public void toggleMenu() {
        app.reader.menu.ReaderMenuController menus = menus();
        if (menus != null ? menus.isMenuActive() : menuShown) {
            hideMenu();
            return;
        }
        showMenu();
    }

    /** Shows the menu: the one the reader's state picks (during auto-scroll, its menu). */
    public void showMenu() {
        menuShown = true;
        app.reader.menu.ReaderMenuController menus = menus();
        if (menus != null) {
            menus.onMenuShown();
        }
    }

    /** Hides the menu. */
    public void hideMenu() {
        menuShown = false;
        app.reader.menu.ReaderMenuController menus = menus();
        if (menus != null) {
            menus.hideCurrentMenu();
        }
    }

    private static app.reader.menu.ReaderMenuController menus() {
        ZLAndroidWidget widget = ReaderUiHost.mInstance != null ? ReaderUiHost.mInstance.getWidget() : null;
        return widget != null ? widget.menuController : null;
    }

    public void setHasPreviousPage(boolean value) {
    }

    public void onBookHandled(boolean value) {
    }

    public void onScrollPageTurn(boolean forward) {
    }

    public void Ea() {
    }

    public void onReaderStart() {
    }

    public void Ga() {
    }

    public void Ha() {
    }

    public void togglePlayback() {
    }

    public void La() {
    }

    public void Ma() {
    }

    public void showMainMenuWithAutoBuy() {
    }

    public void Sa() {
    }

    public void keepScreenOn() {
    }

    /** After a purchase: the page is no longer locked; the current chapter is asked of the reader again (its chapter load) and drawn once it has come. */
    public void refreshAfterPurchase() {
        runOnUiThread(() -> {
            if (bridge != null && bridge.primaryView.pageModel != null) {
                int chapter = bridge.getCurrentChapterIndex();
                bridge.primaryView.paywalled = false;
                bridge.primaryView.pageModel.setStyle(chapter, 1, app.reader.model.LoadState.PREPARING);
                bridge.requestChapter(chapter);
                ReaderUiHost.mInstance.getWidget().reset();
            }
        });
    }

    public void onMultiRoleExit() {
    }

    public void onLoadingCanceled() {
    }

    /** Where the page the scroll reader shows first starts (firstShiftPageStart) and ends (firstShiftPageEnd); null without one. */
    public app.reader.page.ChapterContent firstShiftPageStart() {
        app.reader.page.PageItem item = firstShiftItem();
        return item != null ? item.startCursor : null;
    }

    public app.reader.page.ChapterContent firstShiftPageEnd() {
        app.reader.page.PageItem item = firstShiftItem();
        return item != null ? item.endCursor : null;
    }

    private static app.reader.page.PageItem firstShiftItem() {
        app.reader.anim.ShiftPageViewController controller = app.reader.anim.ShiftPageViewController.getCurrent();
        return controller != null ? controller.getCurrentItem() : null;
    }

    /** The free-text footer under the page, made with the footer layout. */
    public app.reader.menu.MenuFooterHolder footerHolder;

    public app.reader.menu.MenuFooterHolder getFooterHolder() {
        if (footerHolder == null && footerLayout != null) {
            footerHolder = new app.reader.menu.MenuFooterHolder(footerLayout);
        }
        return footerHolder;
    }

    /** The options-menu controller of this activity (the last one built). */
    public app.reader.menu.MenuController menuController;

    /** Runs the reader action registered under the id (the options menu's commands). */
    public void invokeMethod(String actionId, Object[] args) {
        if (bridge != null) {
            app.reader.action.Action action = bridge.actions.get(actionId);
            if (action != null) {
                action.execute(args);
            }
        }
    }
}
