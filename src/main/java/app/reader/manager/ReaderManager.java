/*
 * Serves as the single entry point through which the host app queries and drives the book reader.
 * Most methods read either the static ReaderHost.instance or the engine field. When that reference
 * is null they return a fixed fallback such as -1, an empty string, null or false; otherwise they
 * forward to it, often after casting it to BookReaderBridge. When launcher is set, the launch
 * methods build explicit intents for the reader activities in packageName, set opened and clear
 * pending, then hand the intent to launcher. Chapter lookup is layered: getChapterIndex walks the
 * catalog in 200-wide windows, and findPageByCid searches each one. The static appContext is
 * filled by getInstance(Context), which must run before setAutoSwitch or openBookActivity.
 */
package app.reader.manager;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.ComponentName;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.ReaderService;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import reader.data.pirated.BookCacheHelper;
import app.reader.model.ChapterCatalog;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.manager.CatalogWriter;
import app.reader.state.ReaderHost;
import app.reader.state.ReaderUiHost;
import reader.settings.AutoSleepTimeout;
import reader.settings.PageTurnMode;
import app.browser.bridge.AppEnv;
import app.task.queue.AsyncOperation;
import app.task.queue.ListenerOperation;
import app.task.queue.NotifyingOperation;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.anim.ShiftPageViewController;
import app.reader.action.Action;
import app.reader.action.BookReaderBridge;
import app.voice.message.ReaderGetMessageHandler;
import app.item.ItemList;
import app.reader.state.ReaderListener;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.textview.ReaderModel;
import app.reader.textview.ReaderProgress;
import app.reader.font.FontSizeConfig;
/**
 * Single-element enum, so sInstance is the one shared manager. Nothing in this class assigns
 * engine, viewState, launcher or the event operations, and every method that reads them checks for
 * null first.
 */
public enum ReaderManager {
    sInstance;

    /**
     * Resolved once when the class initializes; it is the package of every ComponentName the
     * launch methods build.
     */
    public static final String packageName = AppEnv.resolvePackageName(true);
    /**
     * Target of logSecondaryEvent; null means those events are dropped.
     */
    public ListenerOperation eventLogger;
    /**
     * Target of logEvent; null means those events are dropped.
     */
    public NotifyingOperation eventTracker;
    /**
     * Read by the later half of the methods, while the earlier ones read the static
     * ReaderHost.instance; the two references are held independently.
     */
    public ReaderHost engine;
    public ReaderUiHost viewState;
    public BookCacheHelper settings;
    /**
     * Without it the launch methods build their intent but start nothing and leave opened and
     * pending as they were.
     */
    public ReaderBridge launcher;
    public ReaderListener bookSource;
    public ChapterCatalog loader;
    public CatalogWriter callback;
    public boolean sync = true;

    /**
     * Written only by setTurnMode and setShiftMode respectively, each clamped to 0, 1 or 2.
     */
    public int turnDirection = 0;
    public int turnStyle = 0;

    public boolean readerOpened = false;
    public boolean paused = false;

    /**
     * The launch methods set this true and pending false just before they call launcher.
     */
    public boolean opened = false;

    public boolean pending = false;

    /** Whether the lite reader drops the chapter caches before it installs a fresh catalog. */
    public boolean clearCatalogOnLoad = false;

    /** Whether the main menu may show the voice-entrance guide (the host turns it on). */
    public static boolean voiceGuideEnabled = false;

    /**
     * Holds the application context from the first getInstance(Context) call and is never replaced
     * afterwards.
     */
    public static Context appContext;
    public static boolean enabled = true;
    public static int pendingIndex = -1;

