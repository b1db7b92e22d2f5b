/*
 * Gathers static helpers that the reader menu and page code call to reach the open reader and to
 * query or nudge it. Most lookups chain from ReaderHost.instance or ReaderUiHost.mInstance through
 * the controller, page widget or ReaderBridge. Each step falls back to null, false, 0 or an empty
 * string when a link is missing, so callers must handle those fallbacks. Several methods take JSON
 * from the host and rename matching chapters in the repository's secondary chapter list. Others
 * build JSON params or read keyed values through the bridge for danmu, pay unlock, ads and
 * resources. Public static fields hold shared state such as the current book id, the feed item id
 * and the last click time that isWithinInterval compares against.
 */
package app.reader.novel.core.menu;



import app.main.core.novel.tts.player.message.TtsMessageDispatcher;
import app.reader.state.ReaderUiHost;
import app.reader.anim.ShiftPageViewController;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import app.util.text.builder.TextBuilder;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.model.ChapterInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.AdViewState;
import app.novel.reader.ad.BannerAdManager;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.state.ReaderHost;
import reader.bookrepository.ReaderBookRepository;
import app.reader.ixletia.executor.MainThreadExecutor;
import reader.settings.AutoSleepTimeout;
import app.reader.stats.DanmuGuide;
import app.reader.stats.ReaderLog;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.example.novelaarmerge.R;

import app.reader.action.BookReaderBridge;
import app.novel.reader.ReaderState;
import app.reader.action.config.PageTurningOptions;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.PayPanel;
import app.reader.model.ChapterCache;
import app.reader.model.ChapterCatalog;
import app.reader.model.ChapterList;
import app.reader.model.LoadState;
import app.reader.textview.ReaderModel;
import app.reader.page.PageItem;
import app.reader.text.TextElement;
import app.reader.text.ParagraphElement;
import ebook.engine.core.model.text.TextSection;
import app.reader.anim.AutoScroll;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.engine.view.page.ScrollDirection;
import app.reader.lib.core.res.ResourceText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.util.NovelUtils;

/**
 * Has only static members and is abstract, so callers use it without creating an instance.
 */
public abstract class BookInfoHelper {
    /**
     * Gates sendIntervalPageEvent, which logs nothing while this is null or empty.
     */
    public static String currentBookId;
    public static String lastCatalogUrl;
    public static int lastPayState;
    public static int pageFlipCount;
    public static boolean isDanmuEnabled;
    /**
     * Read by buildFeedItemParams, which returns null while this is empty.
     */
    public static String feedItemId;
    /**
     * Wall-clock millis of the last click that isWithinInterval let through, and the base for
     * measuring the next one.
     */
    public static long lastClickTime;

    /**
     * Resets the ad controller's shift counter to zero and asks each hidden ad holder, the page ad
     * and the chapter-tail ad, to update its show state with code 3. Visible holders are left
     * alone. Then DelayedRefreshTask is posted to the main thread one second later.
     */
    public static void refreshReaderState() {
        AdController.getInstance().shiftCount = 0L;
        if(AdController.getInstance().isHidden() == true) {
            AdController.getInstance().requestUpdateAdShowState(3);
        }
        if(ChapterTailAdHolder.getInstance().isHidden() == true) {
            ChapterTailAdHolder.getInstance().requestUpdateAdShowState(3);
        }
        MainThreadExecutor.postDelayed(new DelayedRefreshTask(), 1000L);
    }


    /**
     * Turns to the next page at the speed from the controller's scroll speed option and does
     * nothing without a reader, a controller or its themeHolder options.
     */
    public static void goToNextPage() {
        FBReader reader = getReader();
        BookReaderBridge controller = getReaderController();
        if(reader != null && controller != null) {
            PageTurningOptions state = controller.themeHolder;
            if(state == null) {
                return;
            }

            controller.turnPage(ChapterKeys.next, ScrollDirection.rightToLeft, state.scrollSpeedOption.getValue());
            // Only in scroll mode with auto-scroll running does the reader also hear about the
            // turn, and then only while the bridge reports freezeState "1".
            if(ShiftPageViewController.isScrollPageMode() && AutoScroll.active) {
                // Checked before isFreezeState, which reaches the bridge through the controller.
                if(ReaderUiHost.mInstance == null) {
                    return;
                }

                if(isFreezeState()) {
                    reader.onScrollPageTurn(true);
                }
            }

        }
    }

    public static boolean isDanmuAllowed() {
        // Danmu needs an active reader on a book that is not a local file. It is also blocked in
        // auto-read or listen mode and while the page ad is hidden.
        return isReaderActive() && !isBookOpened() && !AutoScroll.active && !isVoicePlaying()
                && !AdController.getInstance().isHidden();
    }

    /**
     * Looks the index up in the book directory of the current view's chapter set. Returns null
     * when the controller, current view, chapter set or directory is missing.
     */
    public static ChapterInfo getChapterByIndex(int index) {
        ChapterCache chapterSet = getChapterSet();
        if(chapterSet == null) {
            return null;
        } else {
            ChapterList catalog = chapterSet.bookDirectory;
            return catalog == null?null:catalog.getChapter(index);
        }
    }