    /**
     * Does nothing when no reader host is live, when chapters is null or when the repository has
     * no open book.
     */
    public void prepareBook(BookInfo bookInfo, BookChapters chapters) {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            BookReaderBridge bridge = (BookReaderBridge) host;
            // The lite reader's book takes the refreshed catalog; the full reader loads its own (DirectoryLoadTask).
            if (chapters != null && reader.bookrepository.ReaderBookRepository.getInstance().book != null) {
                reader.bookrepository.ReaderBookRepository.getInstance().loadChapters(chapters);
            }
        }
    }

    /**
     * Returns the current chapter index, or -1. It takes the index from the IxleTia activity when
     * one exists, otherwise from the scroll-mode shift controller, otherwise from the current
     * view's progress.
     */
    public int getCurrentPage() {
        int flag = -1;
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            if(activity == null) {
                // In scroll mode the index is read only while ShiftPageViewController.sPendingAd
                // is set; otherwise the result stays -1.
                if(ShiftPageViewController.isScrollPageMode()) {
                    ZLAndroidWidget widget = (ZLAndroidWidget) bridge.getPageController();
                    if(widget != null) {
                        ShiftPageViewController ctrl = widget.getShiftViewController();
                        if(ctrl != null && ShiftPageViewController.sPendingAd) {
                            flag = ctrl.getCurrentChapterIndex();
                        }
                    }
                } else {
                    // In paged modes the index is the progress entry stored under
                    // ChapterKeys.current.
                    ReaderProgress progress = bridge.currentView;
                    if(progress != null) {
                        flag = progress.getIndex(ChapterKeys.current);
                    }
                }
            } else {
                flag = activity.findCurrentChapterIndex();
            }
        }
        return flag;
    }

    /**
     * Returns the host's current chapter index, or -1 without a host.
     */
    public int getPageCount() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            return state.getCurrentChapterIndex();
        }
        return -1;
    }

    /**
     * Returns the catalog index of the first chapter whose cid matches, searching the indices
     * count-100 through count+99. Example: count 100 covers 0 to 199, and count 30 covers -70 to
     * 129, of which only 0 to 129 are checked. Returns -1 on an empty cid, a missing catalog or no
     * match.
     */
    public int findPageByCid(int count, String cid) {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
            if (TextUtils.isEmpty(cid)) {
                return -1;
            }
            bridge = (BookReaderBridge) ReaderHost.instance;
            if(bridge == null) {
                return -1;
            }
            ChapterCache bookModels = bridge.getCurrentView().pageModel;
            if(bookModels != null) {
                ChapterList chapters = bookModels.bookDirectory;
                // Searches the chapters within 100 positions around the given index.
                for (int i = count - 100; i < count + 100; i++) {
                    // Indices below zero or past the end of the catalog are skipped, so a window
                    // near either edge just shrinks.
                    if (chapters != null && i >= 0 && i < chapters.chapters.size()) {
                        ChapterInfo info = chapters.getChapter(i);
                        // A null entry inside the window ends the whole search with -1 rather than
                        // being skipped.
                        if (info == null) {
                            return -1;
                        } else {
                            String cid_str = null;
                            // A parse failure is printed and leaves cid_str null, so that chapter
                            // cannot match through its JSON.
                            if (!TextUtils.isEmpty(info.extraInfo)) {
                                try {
                                    cid_str = new JSONObject(info.extraInfo).optString("cid");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            app.reader.manager.ChapterInfo chapterInfo = info.info;
                            // The structured chapter info, when present, overrides whatever cid
                            // the JSON gave.
                            if (chapterInfo != null) {
                                cid_str = chapterInfo.cid;
                            }
                            // Calling equals on the non-empty argument means a chapter with no cid
                            // at all compares false instead of throwing.
                            if (cid.equals(cid_str)) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The index of the chapter cid of book gid in the open reader's catalog (the cid as
     * findPageByCid reads it), or -1 when there is no catalog or no such chapter. Callers pass the
     * open book's gid.
     */
    public int getChapterIndex(String gid, String cid) {
        // The catalog here only decides how many windows to try; each search inside findPageByCid
        // reads the current view's own catalog.
        ChapterList chapters = BookInfoHelper.getCatalog();
        if (chapters == null || TextUtils.isEmpty(cid)) {
            return -1;
        }
        // Centres each window at i+100 so consecutive windows tile the catalog without gaps. For
        // example, i=0 covers 0 to 199 and i=200 covers 200 to 399; a 450-chapter catalog takes
        // three windows.
        for (int i = 0; i < chapters.chapters.size(); i += 200) {
            int index = findPageByCid(i + 100, cid);
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the host's getChapterIndexString value. It returns an empty string when there is no
     * host or when anything thrown is caught.
     */
    public String getBookId() {
        try {
            ReaderHost state = ReaderHost.instance;
            if (state != null) {
                return state.getChapterIndexString();
            }
            return "";
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    public String getBookTitle() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            return state.getBookTitle();
        }
        return "";
    }

    /**
     * Returns the default danmu parameters from BookInfoHelper, but only while a host exists;
     * otherwise null.
     */
    public JSONObject getBookInfo() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            return BookInfoHelper.buildDefaultDanmuParams();
        }
        return null;
    }

    /**
     * Translates the line-spacing option into the codes applyLineSpacing takes. Values 8 and 161
     * give 20, values 15 and 180 give 22, and any other value gives 21. Returns 0 without a host.
     */
    public int getLineSpacing() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            int row = FontSizeConfig.getInstance().lineSpacingOption.getValue();
            int flag = 0;
            if(row == 8 || row == 161) {
                flag = 20;
            } else if(row == 15 || row == 180) {
                flag = 22;
            } else {
                flag = 21;
            }
            return flag;
        }
        return 0;
    }

    /**
     * Reads the same option gotoPage writes; 6 is returned when engine is null.
     */
    public int getReadingSpeed() {
        ReaderHost host = engine;
        if (host != null) {
            BookReaderBridge bridge = (BookReaderBridge) host;
            return bridge.prefetchNumberOption.getValue();
        }
        return 6;
    }

    /**
     * Returns the bridge's current source, or null without a host.
     */
    public String getBookUrl() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            return bridge.currentSource;
        }
        return null;
    }

    public int getProgress() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            return state.getProgress();
        }
        return -1;
    }

    /**
     * Reads the long stored under key_rest_time in the default shared preferences of the bridge's
     * context. It returns -1 both when engine is null and when nothing is stored.
     */
    public long getRestTime() {
        ReaderHost host = engine;
        if (host != null) {
            BookReaderBridge bridge = (BookReaderBridge) host;
            return PreferenceManager.getDefaultSharedPreferences(bridge.appContext)
                    .getLong("key_rest_time", -1L);
        }
        return -1L;
    }

    /**
     * Returns the millisecond value of the screen-protect option, falling back to
     * AutoSleepTimeout.Minute2's value when engine is null.
     */
    public int getMinuteUnit() {
        ReaderHost host = engine;
        if (host != null) {
            BookReaderBridge bridge = (BookReaderBridge) host;
            return bridge.screenProtectTimeOption.getValue().millis;
        }
        return AutoSleepTimeout.Minute2.millis;
    }

    /**
     * Acts only when the current UI activity is an FBReader that is auto-turning pages, and then
     * only hides its menu.
     */
    public void closeReader() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            ReaderUiHost app = ReaderUiHost.mInstance;
            if(app != null && app.getActivity() != null) {
                Activity activity = app.getActivity();
                if (activity instanceof FBReader) {
                    FBReader app_reader = (FBReader) activity;
                    if(app_reader.isAutoPageTurning()) {
                        app_reader.hideMenu();
                    }
                }
            }
        }
    }

    public void toggleMenu() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            FBReader reader = ((BookReaderBridge) state).getFBReader();
            if(reader != null) {
                reader.toggleMenu();
            }
        }
    }

    /**
     * Reads the engine's stored option; setAutoSwitch changes the setting through ReaderService
     * instead of through this option.
     */
    public boolean isAutoSwitchOn() {
        ReaderHost host = engine;
        if (host != null) {
            BookReaderBridge bridge = (BookReaderBridge) host;
            return bridge.autoSwitchModeOption.getValue();
        }
        return false;
    }

    public boolean isBusy() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            return state.isBusy();
        }
        return false;
    }

    public boolean hasBookmark() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            return state.hasBookmark();
        }
        return false;
    }

    /**
     * Reports the host's full-screen curl state, false without a host.
     */
    public boolean isFullScreen() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            return state.isFullScreenCurl();
        }
        return false;
    }

    /**
     * Asks the chapter-tail ad holder to show its ad after a delay of 500, provided a host exists.
     */
    public void scheduleAutoFlip() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            ChapterTailAdHolder.getInstance().showAdDelayed(500);
        }
    }

    /**
     * Forwards only when both a host and the reader from BookInfoHelper exist.
     */
    public void openSearch() {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            FBReader reader = BookInfoHelper.getReader();
            if(reader != null) {
                reader.Ea();
            }
        }
    }

    /**
     * Runs the named line-spacing action with no arguments: 20 is close, 22 is loose, and 21 or
     * any other code is middle. If the bridge has no action under that name, nothing runs.
     */
    public void applyLineSpacing(int flag) {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            Object[] args = new Object[]{};
            Action action = null;
            switch(flag) {
                case 20: {
                    action = bridge.actions.get("lineSpaceClose");
                    if(action == null) {
                        return;
                    }
                    break;
                }
                case 21: {
                    action = bridge.actions.get("lineSpaceMiddle");
                    if(action == null) {
                        return;
                    }
                    break;
                }
                case 22: {
                    action = bridge.actions.get("lineSpaceLoose");
                    if(action == null) {
                        return;
                    }
                    break;
                }
                default: {
                    action = bridge.actions.get("lineSpaceMiddle");
                    if(action == null) {
                        return;
                    }
                    break;
                }
            }
            action.execute(args);
        }
    }

    /**
     * Values below 1 are ignored; the value is stored in the option that getReadingSpeed returns.
     */
    public void gotoPage(int page) {
        if(page < 1) {
            return;
        }
        ReaderHost host = engine;
        if (host != null) {
            BookReaderBridge bridge = (BookReaderBridge) host;
            bridge.prefetchNumberOption.setValue(page);
        }
    }

    /**
     * Parses the saved bookmark for the book and wraps it. It returns null when the file is absent
     * or reading fails. bookInfo must be non-null, since a NullPointerException is not caught
     * here.
     */
    public ReaderBookmark loadBookmark(BookInfo bookInfo) {
        FileInputStream input = null;
        ItemList item = null;
        try {
            // Read types 1 and 2 share bookmark slot 0, read type 0 uses slot 1.
            int bookmark_position = bookInfo.readType;
            if(bookInfo.readType == 0) {
                bookmark_position = 1;
            } else if(bookInfo.readType == 1 || bookInfo.readType == 2) {
                bookmark_position = 0;
            }
            // Any other read type keeps its own value as the slot. For example, book id b with
            // read type 2 gives b_0.bookmark and read type 5 gives b_5.bookmark in the cache
            // directory.
            String filePath = Paths.cacheDirectory() + File.separator
                    + bookInfo.bookId + "_" + bookmark_position + ".bookmark";
            File file = new File(filePath);
            input = new FileInputStream(file);
            // A parse error surfaces as IOException, is swallowed and leaves item null; the stream
            // is closed in the finally block either way.
            item = ItemList.PARSER.parseFrom(input);
        } catch(FileNotFoundException ex) {
        } catch(IOException ex) {
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch(IOException ex) {
                }
            }
        }
        if(item == null) {
            return null;
        }
        return new ReaderBookmark(item);
    }

    /**
     * Passes the value to the host's repaintWidget, doing nothing without a host.
     */
    public void setBrightness(int val) {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            state.repaintWidget(val);
        }
    }

    /**
     * The host only gates the call; the value comes from the shared message handler's
     * queryReaderValue.
     */
    public Object invokeEngine(String key, String value) {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            BookReaderBridge bridge = (BookReaderBridge) state;
            ReaderGetMessageHandler handler = ReaderGetMessageHandler.getInstance();
            return handler.queryReaderValue(key, value);
        }
        return null;
    }

    /**
     * Returns null when no dispatcher is registered, when it returns null, or when it throws;
     * throwables are printed, not rethrown.
     */
    public Object invokeMethod(String method, Object... args) {
        try {
            ReaderMethodDispatcher dispatcher = ReaderMethodDispatcher.instance;
            if(dispatcher != null) {
                return dispatcher.dispatchMethod(method, args);
            }
        } catch(Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Moves the primary view to a proportional position inside the entry at index mode.
     */
    public void updateTextStyle(int mode, float radio) {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            String position = "";
            BookReaderBridge bridge = (BookReaderBridge) state;
            if(bridge != null) {
                ChapterCache list = bridge.getCurrentView().pageModel;
                if(list != null) {
                    // The target offset is the entry's length times radio, truncated. For example,
                    // length 5000 and radio 0.3 give offset 1500, and a radio of 0 or below gives
                    // the start key built from 0, 0, 0.
                    int page = (int) (list.getLengthAt(mode) * radio);
                    if(page <= 0) {
                        position = ChapterCache.joinKey(0,0,0);
                    } else {
                        position = list.getKeyAtTextOffset(mode, page);
                    }
                }
            }
            // When the page model is missing, position stays empty and gotoChapter is still called
            // with it.
            ReaderModel model = bridge.primaryView;
            if(model != null) {
                model.gotoChapter(mode, position);
            }
        }
    }

    /**
     * Passes the mode to the host's requestChapter.
     */
    public void setDisplayMode(int mode) {
        ReaderHost state = ReaderHost.instance;
        if(state != null) {
            state.requestChapter(mode);
        }
    }

    /**
     * The field is read once into a local so the null check and the call use the same object.
     */
    public void logSecondaryEvent(long a, int b, Object... c) {
        AsyncOperation secondary = this.eventLogger;
        if (secondary != null) {
            secondary.complete(a, b, c);
        }
    }

    /**
     * Hands the view and source tag to the engine's bindLiteBannerAd; anything thrown is printed
     * and swallowed.
     */
    public void detachView(View view, String from) {
        try {
            ReaderHost host = engine;
            if (host != null) {
                host.bindLiteBannerAd(view, from);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Drops what the reader keeps on disk for the book in the read type of the given code (its
     * chapter model list and its catalog file), so the book is loaded afresh next time.
     */
    public void deleteHijackCache(String bookId, int readTypeCode) {
        app.reader.model.ReadType type = ChapterCache.readTypeFromCode(readTypeCode);
        String[] paths = {ChapterCache.cacheFilePath(bookId, type), app.reader.model.ChapterList.cacheFilePath(bookId, type)};
        for (String path : paths) {
            // Null paths are skipped and the result of delete is ignored, so a file that is
            // already gone is not an error.
            if (path != null) {
                new File(path).delete();
            }
        }
    }

    /**
     * Forwards to handleHostMessage, logging the message of anything thrown under the
     * ReaderManager tag.
     */
    public void sendEngineMessage(String key, String value) {
        try {
            ReaderHost host = engine;
            if (host != null) {
                host.handleHostMessage(key, value);
            }
        } catch (Throwable t) {
            Log.e("ReaderManager", String.valueOf(t.getMessage()));
            t.printStackTrace();
        }
    }

    /**
     * Only the first call's context is kept, as its application context; later contexts are
     * ignored, and that first context must be non-null.
     */
    public static ReaderManager getInstance(Context context) {
        if(appContext == null) {
            appContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * Returns the engine's getReaderInfo value for the key; null without an engine or on any
     * throwable.
     */
    public String getEngineString(String key) {
        try {
            ReaderHost host = engine;
            if (host != null) {
                return host.getReaderInfo(key);
            }
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Calls the engine's onVoicePlay, printing and swallowing anything thrown.
     */
    public void startEngine() {
        try {
            ReaderHost host = engine;
            if (host != null) {
                host.onVoicePlay();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Passes width and height to the engine's onPayStateChanged, printing and swallowing anything
     * thrown.
     */
    public void resizeEngine(int width, int height) {
        try {
            ReaderHost host = engine;
            if (host != null) {
                host.onPayStateChanged(width, height);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns the engine's isNightMode result; false without an engine or on any throwable.
     */
    public boolean isEngineReady() {
        try {
            ReaderHost state = engine;
            if (state != null) {
                return state.isNightMode();
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Hands the view and source tag to the engine's bindBannerAd; anything thrown is printed and
     * swallowed.
     */
    public void attachView(View view, String from) {
        try {
            ReaderHost host = engine;
            if (host != null) {
                host.bindBannerAd(view, from);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The field is read once into a local so the null check and the call use the same object.
     */
    public void logEvent(long a, int b, Object... c) {
        AsyncOperation primary = this.eventTracker;
        if (primary != null) {
            primary.complete(a, b, c);
        }
    }

    /**
     * True only when both engine state checks, for 24 and for 25, pass with false as their
     * default; false without an engine.
     */
    public boolean canTurnPage() {
        ReaderHost host = engine;
        if (host != null) {
            return host.checkState(24, false)
                    && engine.checkState(25, false);
        }
        return false;
    }

    /**
     * Returns the engine's isVoiceActive result, false without an engine.
     */
    public boolean isReaderRunning() {
        ReaderHost host = engine;
        if (host != null) {
            return host.isVoiceActive();
        }
        return false;
    }

    /**
     * Returns the engine's isAdContainerVisible result; false without an engine or on any
     * throwable.
     */
    public boolean isTextSelectable() {
        try {
            ReaderHost host = engine;
            if (host != null) {
                return host.isAdContainerVisible();
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Passes the flag to the engine's onOrientationChanged, printing and swallowing anything
     * thrown.
     */
    public void setUiEnabled(boolean enabled) {
        try {
            ReaderHost state = engine;
            if (state == null) {
                return;
            }
            state.onOrientationChanged(enabled);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Deprecated
    public void legacyNoOp(String a, int b) {
        // intentionally empty
    }

    /**
     * Returns the engine's isPayPanelShowing result; false without an engine or on any throwable.
     */
    public boolean isBookmarked() {
        try {
            ReaderHost host = engine;
            if (host != null) {
                return host.isPayPanelShowing();
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the engine's handleTouchEvent result, so false means not consumed; it also returns
     * false without an engine or after logging anything thrown.
     */
    public boolean dispatchTouch(MotionEvent event) {
        try {
            ReaderHost host = engine;
            if (host != null) {
                return host.handleTouchEvent(event);
            }
            return false;
        } catch (Throwable t) {
            Log.e("ReaderManager", String.valueOf(t.getMessage()));
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Builds an explicit view intent for the FBReader activity carrying bookInfo under book_info,
     * and starts it from the caller's context with the given flag.
     */
    public void openBookInFBReader(Context ctx, BookInfo bookInfo, boolean flag) {
        if(bookInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ReaderManager.packageName,
                "org.geometerplus.android.fbreader.FBReader"));
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", bookInfo);
        if(launcher != null) {
            this.opened = true;
            this.pending = false;
            launcher.startActivitySafely(ctx, intent, flag);
        }
    }

    /**
     * Keeps the caller's action and extras and overrides only the component, pointing it at the
     * FBReader activity.
     */
    public void startFBReader(Context ctx, Intent intent, boolean flag) {
        if(intent == null) {
            return;
        }
        intent.setComponent(new ComponentName(ReaderManager.packageName,
                "org.geometerplus.android.fbreader.FBReader"));
        if(launcher != null) {
            this.opened = true;
            this.pending = false;
            launcher.startActivitySafely(ctx, intent, flag);
        }
    }

    /**
     * Like openBookInFBReader but targets IxleTiaActivity and starts from appContext, so
     * getInstance(Context) must have run first.
     */
    public void openBookActivity(BookInfo bookInfo, boolean flag) {
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ReaderManager.packageName,
                "com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity"));
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", bookInfo);
        if(launcher != null) {
            this.opened = true;
            this.pending = false;
            launcher.startActivitySafely(appContext, intent, flag);
        }
    }

    /**
     * Sends the enable flag to ReaderService as a started-service intent instead of going through
     * engine; it needs appContext, so getInstance(Context) must have run first.
     */
    public final void setAutoSwitch(boolean enable) {
        Context ctx = appContext;
        Intent intent = new Intent(ctx, ReaderService.class);
        intent.setAction("com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH");
        intent.putExtra("enable", enable);
        ctx.startService(intent);
    }

    /**
     * Maps codes to turn modes: 0 is none, 1 is shift, 2 is curl and 3 is scroll. Any other code,
     * or a null engine, leaves the animation unchanged.
     */
    public void setScrollMode(int flag) {
        ReaderHost host = engine;
        if (host == null) {
            return;
        }
        PageTurnMode mode = null;
        switch (flag) {
            // The default branch returns before setAnimationType, so unknown codes never reach the
            // engine.
            default:
                return;
            case 0:
                mode = PageTurnMode.none;
                break;
            case 1:
                mode = PageTurnMode.shift;
                break;
            case 2:
                mode = PageTurnMode.curl;
                break;
            case 3:
                mode = PageTurnMode.scroll;
                break;
        }
        host.setAnimationType(mode);
    }

    /**
     * Only 1 and 2 are stored as given; anything else, such as 5 or -1, becomes 0.
     */
    public void setShiftMode(int mode) {
        this.turnStyle = mode == 1 || mode == 2 ? mode : 0;
    }

    /**
     * Returns scroll mode codes by tracing the position. Position 0 gives 0, 1 gives 2, 3 gives 1
     * and 4 gives 3. Position 2, any other position, or a null engine falls through to 2.
     */
    public int getScrollMode() {
        ReaderHost host = engine;
        if (host != null) {
            // Maps the page turn mode's position to the external scroll mode code.
            int ordinal = host.getAnimationType().ordinal();
            if (ordinal == 0) {
                return 0;
            }
            if (ordinal == 1) {
                return 2;
            }
            if (ordinal == 3) {
                return 1;
            }
            if (ordinal == 4) {
                return 3;
            }
        }
        return 2;
    }

    /**
     * Only 1 and 2 are stored as given; anything else becomes 0.
     */
    public void setTurnMode(int mode) {
        this.turnDirection = mode == 1 || mode == 2 ? mode : 0;
    }
}