    /**
     * Requires ReaderUiHost.mInstance to be set, because there is no null check here or in
     * getStatusBarOffset.
     */
    public static int getMenuBarHeight() {
        return ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_52_5dp);
    }

    public static int getStatusBarOffset() {
        return ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_34dp);
    }

    /**
     * Requires a controller, because readerControl is dereferenced without a check. The result
     * starts from the model's static readSeconds counter.
     */
    public static long getReadingTime() {
        BookReaderBridge readerControl = getReaderController();
        ReaderBridge readerBridge = ReaderManager.getInstance(readerControl.appContext).launcher;
        long readTime = ReaderModel.readSeconds;
        // time spent in the current voice playback counts for at most 1800 seconds
        if(readerControl.voicePlayManager.getPlayState() == VoicePlayManager.PlayState.PLAYING && VoicePlayManager.playStartMillis != 0L) {
            // Whole seconds since playback started, e.g. readSeconds 600 with playback begun 2500
            // s ago gives 600 + 1800 = 2400, and begun 90 s ago gives 690.
            long tempTime = (System.currentTimeMillis() - VoicePlayManager.playStartMillis) / 1000L;
            readTime += tempTime >= 1800L?1800L:tempTime;
        }
        // The accumulated reading time is returned as it is.
        return readTime;
    }

    /**
     * Asks the bridge to build a view for the current page's chapter, keyed by the book's novel id
     * as gid and the chapter id as cid. Returns null when the reader is not opened, when a link in
     * the chain is missing, or when the bridge call throws.
     */
    public static View getChapterEndCommentView() {
        if(!isReaderOpened()) {
            return null;
        }
        View view = null;
        BookReaderBridge controller = (BookReaderBridge)ReaderHost.instance;
        if(controller != null) {
            Book book = controller.book;
            if(book != null) {
                String novelId = book.getNovelId();
                PageItem chapter = getCurrentChapter();
                if(chapter != null) {
                    // chapterIndexToString falls back to the index itself when the catalog has no
                    // id for it.
                    String chapterId = chapterIndexToString(chapter.index);
                    ReaderBridge bridge = getReaderBridge();
                    if (bridge != null) {
                        JSONObject params = new JSONObject();

                        // A failed put is only logged, and the view is still requested with
                        // whatever params were set.
                        try {
                            params.put("gid", novelId);
                            params.put("cid", chapterId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            view = bridge.createViewFor("GET_CHAPTER_END_COMMENT_VIEW", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return view;
    }

    /**
     * Expects a JSON array of objects with url and title. Each title is applied to the
     * repository's secondary chapter list, not to the open view's chapter set. Nothing changes
     * when that list is missing or empty.
     */
    public static void applyChapterUrlTitles(String paramString) {
        try {
            ChapterList localChapterList = ReaderBookRepository.getInstance().modelList.secondaryDirectory;
            if (localChapterList == null) {
                return;
            }
            List localObject = localChapterList.chapters;
            if (localObject == null || localObject.size() == 0) {
                return;
            }
            // Malformed JSON, or an entry without url or title, makes the parser or getString
            // throw. The catch sits outside the loop, so later entries are skipped but earlier
            // renames stay.
            JSONArray localJSONArray = new JSONArray(paramString);
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                if (localJSONObject != null) {
                    String url = localJSONObject.getString("url");
                    String title = localJSONObject.getString("title");
                    // E.g. the entry {"url":"c2","title":"Two"} sets chapterName to "Two" on the
                    // chapter whose chapterId is "c2". An entry whose url matches no chapter
                    // changes nothing.
                    for (int j = 0; j < localObject.size(); j++) {
                        ChapterInfo item = (ChapterInfo) localObject.get(j);
                        // The first catalog item whose id matches a JSON url gets renamed, and
                        // the next JSON entry is then processed.
                        if (url != null && url.equals(item.chapterId)) {
                            item.chapterName = title;
                            break;
                        }
                    }
                }
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    /**
     * Returns the primary book directory of the current view's chapter set, or null while no view
     * is open. getBackupChapterList returns the secondary one.
     */
    public static ChapterList getChapterList() {
        ChapterCache chapterSet = getChapterSet();
        if (chapterSet == null) {
            return null;
        }
        return chapterSet.bookDirectory;
    }

    /**
     * Casts the shared host to the controller type, and returns null when no host is set.
     */
    public static BookReaderBridge getReaderController() {
        return (BookReaderBridge) ReaderHost.instance;
    }

    /** The open book's catalog, or null when no reader or book is open. */
    public static ChapterList getCatalog() {
        BookReaderBridge controller = getReaderController();
        return controller != null ? controller.getCatalog() : null;
    }

    /**
     * True only on the thread whose looper is the main looper. A thread without a looper gets null
     * from myLooper and so returns false.
     */
    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    /**
     * Returns null while no UI host is registered.
     */
    public static FBReader getReader() {
        ReaderUiHost library = ReaderUiHost.mInstance;
        if (library != null && library instanceof ReaderUiHost) {
            return library.getFBReader();
        }
        return null;
    }

    public static IxleTiaActivity getIxleTiaActivity() {
        ReaderUiHost library = ReaderUiHost.mInstance;
        if (library != null && library instanceof ReaderUiHost) {
            return library.getIxleTiaActivity();
        }
        return null;
    }

    /**
     * Walks controller, then current view, then its pageModel. The chapter lookups, the load-state
     * check and checkPayUnlock all build on this.
     */
    public static ChapterCache getChapterSet() {
        BookReaderBridge controller = (BookReaderBridge) ReaderHost.instance;
        if (controller == null) {
            return null;
        }
        ReaderModel model = controller.getCurrentView();
        if (model == null) {
            return null;
        }
        return model.pageModel;
    }

    /**
     * Returns the secondary directory of the open view's chapter set, unlike the apply methods,
     * which write into the repository's secondaryDirectory.
     */
    public static ChapterList getBackupChapterList() {
        ChapterCache chapterSet = getChapterSet();
        if (chapterSet == null) {
            return null;
        }
        return chapterSet.secondaryDirectory;
    }

    /**
     * Follows controller, appContext, ReaderManager and then launcher. Every bridge-backed helper
     * below returns its own fallback when this gives null.
     */
    public static ReaderBridge getReaderBridge() {
        BookReaderBridge controller = getReaderController();
        if (controller != null) {
            Context context = controller.appContext;
            if (context != null) {
                ReaderManager manager = ReaderManager.getInstance(context);
                if (manager != null) {
                    return manager.launcher;
                }
            }
        }
        return null;
    }

    /**
     * The page controller is cast to the widget type, and the result is null without a host or a
     * page controller.
     */
    public static ZLAndroidWidget getReaderWidget() {
        BookReaderBridge app = (BookReaderBridge) ReaderHost.instance;
        if (app != null) {
            ZLAndroidWidget widget = (ZLAndroidWidget) app.getPageController();
            if (widget != null) {
                return widget;
            }
        }
        return null;
    }

    /**
     * Reads the controller's primaryView field, whereas getChapterSet calls getCurrentView().
     */
    public static ReaderModel getCurrentBookModel() {
        BookReaderBridge app = getReaderController();
        if (app == null) {
            return null;
        }
        return app.primaryView;
    }

    /**
     * Expects one JSON object with cid, content and title. The rename happens only when cid and
     * content are both non-empty, and only title is written. A missing title becomes an empty
     * name, since optString returns "" for absent keys.
     */
    public static void applyChapterCidTitle(String paramString) {
        try {
            ChapterList localChapterList = ReaderBookRepository.getInstance().modelList.secondaryDirectory;
            if (localChapterList == null) {
                return;
            }
            List localChapters = localChapterList.chapters;
            if ((localChapters != null) && (localChapters.size() != 0)) {
                JSONObject localJSONObject = new JSONObject(paramString);
                String cid = localJSONObject.optString("cid");
                String content = localJSONObject.optString("content");
                String title = localJSONObject.optString("title");
                if ((TextUtils.isEmpty(cid)) || (TextUtils.isEmpty(content))) {
                    return;
                }
                // Stops at the first chapter whose id equals cid, so any later duplicates keep
                // their names.
                Iterator chapterIterator = localChapters.iterator();
                while (true) {
                    if (!chapterIterator.hasNext()) {
                        return;
                    }
                    ChapterInfo item = (ChapterInfo) chapterIterator.next();
                    if (cid.equals(item.chapterId)) {
                        item.chapterName = title;
                        return;
                    }
                }
            }
        } catch (Exception localException) {
            // Any failure, including malformed JSON, is logged and leaves the list as it was.
            localException.printStackTrace();
        }
    }

    /**
     * Builds "chapterId:readTypeCode:rangeFlag:index", where rangeFlag is 1 when the chapter has a
     * content range. E.g. index 3 with id "c3" and a range gives "c3:<code>:1:3". Returns "" for
     * an index outside the list, a missing list or a null chapter.
     */
    public static String getChapterInfoText(int paramInt) {
        ChapterList list = getChapterList();
        if ((list != null) && (paramInt >= 0) && (paramInt < list.chapters.size())) {
            ChapterInfo localChapter = list.getChapter(paramInt);
            if (localChapter == null) {
                return "";
            }
            return chapterIndexToString(paramInt) + ":" + ChapterCache.readTypeCode(localChapter.readType) + ":"
                    + (localChapter.hasContentRange() ? "1" : "0") + ":" + paramInt;
        }
        return "";
    }

    /**
     * Despite its name, this returns the total page count of the item: insert pages plus content
     * pages summed over its sections, with null sections counting zero. E.g. sections (1 insert,
     * 10 content) and (0, 5) give 16. Returns 0 for a null item, an item without sections, or any
     * exception.
     */
    public static int getMaxPageIndex(PageItem paramChapterItem) {
        if (paramChapterItem == null) {
            return 0;
        }
        try {
            ArrayList<TextSection> sections = paramChapterItem.sections;
            if ((sections != null) && (sections.size() != 0)) {
                int total = 0;
                for (int i = 0; i < sections.size(); i++) {
                    TextSection section = sections.get(i);
                    int count;
                    if (section == null) {
                        count = 0;
                    } else {
                        count = section.insertPageCount + section.contentPageCount;
                    }
                    total += count;
                }
                return total;
            }
            return 0;
        } catch (Exception localException) {
            localException.printStackTrace();
            return 0;
        }
    }

    /**
     * Reports true unless the chapter set and its directory exist, the index is within the
     * directory, and the load state there is READY or PREPARING.
     */
    public static boolean isPageUnavailable(int paramInt) {
        ChapterCache chapterSet = getChapterSet();
        boolean unavailable = true;
        if ((chapterSet != null) && (chapterSet.bookDirectory != null)) {
            LoadState state = chapterSet.getStyleAt(paramInt);
            if (paramInt > chapterSet.bookDirectory.chapters.size() - 1) {
                return true;
            }
            if ((state.equals(LoadState.READY)) || (state.equals(LoadState.PREPARING))) {
                unavailable = false;
            }
        }
        return unavailable;
    }

    /**
     * Logs only when a book id is set and a listener is registered on the dispatcher, and
     * otherwise drops the event silently.
     */
    public static void sendIntervalPageEvent(String paramString) {
        if (!TextUtils.isEmpty(currentBookId)) {
            ReaderEventListener listener = EventDispatcher.sInstance.listener;
            if (listener != null) {
                listener.logEvent(ReaderEvent.EVENT_READER_INTERVAL_PAGE, paramString);
            }
        }
    }

    /**
     * Resets the neighbouring pages, and the current page only when the flag is true. Then it
     * clears the current chapter's scroll offset, updates its boundary flag, repaints and
     * refreshes the banner ad state.
     */
    public static void prepareReaderPages(boolean paramBoolean) {
        BookReaderBridge app = getReaderController();
        if (app == null) {
            return;
        }
        ZLAndroidWidget pageController = app.getPageController();
        if (pageController == null) {
            return;
        }
        if(paramBoolean == true)
            pageController.resetPage(ChapterKeys.current);
        pageController.resetPage(ChapterKeys.next);
        pageController.resetPage(ChapterKeys.previous);
        pageController.resetPage(ChapterKeys.more_previous);
        pageController.resetPage(ChapterKeys.more_next);
        PageItem chapt = getCurrentChapter();
        boolean var1 = false;
        chapt.scrollOffset = 0;
        int pageIndex;
        // The flag stays set once set, and is also set when pageIndex is at or below 0 or at or
        // past pageCount. E.g. pageIndex 0 sets it, while pageIndex 2 of 5 keeps its previous
        // value.
        if(chapt.boundaryReached || (pageIndex = chapt.pageIndex) <= 0 || pageIndex >= chapt.pageCount) {
            var1 = true;
        }

        chapt.boundaryReached = var1;
        pageController.repaint();
        BannerAdManager.getInstance().updateShowState();
    }


    /**
     * Expects {"menuUrl":..., "catalogList":[{"url","title"}, ...]} and renames chapters only
     * inside catalog entries whose id equals menuUrl. A missing catalogList makes getJSONArray
     * throw, and the catch then leaves everything unchanged.
     */
    public static void applyMenuCatalog(String paramString) {
        if (paramString == null) {
            return;
        }
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            String menuUrl = localJSONObject.optString("menuUrl");
            JSONArray localJSONArray = localJSONObject.getJSONArray("catalogList");
            ChapterList localCatalog = ReaderBookRepository.getInstance().modelList.secondaryDirectory;
            if ((localCatalog == null) || (localJSONArray == null) || (menuUrl == null)) {
                return;
            }
            List<ChapterCatalog> menus = localCatalog.entries;
            if (menus == null) {
                return;
            }
            // Does not stop at the first matching entry, so every catalog entry with that id
            // receives the same renames.
            for (ChapterCatalog menuChapter : menus) {
                if (menuUrl.equals(menuChapter.id)) {
                    List<ChapterInfo> items = menuChapter.chapters;
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        JSONObject localJSONObject1 = localJSONArray.getJSONObject(i);
                        if (localJSONObject1 != null) {
                            String url = localJSONObject1.getString("url");
                            String title = localJSONObject1.getString("title");
                            for (int j = 0; j < items.size(); j++) {
                                ChapterInfo item = items.get(j);
                                // As with the flat list, the first title match moves on to the
                                // next JSON entry.
                                if (url != null && url.equals(item.chapterId)) {
                                    item.chapterName = title;
                                    break;
                                }
                            }
                        }
                    }
                    menuChapter.chapters = items;
                }
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    /**
     * Builds {gid, cid, si, ei} for danmu. si and ei are the indexes of the text elements under
     * the page's start and end cursors, and each is 0 when its cursor is missing or its element is
     * not a TextElement. A null page falls back to the current one.
     */
    public static JSONObject buildDanmuParams(PageItem paramm) {
        try {
            BookReaderBridge controller = (BookReaderBridge)ReaderHost.instance;
            if(paramm == null) {
                paramm = getCurrentChapter();
            }

            // gid is put as null when no book is open.
            String novelId = controller.book != null ? controller.book.getNovelId() : null;
            String chapterId = controller.getChapterIndexString();

            int startIndex = 0;
            int endIndex = 0;
            PageItem range = paramm;
            if(range != null && range.startCursor != null && paramm.startCursor.current() != null) {
                ParagraphElement element = paramm.startCursor.current();
                if(element instanceof TextElement) {
                    startIndex = ((TextElement)element).index;
                }
            }

            range = paramm;
            if(range != null && range.endCursor != null && paramm.endCursor.current() != null) {
                ParagraphElement element = paramm.endCursor.current();
                if(element instanceof TextElement) {
                    endIndex = ((TextElement)element).index;
                }
            }

            JSONObject params = new JSONObject();
            params.put("gid", novelId);
            params.put("cid", chapterId);
            params.put("si", startIndex);
            params.put("ei", endIndex);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always stores the choice on the bridge when one exists. Only when it is turned on are the
     * reader menu toggled and danmu shown for the current page.
     */
    public static void setDanmuUserOpen(Boolean isOpen) {

        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return;
        }
        bridge.putValue("NOTIFY_SET_DANMU_USER_OPEN", isOpen);
        if (!isOpen) {
            return;
        }
        FBReader reader = getReader();
        if (reader != null) {
            reader.toggleMenu();
        }
        // present danmu window
        showPageDanmu(null);
    }

    /**
     * Uses the book detail's chapter info, or else the previous chapter's. It copies the previous
     * chapter's pay status and pay info onto that info and attaches it to curChapter, which must
     * then be non-null. Nothing is attached when neither source has info.
     */
    public static void bindChapterInfo(ChapterInfo curChapter, BookDetail bookDetail, ChapterInfo preChapter) {
        app.reader.manager.ChapterInfo chapterInfo;
        if (bookDetail == null || (chapterInfo = bookDetail.chapterInfo) == null) {
            if (preChapter != null) {
                chapterInfo = preChapter.info;
                if (chapterInfo == null) {
                    chapterInfo = null;
                }
            } else {
                chapterInfo = null;
            }
        }
        if (chapterInfo == null) {
            return;
        }

        if (preChapter != null) {
            app.reader.manager.ChapterInfo preInfo = preChapter.info;
            if (preInfo != null) {
                chapterInfo.payStatus = preInfo.payStatus;
                chapterInfo.payInfo = preInfo.payInfo;
            }
        }
        curChapter.info = chapterInfo;
    }

    /**
     * Decides whether the pay-unlock prompt is due for a chapter and, with show set, asks the
     * bridge to display it. Requires a controller, since its appContext is read without a check.
     */
    public static boolean checkPayUnlock(int curChapterIndex, long secondsInCurChapterPage, boolean show) {
        ReaderBridge bridge = ReaderManager.getInstance(getReaderController().appContext).launcher;
        ChapterCache chapterSet = getChapterSet();
        PayPanel payPanel = getPayPreviewController();
        boolean result = false;
        ArrayList<Integer> payChapters;
        boolean inPayList;
        // Chapters the pay panel already lists in pageIndexes are never prompted again.
        if(payPanel != null && (payChapters = payPanel.pageIndexes) != null) {
            inPayList = payChapters.contains(curChapterIndex);
        } else {
            inPayList = false;
        }
        if(bridge != null && chapterSet != null && !inPayList) {
            ChapterList pageItems = chapterSet.bookDirectory;
            if(pageItems == null) {
                return false;
            }
            ChapterInfo curChapter = pageItems.getChapter(curChapterIndex);
            if(curChapter == null) {
                return false;
            }
            // The chapter id comes from "cid" in the chapter's extraInfo JSON, or else from its
            // info object. Without either, the method returns false.
            String curChapterId = getJsonField(curChapter.extraInfo, "cid");

            if(TextUtils.isEmpty(curChapterId)) {
                app.reader.manager.ChapterInfo chapterInfo = curChapter.info;
                if(chapterInfo != null) {
                    curChapterId = chapterInfo.chapterId;
                }
            }

            if(TextUtils.isEmpty(curChapterId)) {
                return false;
            }
            try {
                bridge.updateChapterIndex(curChapterIndex);
                // The limit comes from the ad controller. A limit of 0 or less, negative seconds,
                // or zero seconds on chapter 0 never prompt.
                int limit = AdController.getInstance().getBitmapLimit();
                if(limit <= 0 || secondsInCurChapterPage < 0L || secondsInCurChapterPage == 0L && curChapterIndex == 0) {
                    return false;
                }
                // Scroll mode prompts once seconds reach the limit, and page mode at each positive
                // multiple of it. E.g. with limit 30, page mode prompts at 30 and 60 but not at
                // 45, and scroll mode prompts at 45.
                if(ShiftPageViewController.isScrollPageMode() && secondsInCurChapterPage >= limit
                        || !ShiftPageViewController.isScrollPageMode() && secondsInCurChapterPage > 0L && secondsInCurChapterPage % limit == 0L) {
                    if(show) {
                        bridge.showPayUnlock(curChapterId);
                    }
                    result = true;
                }
            } catch (Exception e) {
                // Failures are logged under the "ReaderUtility" tag, and result keeps its value
                // from before the failure.
                ReaderLog.error("ReaderUtility", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Any exception from the reader is logged and reported as inactive.
     */
    public static boolean isReaderActive() {
        try {
            FBReader reader = getReader();
            if (reader != null) {
                return reader.isActive();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the "DANMU_IS_USER_OPEN" value that setDanmuUserOpen stores, and gives false without a
     * bridge.
     */
    public static boolean isDanmuUserOpen() {
        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return false;
        }
        return (Boolean) bridge.getValue("DANMU_IS_USER_OPEN", (Object) null);
    }

    /**
     * True only when the bridge's "freezeState" value is exactly "1". A missing bridge yields
     * null, which does not match.
     */
    public static boolean isFreezeState() {
        return TextUtils.equals("1", getBridgeValue("freezeState"));
    }

    /**
     * Compares the orientation option's value with "landscape", case-sensitively.
     */
    public static boolean isLandscape() {
        ReaderUiHost library = ReaderUiHost.mInstance;
        return library != null && library.getOrientationOption().getValue().equals("landscape");
    }

    /**
     * The reader context only gates the answer, and the result comes from the global night mode
     * state.
     */
    public static boolean isNightModeEnabled() {
        Context localContext = getReaderContext();
        if (localContext == null) {
            return false;
        }
        return app.theme.NightMode.isNightMode();
    }

    /**
     * Matches "defaultDark" case-sensitively, while getThemeBackgroundColor ignores case.
     */
    public static boolean isDefaultDarkTheme() {
        BookReaderBridge controller = getReaderController();

        if (controller == null) {
            return false;
        }
        return "defaultDark".equals(controller.getProfileName());
    }

    /**
     * Any state other than STOP counts, not only PLAYING.
     */
    public static boolean isVoicePlaying() {
        BookReaderBridge controller = getReaderController();
        if (controller != null) {
            VoicePlayManager manager = controller.voicePlayManager;
            if (manager != null && manager.getPlayState() != VoicePlayManager.PlayState.STOP) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the bridge text as it is, unless it has exactly one colon. Then the part before the
     * colon becomes the prefix, and the part after it is parsed as the unlock time in epoch
     * seconds. An unparsable time gives -1, and buildFreeDocTip then returns null.
     */
    public static String getFreeDocRemainingText() {

        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return "";
        }

        String text = bridge.getCurrentText();
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // the text is either plain or "prefix:unlockTimeInSeconds"
        String[] parts = text.split(":");
        if (parts.length == 1) {
            return text;
        }
        return parts.length == 2 ? buildFreeDocTip(parts[0], parseLongOrDefault(parts[1])) : text;
    }

    /**
     * While auto-scroll runs, the screen is always kept on. Otherwise the timeout option applies
     * only when screen timeout is enabled: Never keeps the screen on, and any other value sets its
     * millis as the screen-off timeout.
     */
    public static void updateVoicePlayState() {
        FBReader localFBReader = getReader();
        if (localFBReader == null) {
            return;
        }
        if (AutoScroll.active) {
            localFBReader.keepScreenOn();
            return;
        }
        BookReaderBridge controller = getReaderController();
        if ((NovelUtils.isScreenTimeoutEnabled()) && (controller != null)) {
            AutoSleepTimeout localAutoSleepTimeout = controller.screenProtectTimeOption.getValue();
            if (localAutoSleepTimeout == AutoSleepTimeout.Never) {
                localFBReader.keepScreenOn();
            } else {
                localFBReader.setScreenOffTimeout(localAutoSleepTimeout.millis);
            }
        }
    }

    /**
     * The menu controller is read on the calling thread and handed to MenuUiTask, which runs on
     * the UI thread. It may be null.
     */
    public static void showMenuOnUiThread() {
        Activity localActivity = getReader();
        if (localActivity == null) {
            return;
        }
        ReaderMenuController menuController = getMenuController();
        localActivity.runOnUiThread(new MenuUiTask(menuController));
    }

    /**
     * Returns -1 when there is no controller, when the profile is not one of the listed names, or
     * on any exception, including a null profile name. "defaultDark" gets its own fixed value, and
     * the listed names, matched ignoring case, return the ReaderManager progress value.
     */
    public static int getThemeBackgroundColor(Context paramContext) {
        try {
            BookReaderBridge controller = getReaderController();
            if (controller == null) {
                return -1;
            }
            String profileName = controller.getProfileName();
            // Read before the profile checks, so a failure here makes even "defaultDark" return
            // -1.
            int progress = ReaderManager.getInstance(paramContext).getProgress();
            if (profileName.equalsIgnoreCase("defaultDark")) {
                return -16777216;
            }
            if ((!profileName.equalsIgnoreCase("simple")) && (!profileName.equalsIgnoreCase("eye_friendly")) && (!profileName.equalsIgnoreCase("parchment")) && (!profileName.equalsIgnoreCase("memory")) && (!profileName.equalsIgnoreCase("gray")) && (!profileName.equalsIgnoreCase("darkyellow")) && (!profileName.equalsIgnoreCase("lite_green")) && (!profileName.equalsIgnoreCase("lite_yellow")) && (!profileName.equalsIgnoreCase("lite_pick")) && (!profileName.equalsIgnoreCase("lite_gray")) && (!profileName.equalsIgnoreCase("lite_brown"))) {
                return -1;
            }
            return progress;
        } catch (Exception localException) {
            localException.printStackTrace();
            return -1;
        }
    }

    /**
     * The bridge's answer is cast and unboxed, so a missing bridge, a non-Integer or a null answer
     * all give 0.
     */
    public static int getNovelResColor(String name) {
        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return 0;
        }
        try {
            return (Integer) bridge.getValue("GET_NOVEL_RES_COLOR", (Object) name);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * E.g. a 16-page item with dest 10 gives 10 and with dest 20 gives 16, while a null item gives
     * 0 rather than dest.
     */
    public static int getMaxPageIndex(PageItem chapter, int dest) {
        if (chapter == null) {
            return 0;
        }

        final int max = getMaxPageIndex(chapter);
        if (max <= 0) {
            return dest;
        }

        // The page count is capped at dest. When no pages are counted, dest is returned as it is.
        return Math.min(max, dest);
    }

    /**
     * Builds the remaining free-time text from an unlock time in epoch seconds. Returns null when
     * 60 seconds or less remain, and appendString unchanged when no reader context exists.
     */
    public static String buildFreeDocTip(String appendString, long unlockTime) {
        Context localContext = getReaderContext();
        if (localContext == null) {
            return appendString;
        }
        // The prefix is appendString followed by the bdreader_free_doc_prefix resource text.
        String prefix = TextBuilder.start(appendString)
                .append(localContext.getResources().getString(R.string.bdreader_free_doc_prefix)).toString();
        long timeInSecond = unlockTime - System.currentTimeMillis() / 1000L;

        if(timeInSecond <= 60L) {
            return null;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        long minute = timeInSecond / 60L;
        String timeInMinute = localContext.getResources().getString(R.string.bdreader_free_doc_minute);

        if(minute < 60L) {
            return localStringBuilder.append(prefix).append(minute).append(timeInMinute).toString();
        }
        // E.g. 5400 s left gives 90 minutes, and so 1 hour with 30 minutes handed to appendLong.
        long hour = minute / 60L;
        long remain_minute = minute - 60L * hour;
        String timeInHour = localContext.getResources().getString(R.string.bdreader_free_doc_hour);
        if(hour < 24L) {
            return TextBuilder.appendLong(localStringBuilder.append(prefix).append(hour).append(timeInHour), remain_minute, timeInMinute);
        }
        // E.g. 93600 s left gives 1560 minutes and 26 hours, which become 1 day with 2 hours
        // handed to appendLong.
        long day = hour / 24L;
        String timeInDay = localContext.getResources().getString(R.string.bdreader_free_doc_day);
        return TextBuilder.appendLong(localStringBuilder.append(prefix).append(day).append(timeInDay), hour - 24L * day, timeInHour);
    }

    /** The pirated reader's cached book, catalog and chapter content (JSON text the host hands over), kept for the next open. */
    public static void savePiratedBookCache(String cacheData) {
        savePiratedCache("pirated_book_cache", cacheData);
    }

    /**
     * Stores the catalog JSON under its own key through the same preference file.
     */
    public static void savePiratedCatalogCache(String cacheData) {
        savePiratedCache("pirated_catalog_cache", cacheData);
    }

    public static void savePiratedContentCache(String cacheData) {
        savePiratedCache("pirated_content_cache", cacheData);
    }

    /**
     * Writes to the "NOVEL_SP_READER" preferences with apply(), which commits asynchronously. The
     * data is dropped when no reader context exists.
     */
    private static void savePiratedCache(String key, String cacheData) {
        Context context = getReaderContext();
        if (context != null) {
            context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).edit().putString(key, cacheData).apply();
        }
    }

    /** Sends a message to the host (the novel side's dispatcher) and returns its answer. */
    public static String queryBridgeString(String name, String value) {
        return TtsMessageDispatcher.getInstance().handleMessage(name, value);
    }

    /**
     * Debounces clicks. The result is true when the last accepted click was strictly between 0 and
     * interval millis ago, and lastClickTime is not updated then. E.g. with interval 500, clicks
     * at t, t+300 and t+600 give false, true and false.
     */
    public static boolean isWithinInterval(long interval) {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        if ((0L < elapsed) && (elapsed < interval)) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * A hidden ad is never shown. With the flag set, a loading ad blocks display; without it, a
     * pending ad does.
     */
    public static boolean canShowPageAd(boolean paramBoolean) {
        AdViewState adViewState = AdController.getInstance();
        if (adViewState.isHidden()) {
            return false;
        }
        if ((paramBoolean) && (adViewState.isLoading())) {
            return false;
        }
        return (paramBoolean) || (!adViewState.isPending());
    }

    /**
     * Gives null without a bridge, or when the answer is not a Drawable.
     */
    public static Drawable getNovelResDrawable(String name) {
        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return null;
        }
        try {
            return (Drawable) bridge.getValue("GET_NOVEL_RES_DRAWABLE", (Object) name);
        } catch (Exception localException) {
            localException.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "" for empty input, malformed JSON or an absent field, since optString gives "" for
     * missing keys.
     */
    public static String getJsonField(String json, String filed) {
        String value = "";
        if(TextUtils.isEmpty(json) || TextUtils.isEmpty(filed)) {
            return value;
        }
        try {
            JSONObject object = new JSONObject(json);
            value = object.optString(filed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Does nothing for a null context, and otherwise shows a normal toast built from the
     * "wifiDataError" message resource.
     */
    public static void showWifiError(Context context) {
        if (context == null) {
            return;
        }
        app.util.CidUtils.showToast(context, ResourceText.of("toastType").with("normal").build(),
                ResourceText.of("errorMessage").with("wifiDataError").build());
    }

    /**
     * A missing bridge, a non-Boolean or a null answer all count as not allowed.
     */
    public static boolean canShowLegalBannerAd() {
        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return false;
        }
        try {
            return (Boolean) bridge.getValue("CHECK_CAN_SHOW_LEGAL_BANNER_AD", (Object) null);
        } catch (Exception localException) {
            localException.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null without a bridge. isFreezeState relies on that to report false.
     */
    public static String getBridgeValue(String paramString) {
        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return null;
        }
        return bridge.lookupName(paramString);
    }

    /**
     * Flipping is allowed without a controller or chapter, or while the controller's flip check is
     * off. Otherwise it is allowed only until the chapter's boundary flag is set, as
     * prepareReaderPages updates it.
     */
    public static boolean isChapterFlipAllowed(PageItem chapter) {
        BookReaderBridge bridge = getReaderController();
        if(bridge != null && chapter != null) {
            if(!bridge.flipCheckEnabled) {
                return true;
            } else {
                return !chapter.boundaryReached;
            }
        } else {
            return true;
        }
    }

    /**
     * Posts ScrollToPageTask through the reader's UI runner, and is a no-op without a reader.
     */
    public static void scrollToPage(int paramInt) {
        FBReader localFBReader = getReader();
        if (localFBReader == null) {
            return;
        }
        localFBReader.runOnUi(new ScrollToPageTask(paramInt));
    }

    /**
     * Sends the page's danmu params to the bridge, which may be null if building them failed, and
     * then schedules the danmu guide.
     */
    public static void showPageDanmu(PageItem paramChapterItem) {
        if (!isDanmuAllowed()) {
            return;
        }
        ReaderBridge bridge = getReaderBridge();
        if (bridge == null) {
            return;
        }
        bridge.putValue("NOTIFY_SHOW_PAGE_DANMU", buildDanmuParams(paramChapterItem));

        DanmuGuide.getInstance().showGuideDelayed();
    }

    /**
     * Scroll mode takes the shift controller's current item, and other modes take the current page
     * of the primary view.
     */
    public static PageItem getCurrentChapter() {

        if (ShiftPageViewController.isScrollPageMode()) {
            ShiftPageViewController controller = getShiftViewController();
            if (controller != null) {
                return controller.getCurrentItem();
            }
        } else {
            ReaderModel model = getCurrentBookModel();
            if (model != null) {
                return model.getCurrentPage();
            }
        }
        return null;
    }

    /**
     * True only when the bridge answers exactly "1" for the key.
     */
    public static boolean needShowAd(String key) {
        ReaderBridge bridge = getReaderBridge();
        return bridge == null?false:"1".equals(bridge.getString2("need_show_ad", key));
    }

    /**
     * Returns -1 for an empty or non-numeric string, e.g. "42" gives 42 and "4x" gives -1.
     */
    public static long parseLongOrDefault(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Long.valueOf(str);
            } catch (NumberFormatException localNumberFormatException) {
                localNumberFormatException.printStackTrace();
            }
        }
        return -1L;
    }

    /** A book carrying only its id (as bookId and gid), for asking the shelf about it. */
    public static BookInfo createShelfItem(String novelId) {
        BookInfo info = new BookInfo();
        info.bookId = novelId;
        info.gid = novelId;
        return info;
    }

    /**
     * Returns the open reader's book info, or null without a reader.
     */
    public static BookInfo getReaderMode() {
        FBReader localFBReader = getReader();
        if (localFBReader != null) {
            return localFBReader.getBookInfo();
        }
        return null;
    }

    /**
     * Shows nothing unless both the reader and the page widget's context exist.
     */
    public static void showToast(String message) {
        FBReader reader = getReader();
        Context context = getReaderContext();
        if (context != null && reader != null) {
            app.util.CidUtils.showToast(context, ResourceText.of("toastType").with("normal").build(), message);
        }
    }

    /**
     * Builds the danmu params for the current page.
     */
    public static JSONObject buildDefaultDanmuParams() {
        return buildDanmuParams(null);
    }

    public static Activity getActivity() {
        // This cast throws if the library instance is some other ReaderUiHost subtype. getReader
        // checks the type first, but this method does not.
        ReaderUiHost library = ReaderUiHost.mInstance;
        if (library != null && library.getActivity() != null) {
            return library.getActivity();
        }
        return null;
    }

    /**
     * The instanceof check also rejects a null widget.
     */
    public static ReaderMenuController getMenuController() {
        ReaderUiHost library = ReaderUiHost.mInstance;
        if (library == null) {
            return null;
        }
        ZLAndroidWidget widget = library.getWidget();
        if (!(widget instanceof ZLAndroidWidget)) {
            return null;
        }
        return widget.getMenuController();
    }

    /**
     * Gives a one-entry map {"feeditem": id}, or null while no feed item id is set.
     */
    public static HashMap<String, String> buildFeedItemParams() {
        if (TextUtils.isEmpty(feedItemId)) {
            return null;
        }
        final HashMap<String, String> map = new HashMap<>(1);
        map.put("feeditem", feedItemId);
        return map;
    }

    /**
     * Read from the page widget, and null when there is none.
     */
    public static PayPanel getPayPreviewController() {
        ZLAndroidWidget localZLAndroidWidget = getReaderWidget();
        if (localZLAndroidWidget != null) {
            return localZLAndroidWidget.getPayPreviewController();
        }
        return null;
    }

    public static ShiftPageViewController getShiftViewController() {
        ZLAndroidWidget localZLAndroidWidget = getReaderWidget();
        if (localZLAndroidWidget != null) {
            return localZLAndroidWidget.getShiftViewController();
        }
        return null;
    }

    /**
     * Uses the page widget's context. Toasts, night mode, free-time text and cache saves all skip
     * their work while this is null.
     */
    public static Context getReaderContext() {
        SurfaceView readerWidget = getReaderWidget();
        if (readerWidget == null) {
            return null;
        }
        return readerWidget.getContext();
    }

    /**
     * Any exception from the reader is logged and reported as not opened.
     */
    public static boolean isReaderOpened() {
        try {
            FBReader reader = getReader();
            if (reader != null) {
                return reader.isOpened();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when a controller exists and reports local text.
     */
    public static boolean isBookOpened() {
        BookReaderBridge controller = getReaderController();
        return (controller != null) && controller.isLocalText();
    }

    /**
     * Creates the thread unstarted, so the caller must call start().
     */
    public static Thread newThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }

    /** The id of the chapter at the index in the open book's catalog; the index itself when the catalog has none. */
    public static String chapterIndexToString(int chapterIndex) {
        BookReaderBridge controller = getReaderController();
        app.reader.model.ChapterList catalog = controller != null ? controller.getCatalog() : null;
        app.reader.model.ChapterInfo chapter = catalog != null && chapterIndex >= 0 && chapterIndex < catalog.chapters.size()
                ? catalog.getChapter(chapterIndex) : null;
        return chapter != null && !TextUtils.isEmpty(chapter.chapterId) ? chapter.chapterId : String.valueOf(chapterIndex);
    }

    /** Progress through the book as a percentage with at most one decimal, e.g. 0.4567 gives "45.7%". */
    public static String formatProgress(float progress, int chapterIndex) {
        // DecimalFormat with "#.#" uses half-even rounding and drops a trailing zero, e.g. 0.5
        // gives "50%".
        return new java.text.DecimalFormat("#.#").format(progress * 100.0) + "%";
    }

    /** The value of a query parameter of a link, or null. */
    public static String getUrlParam(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Uri.getQueryParameter throws on non-hierarchical links such as "mailto:" ones, and
            // the catch turns that into null.
            return android.net.Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lays the reader's pages out again and repaints them: the shift list in scroll mode, the page
     * widget otherwise. With keepPosition the shift list keeps its place.
     */
    public static void resetAndRepaint(boolean keepPosition) {
        if (ShiftPageViewController.isScrollPageMode()) {
            ShiftPageViewController controller = getShiftViewController();
            if (controller != null) {
                if (keepPosition) {
                    controller.resetAndRepaintPage();
                } else {
                    controller.redrawPages();
                }
            }
            // Scroll mode returns here even without a shift controller, so the page widget is
            // never touched in that mode.
            return;
        }
        ZLAndroidWidget widget = getReaderWidget();
        if (widget != null) {
            widget.reset();
            widget.repaint();
        }
    }
}
