/*
 * Connects the host application to the reader engine: it owns the option objects, the two text
 * views and the open book, and answers the host's questions about pages, chapters, colours, ads
 * and speech. Most page questions branch on ShiftPageViewController.isScrollPageMode(): scroll
 * mode asks the FBReader activity or the shift controller, page mode asks primaryView. A book
 * opens through openBook, which puts a fresh ChapterCache on primaryView and queues catalog and
 * last-page tasks, and then startOpenBook. openChapter moves the view and pushes progress into the
 * Book, the launching intent and the launcher. Host messages arrive as key/value strings in
 * handleHostMessage.
 */
package app.reader.action;











import app.reader.state.ReaderUiHost;
import reader.settings.PageTurnMode;
import reader.settings.DownloadMode;
import app.reader.load.TaskDispatcher;
import app.reader.anim.ShiftPageViewController;
import app.reader.config.options.ArgbColor;
import app.reader.config.options.ThemeWallpaper;
import app.reader.config.options.IntRangeOption;
import app.reader.config.options.IntOption;
import app.reader.novel.core.menu.BookInfoHelper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.example.novelaarmerge.R;
import com.google.protobuf.UninitializedMessageException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.application.KeyBindings;
import app.reader.config.options.BooleanOption;
import app.reader.config.options.ThemeColor;
import app.reader.config.options.EnumOption;
import app.reader.config.options.LongOption;
import app.task.queue.CacheTask;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.engine.view.page.ScrollDirection;
import app.reader.settings.FooterOptions;
import app.reader.settings.HeaderOptions;
import app.reader.action.config.PageTurningOptions;
import app.voice.message.ReaderMessageHandler;
import app.novel.reader.ad.BannerAdManager;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.novel.reader.ad.AdController;
import app.reader.anim.PageListAdapter;
import app.reader.engine.base.callback.ReaderCallback;
import app.data.model.TaskRegistry;
import app.reader.load.LoadListener;
import app.reader.model.LoadState;
import app.reader.stats.ReaderLog;
import app.reader.manager.BookInfo;
import app.reader.manager.BookDetail;
import app.reader.model.ChapterList;
import app.reader.model.ChapterInfo;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import app.reader.manager.ReaderManager;
import app.reader.manager.ReaderBridge;
import app.novel.reader.DownloadHelper;
import reader.bookrepository.ReaderBookRepository;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.menu.MenuStateListener;
import app.reader.menu.OfflineEntranceRunnable;
import app.reader.menu.PayPanel;
import app.reader.menu.ReaderConstants;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.ShowDebugListener;
import app.reader.menu.UpdateVipMenuRunnable;
import reader.view.menu.listener.callback.LastPageHelper;
import app.item.BookmarkManager;
import app.item.BookmarkBuilder;
import app.item.Item;
import reader.settings.AutoSleepTimeout;
import app.reader.state.ReaderHost;
import app.util.text.builder.TextBuilder;
import app.reader.load.ChapterLoadTask;
import app.reader.load.BookInfoTask;
import app.reader.load.LoadBookTextTask;
import app.reader.load.DirectoryLoadTask;
import app.reader.model.ChapterCatalog;
import app.reader.model.ReadType;
import app.reader.textview.ReaderModel;
import app.reader.textview.ReaderProgress;
import app.reader.page.ChapterContent;
import app.reader.model.ChapterCache;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

/**
 * getChapterIndexString casts the static ReaderHost.instance to this class, so the host registered
 * there must be a BookReaderBridge for that method to work.
 */
public final class BookReaderBridge extends ReaderHost {

    /** The battery level (percent) from the last battery broadcast. */
    public int batteryLevel = 100;
    /** Whether the screen has a notch; the page margins make room for the status bar then. */
    public boolean pendingFlag;
    /** Speaks a notice to the listener during speech; set while speech plays, cleared after use. */
    public ActionCallback syncState;
    /** The chapter whose removal notice is being read aloud; -1 when none. */
    public int selectedChapter = -1;
    /** The host's ad policy for unlocked chapters (an engine ChapterAdPolicy), when the host gives one. */
    public static Object delegate;

    /**
     * Defaults for listUrl, commandUrl and commentCount until parseCommentJson replaces them with
     * the host's values.
     */
    private static final String DEFAULT_LISTENER_URL = "";
    private static final String DEFAULT_COMMAND_URL = "";
    private static final String DEFAULT_COMMENT_COUNT = "";
    /**
     * Message keys matched by the switch in handleHostMessage; a key not listed among the cases
     * there is passed on to ReaderMessageHandler.
     */
    private static final String SHOW_DEBUG = "show_debug_dialog";
    private static final String FINISH_LITE_READER = "finish_bdreader";
    private static final String FINISH_FBREADER = "finish_fbreader";
    private static final String JUMP_CHAPTER_FOR_LITE = "jump_chapter_for_lite";
    private static final String BUY_SUCCESS_REFRESH_READER = "buy_success_to_refresh_reader";
    private static final String BOOK_RECOMMEND_METADATA = "bookRecommendMetaData";
    private static final String UPDATE_VIP_MENU = "update_vip_menu";
    private static final String UPDATE_OFFLINE_ENTRANCE = "reader_update_offline_entrance";

    private static final String REQUEST_WORD_DATA = "request_word_data";
    private static final String SHOW_HYPERTEXT_AD = "show_hypertext_ad";
    private static final String AD_SHOW_STATE = "adShowState";
    private static final String RESET_AND_REPAINT = "resetAndRepaint";
    private static final String RELOAD = "reload";
    private static final String TURN_TO_NEXT_PAGE = "turn_to_next_page";
    private static final String SHOW_LAST_PAGE = "callshowlastpage";
    private static final String CLEAR_BANNER_AD = "clear_banner_ad";
    private static final String BUY7DAYS = "7daysfree";
    private static final String HIDE_CHAPTER_TAIL_AD = "HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD";
    private static final String NO_AD_CHAPTER = "HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY";
    private static final String UPDATE_AD_BITMAP = "updateAdBitmap";
    /**
     * The two keys getReaderInfo answers; every other key gives null there.
     */
    private static final String KEY_CID = "cid";
    private static final String KEY_AD_SHOWING = "is_ad_showing";
    private static final String UPDATE_CATALOG_INFO = "updateCatalogInfo";
    private static final String UPDATE_CATALOG_GROUP_INFO = "updateCatalogGroupInfo";
    private static final String UPDATE_CATALOG_GROUP_CHILD_INFO = "updateCatalogGroupChildInfo";
    private static final String UPDATE_PIRATED_READER_CACHE_INFO = "updatePiratedReaderCacheInfo";

    /**
     * Group and option names of the four stored colour profiles: the plain names serve the full
     * reader, the Lite names are read and written while an IxleTiaActivity is open.
     */
    private static final String PROFILES_OPTIONS_GROUP = "Options";
    private static final String VISIBLE_COLOR_GROUP = "Colors";
    private static final String COLOR_PROFILE_OPTION = "ColorProfile";
    private static final String LITE_COLOR_PROFILE_OPTION = "LiteColorProfile";
    private static final String COLOR_CACHED_PROFILE_OPTION = "ColorCachedProfile";
    private static final String LITE_COLOR_CACHED_PROFILE_OPTION = "LiteColorCachedProfile";

    /**
     * Not final because initOptions assigns them together with the margin options, once
     * ReaderUiHost can report display metrics and dimension resources.
     */
    public IntRangeOption spaceBetweenColumnsOption;
    public IntRangeOption footerHeightOption;
    public IntRangeOption headerHeightOption;
    /**
     * Created by initViews; openChapter, requestChapter and openBook dereference primaryView
     * without a null check, so initViews must have run before them.
     */
    public ReaderView primaryView;
    public ReaderView secondaryView;
    /** The view on screen: one of the two above. */
    public ReaderProgress currentView;
    public volatile ReaderModel readerSession;
    public Book book;
    public LoadState loadState;
    /**
     * Loaded from resources in initOptions; buildReadingInfo tests it for null before it lets an
     * empty page excerpt pass.
     */
    public String addBookmarkNotPayText;
    /**
     * Cleared by parseCommentJson each time a valid comment JSON arrives.
     */
    public boolean commentsLoaded;
    public boolean commentsEnabled;
    public ReaderCallback listener;
    /**
     * Holds the scheme getProfileCache last returned; applyColorProfile sets it to null whenever
     * the profile changes.
     */
    public ColorScheme cachedProfile;
    /**
     * Created by the four-argument openBook; addBookmark, deleteBookmark and hasBookmarkOnPage do
     * nothing while it is null.
     */
    public BookmarkManager bookmarkManager;
    public String currentSource;
    public boolean pendingUpdate;
    /** Whether a page at a chapter boundary keeps the bottom banner off (the host turns this on); off by default. */
    public boolean flipCheckEnabled;
    /** Whether the reader is closing (the lite reader clears it when it opens). */
    public boolean finishing;
    public BooleanOption twoColumnViewOption;
    public IntRangeOption leftMarginOption;
    public IntRangeOption rightMarginOption;
    public IntRangeOption topMarginOption;
    public IntRangeOption bottomMarginOption;
    /**
     * hasLoaded gates refreshPage and buildReadingInfo; openRequested makes startOpenBook act once
     * until onLoadCanceled clears it.
     */
    public boolean hasLoaded = false;
    public boolean openRequested = false;
    public String listUrl = DEFAULT_LISTENER_URL;
    public String commandUrl = DEFAULT_COMMAND_URL;
    public String commentCount = DEFAULT_COMMENT_COUNT;
    public int screenMode = 7;
    public int initialThemeIndex = -1;
    public Context appContext;
    public VoicePlayManager voicePlayManager;
    public HyperLinkTextManager hyperLinkManager;
    public final app.reader.link.LinkVisitTracker pageLoader = new app.reader.link.LinkVisitTracker();
    /**
     * Options the constructor builds from a group, a name and a default value; the other option
     * objects created there are built without being stored in a field.
     */
    public final BooleanOption enableDoubleTapOption;
    public final EnumOption<AutoSleepTimeout> screenProtectTimeOption;
    public final IntOption screenProtectCacheOption;
    public final IntOption prefetchNumberOption;
    public final BooleanOption autoSwitchModeOption;
    public final LongOption autoSwitchNightOption;
    public final LongOption autoSwitchDayOption;
    public final IntRangeOption scrollbarTypeOption;
    public final ThemeWallpaper colorProfileOption;
    public final ThemeWallpaper liteColorProfileOption;
    public final ThemeWallpaper colorCachedProfileOption;
    public final ThemeWallpaper liteColorCachedProfileOption;
    public final PageTurningOptions themeHolder;
    public final FooterOptions imageHolder;
    public final HeaderOptions keyHolder;
    public final KeyBindings keysConfig;

    /**
     * Order matters: the SQLite config and ReaderUiHost are set up before any option object is
     * built, and initOptions comes last because it reads ReaderUiHost's metrics.
     */
    public BookReaderBridge(Context context) {
        new ArrayList<>();
        // Only the application context is kept, so the bridge holds no reference to an Activity.
        appContext = context.getApplicationContext();
        // From here on every message given to TextBuilder.messageSink reaches handleHostMessage on
        // this instance; a later bridge built the same way replaces the sink.
        TextBuilder.messageSink = this::handleHostMessage;
        voicePlayManager = new VoicePlayManager(appContext);
        hyperLinkManager = new HyperLinkTextManager(appContext);
        // The SQLite-backed config and the UI host are initialised before the option objects below
        // are created.
        ZLSQLiteConfig.init(appContext);
        ReaderUiHost.init(appContext);
        new BooleanOption("LookNFeel", "AllowScreenBrightnessAdjustment", true);
        new ThemeWallpaper("TextSearch", "Pattern", "");
        new BooleanOption("KeysOptions", "UseSeparateBindings", false);
        enableDoubleTapOption =
                new BooleanOption("Options", "EnableDoubleTap", false);
        new BooleanOption("Options", "NavigateAllWords", false);
        screenProtectTimeOption = new EnumOption<>("Options", "ScreenProtectTime", AutoSleepTimeout.Minute2);
        screenProtectCacheOption = new IntOption("Options", "ScreenProtectTimeCache", 0);
        prefetchNumberOption = new IntOption("Options", "PrefetchNumber", 6);
        autoSwitchModeOption = new BooleanOption("Options", "AutoSwitchMode", false);
        // Values returned unchanged by getAutoSwitchNightTime and getAutoSwitchDayTime.
        autoSwitchNightOption = new LongOption("Options", "AutoSwitchNight", 84600000L);
        autoSwitchDayOption = new LongOption("Options", "AutoSwitchDay", 21600000L);
        new EnumOption<>("Options", "WordTappingAction", WordTapAction.startSelecting);
        new ThemeColor(
                VISIBLE_COLOR_GROUP, "ImageViewBackground", new ArgbColor(255, 255, 255, 255));
        new EnumOption<>(
                "Options", "FitImagesToScreen", ImageFitMode.covers);
        new EnumOption<>(
                "Options", "ImageTappingAction", ImageAction.openImageView);

        // Scrollbar type with bounds 0 and 3 and default 3.
        scrollbarTypeOption = new IntRangeOption(
                "Options", "ScrollbarType", 0, 3, 3);
        // All four profile options start as "simple"; getProfileName and getCurrentProfile choose
        // between the full and lite pair according to whether an IxleTiaActivity is open.
        colorProfileOption = new ThemeWallpaper(PROFILES_OPTIONS_GROUP,
                COLOR_PROFILE_OPTION, "simple");
        liteColorProfileOption = new ThemeWallpaper(PROFILES_OPTIONS_GROUP,
                LITE_COLOR_PROFILE_OPTION, "simple");
        colorCachedProfileOption = new ThemeWallpaper(PROFILES_OPTIONS_GROUP,
                COLOR_CACHED_PROFILE_OPTION, "simple");
        liteColorCachedProfileOption = new ThemeWallpaper(PROFILES_OPTIONS_GROUP,
                LITE_COLOR_CACHED_PROFILE_OPTION, "simple");
        // themeHolder carries animationOption and tapZoneOption, which setAnimationType,
        // getAnimationType and isFullScreenCurl read and write.
        themeHolder = new PageTurningOptions();
        imageHolder = new FooterOptions();
        keyHolder = new HeaderOptions();
        keysConfig = new KeyBindings("Keys");

        // Runs last, after ReaderUiHost.init, because it depends on display metrics and resources
        // from the library.
        initOptions();
    }

    /**
     * Turns the first and last cursor of the current page into "paragraph:element:char" strings,
     * e.g. paragraph 3, element 0, char 12 gives "3:0:12", and asks BookmarkManager whether the
     * current chapter has a bookmark between them. A view that is not a ReaderModel, a missing
     * cursor or a missing manager gives false.
     */
    public boolean hasBookmarkOnPage() {
        ReaderProgress view = this.currentView;
        ChapterContent start = null;
        ChapterContent end;
        int chapterIndex;
        if (view instanceof ReaderModel) {
            ReaderModel textView = (ReaderModel) view;
            chapterIndex = textView.currentPage.chapterIndex;
            start = textView.getCurrentPage().startCursor;
            end = textView.getCurrentPage().endCursor;
        } else {
            end = null;
            chapterIndex = 0;
        }
        if (start != null && end != null) {
            String startText = start.getParagraphIndex() + ":" + start.elementIndex + ":" + start.charIndex;
            String endText = end.getParagraphIndex() + ":" + end.elementIndex + ":" + end.charIndex;
            BookmarkManager manager = bookmarkManager;
            if (manager != null) {
                return manager.hasBookmark(chapterIndex, startText, endText);
            }
        }
        return false;
    }

    /**
     * Scroll mode asks the FBReader activity; page mode asks primaryView, and only after its book
     * is loaded, so a view still loading reports that there is no next page.
     */
    public boolean hasNextPage() {
        if (ShiftPageViewController.isScrollPageMode()) {
            FBReader reader = getFBReader();
            if (reader != null) {
                return reader.hasNextScrollPage();
            }
        } else {
            ReaderModel view = primaryView;
            if (view != null && view.isBookLoaded()) {
                return primaryView.canTurnPage(ChapterKeys.next);
            }
        }
        return false;
    }

    /**
     * Mirrors hasNextPage for the page before: the FBReader activity in scroll mode, a loaded
     * primaryView otherwise, false in every other case.
     */
    public boolean hasPreviousPage() {
        if (ShiftPageViewController.isScrollPageMode()) {
            final FBReader reader = getFBReader();
            if (reader != null) {
                return reader.hasPreviousScrollPage();
            }
        } else {
            ReaderModel view = primaryView;
            if (view != null && view.isBookLoaded()) {
                return primaryView.canTurnPage(ChapterKeys.previous);
            }
        }
        return false;
    }

    /**
     * Chapter list of primaryView's book model; null before openBook has set a model.
     */
    public ChapterList getCatalog() {
        ReaderModel view = primaryView;
        if (view != null) {
            ChapterCache bookModel = view.pageModel;
            if (bookModel != null) {
                return bookModel.bookDirectory;
            }
        }
        return null;
    }

    /**
     * Looks up the current profile name in the shared ColorScheme.SCHEMES map and stores a new
     * scheme on a miss, so each name maps to one scheme object while the map lives. If the map
     * itself is null, each call creates a new scheme and nothing is cached.
     */
    public ColorScheme getProfileCache() {
        final String name = getProfileName();
        HashMap<String, ColorScheme> profiles = ColorScheme.SCHEMES;
        ColorScheme profile;
        if (profiles != null && profiles.get(name) != null) {
            profile = ColorScheme.SCHEMES.get(name);
        } else {
            profile = null;
        }
        if (profile == null) {
            profile = new ColorScheme(name);
            HashMap<String, ColorScheme> cache = ColorScheme.SCHEMES;
            if (cache != null) {
                cache.put(name, profile);
            }
        }
        cachedProfile = profile;
        return cachedProfile;
    }

    /**
     * Returns the last non-dark profile that applyColorProfile remembered: the lite option while
     * an IxleTiaActivity is open, the full-reader option otherwise.
     */
    public String getCurrentProfile() {
        final ThemeWallpaper profileOption =
                (BookInfoHelper.getIxleTiaActivity() != null ? 0 : 1)
                        == 0
                        ? liteColorCachedProfileOption
                        : colorCachedProfileOption;
        return profileOption.getValue();
    }

    /**
     * Active profile name; the conditional is 0 exactly when an IxleTiaActivity exists, and then
     * the lite profile wins over the full-reader one.
     */
    public String getProfileName() {
        String name = colorProfileOption.getValue();
        return (BookInfoHelper.getIxleTiaActivity() != null ? 0 : 1) == 0
                ? liteColorProfileOption.getValue() : name;
    }

    /**
     * Start of the visible page: the first shift page's start in scroll mode, primaryView's start
     * cursor in page mode once the book is loaded, null otherwise.
     */
    public ChapterContent getCurrentPosition() {
        if (ShiftPageViewController.isScrollPageMode()) {
            FBReader fbReader = getFBReader();
            if (fbReader != null) {
                return fbReader.firstShiftPageStart();
            }
        } else {
            ReaderModel view = primaryView;
            if (view != null && view.isBookLoaded()) {
                return primaryView.getStartCursor();
            }
        }
        return null;
    }

    /**
     * Returns where the visible page ends: the first shift page's end in scroll mode,
     * primaryView's end cursor in page mode once loaded, null otherwise.
     */
    public ChapterContent getStartPosition() {
        if (ShiftPageViewController.isScrollPageMode()) {
            FBReader fbReader = getFBReader();
            if (fbReader != null) {
                return fbReader.firstShiftPageEnd();
            }
        } else {
            ReaderModel view = primaryView;
            if (view != null && view.isBookLoaded()) {
                return primaryView.getEndCursor();
            }
        }
        return null;
    }

    /**
     * Builds a BookDetail for primaryView's chapter with its id, name, extra info and source URL;
     * null without book, model or catalog, or for an index outside the catalog, e.g. index 5 in a
     * five-chapter list.
     */
    public BookDetail getCurrentPageInfo() {
        ReaderModel view = primaryView;
        if (view != null && book != null) {
            ChapterCache bookModel = view.pageModel;
            if (bookModel != null) {
                int currentPage = view.currentPage.chapterIndex;
                ChapterList catalog = bookModel.bookDirectory;
                if (catalog != null && currentPage >= 0
                        && currentPage < catalog.chapters.size()) {
                    ChapterInfo chapter = catalog.getChapter(currentPage);
                    if (chapter != null) {
                        BookDetail pageInfo = new BookDetail(chapter.chapterId, chapter.chapterName, null, chapter.extraInfo);
                        pageInfo.url = chapter.sourceUrl;
                        return pageInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gathers the reading position into an Item through BookmarkBuilder: today's date, chapter
     * title, chapter index, chapter offset, progress text and up to 80 characters of page text.
     * Each value is null-checked, then its presence bit is set together with the field.
     */
    public Item buildReadingInfo() {
        final BookmarkBuilder builder = BookmarkBuilder.create();
        ReaderModel view = primaryView;
        // Stays 1 unless the built item reports itself as not initialized further down.
        int initialized = 1;
        // Without a view, a book or hasLoaded, no field is set and the empty builder goes straight
        // to the build and the initialization check.
        if (view != null && book != null && hasLoaded) {
            final int chapterId = view.currentPage.chapterIndex;
            String chapterOffset = primaryView.getChapterOffset();
            Date date = new Date();
            Object today = date;
            String chapterContent = null;
            // Formats the date as yyyy-MM-dd; on failure a fresh formatter tries once more, and if
            // that also fails today stays null and the null check below throws.
            try {
                today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
            } catch (Exception e) {
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                today = null;
                try {
                    today = dateformat.format(date);
                } catch (Exception ex) {
                }
            }

            ReaderModel currentTextView = primaryView;
            String chapterTitle = "";
            if (currentTextView != null) {
                String text = "";
                // Copies currentPage.lines into a new list before the loop, then appends each line
                // to the running text.
                for (String element : new ArrayList<>(currentTextView.currentPage.lines)) {
                    text = TextBuilder.of(text).append(element).toString();
                }
                // Every occurrence of the text "null" is removed before the excerpt is cut.
                String cleaned = text.replace("null", "");
                // The length bounds the cut: a 200-character page gives characters 0 to 79, a
                // 30-character page all 30.
                int length = cleaned.length();
                // first 80 characters of the visible page
                chapterContent = cleaned.substring(Math.max(0, Math.min(0, length)),
                        Math.min(Math.max(0, 80), length));
            }

            // When the excerpt is empty, the book's free flag is "0" and the resource text exists,
            // the excerpt becomes the empty string, so a null excerpt doesn't make the later null
            // check throw.
            if (TextUtils.isEmpty(chapterContent)
                    && TextUtils.equals(book.getFree(), "0")
                    && addBookmarkNotPayText != null) {
                chapterContent = "";
            }

            ChapterCache bookModel = primaryView.pageModel;
            ChapterList catalog;
            String chapterProgressText;
            // Progress comes from the book model as a fraction and is printed as a percent with at
            // most one decimal, e.g. 0.4567 gives "45.7%"; a missing catalog or an index outside
            // it leaves an empty progress text and title.
            if (bookModel != null && (catalog = bookModel.bookDirectory) != null && chapterId >= 0
                    && chapterId < catalog.chapters.size()) {
                double percent = bookModel.getProgress(chapterId, chapterOffset);
                chapterProgressText = new DecimalFormat("#.#").format(percent * 100.0) + "%";
                ChapterInfo chapter = catalog.getChapter(chapterId);
                if (chapter != null) {
                    chapterTitle = chapter.chapterName;
                    String status = chapter.publicStatus;
                    // Chapter public state 2 or 3 (taken down, as the catalog marks it) replaces the captured page text with the fixed label,
                    // whatever was read from the page.
                    if ("2".equals(status) || "3".equals(status)) {
                        chapterContent = "已下架";
                    }
                }
            } else {
                chapterProgressText = "";
            }

            // A null title throws NullPointerException here instead of leaving the field unset;
            // the same rule holds for the date, offset, progress and excerpt below.
            if (chapterTitle == null)
                throw new NullPointerException();

            // Each bit marks one set field: 0x1 date, 0x2 progress text, 0x4 chapter title, 0x8
            // excerpt, 0x20 chapter index, 0x40 offset.
            builder.bitField |= 0x4;
            builder.suffix = chapterTitle;

            if (today == null)
                throw new NullPointerException();

            builder.bitField |= 0x1;
            builder.text = today;

            builder.bitField |= 0x20;
            builder.position = chapterId;

            // An offset equal to the manager's startPosition is swapped for its endPosition before
            // it is stored.
            if (chapterOffset != null && chapterOffset.equals(bookmarkManager.startPosition))
                chapterOffset = bookmarkManager.endPosition;

            if (chapterOffset == null)
                throw new NullPointerException();

            builder.bitField |= 0x40;
            builder.comment = chapterOffset;

            if (chapterProgressText == null)
                throw new NullPointerException();

            builder.bitField |= 0x2;
            builder.prefix = chapterProgressText;

            if (chapterContent == null)
                throw new NullPointerException();

            builder.bitField |= 0x8;
            builder.suffixLocation = chapterContent;
        }
        // buildPartial builds without validation, and the memoized flag is then checked by hand:
        // -1, meaning not yet known, is recorded as 1, and any value other than 1 throws
        // UninitializedMessageException.
        final Item info = builder.buildPartial();
        byte flag = info.memoizedIsInitialized;
        if (flag != -1) {
            if (flag != 1) {
                initialized = 0;
            }
        } else {
            info.memoizedIsInitialized = 1;
        }
        if (initialized == 0) {
            throw new UninitializedMessageException(info);
        }
        return info;
    }

    /**
     * Casts currentView, which initViews sets to primaryView; any other ReaderProgress stored
     * there would make the cast fail.
     */
    public ReaderView getCurrentView() {
        return (ReaderView) currentView;
    }

    /**
     * Builds the layout options that depend on screen metrics and dimension resources, so
     * ReaderUiHost.mInstance must already exist, which the constructor ensures by calling
     * ReaderUiHost.init first.
     */
    public final void initOptions() {
        final ReaderUiHost lib = ReaderUiHost.mInstance;

        final int diagonal = lib.getDisplayDPI();
        final int pixelWidth = lib.getPixelWidth();
        final int pixelHeight = lib.getPixelHeight();
        // Column spacing is the smaller of DPI/5 and the shorter screen side/30; at 480 dpi on
        // 1080×2340 pixels that is min(96, 36) = 36, and the option default becomes 108.
        final int columnSpace = Math.min(diagonal / 5, Math.min(pixelWidth, pixelHeight) / 30);
        twoColumnViewOption = new BooleanOption(
                "Options", "TwoColumnView", false);
        spaceBetweenColumnsOption = new IntRangeOption(
                "Options", "SpaceBetweenColumns", 0, 300, columnSpace * 3);
        // Each margin or bar height has a dimension resource as default and twice a dimension
        // resource as upper bound, with 0 as lower bound.
        leftMarginOption = new IntRangeOption(
                "Options", "LeftMargin", 0, lib.getDimensionPixelSize(R.dimen.dimen_20dp) * 2, lib.getDimensionPixelSize(R.dimen.dimen_20dp));
        rightMarginOption = new IntRangeOption(
                "Options", "RightMargin", 0, lib.getDimensionPixelSize(R.dimen.dimen_20dp) * 2, lib.getDimensionPixelSize(R.dimen.dimen_20dp));
        topMarginOption = new IntRangeOption(
                "Options", "TopMargin", 0, lib.getDimensionPixelSize(R.dimen.dimen_12dp) * 2, lib.getDimensionPixelSize(R.dimen.dimen_12dp));
        bottomMarginOption = new IntRangeOption(
                "Options", "BottomMargin", 0, lib.getDimensionPixelSize(R.dimen.dimen_7dp) * 2, lib.getDimensionPixelSize(R.dimen.dimen_7dp));
        footerHeightOption = new IntRangeOption(
                "Options", "FooterHeight", 0, lib.getDimensionPixelSize(R.dimen.dimen_24dp) * 2, lib.getDimensionPixelSize(R.dimen.dimen_24dp));
        headerHeightOption = new IntRangeOption(
                "Options", "HeaderHeight", 0, lib.getDimensionPixelSize(R.dimen.dimen_28dp) * 2, lib.getDimensionPixelSize(R.dimen.dimen_34dp));
        // Read by buildReadingInfo when deciding whether an empty excerpt is allowed.
        addBookmarkNotPayText = lib.getResourceString(R.string.bdreader_add_bookmark_not_pay);
    }

    /**
     * Creates each view only when it is missing, so repeated calls keep the existing views, then
     * makes primaryView current and resets and repaints the widget.
     */
    public void initViews() {
        if (primaryView == null) {
            primaryView = new ReaderView(this);
        }

        if (secondaryView == null) {
            secondaryView = new ReaderView(this);
        }

        ReaderView view = primaryView;
        if (view != null) {
            currentView = view;
            onViewChanged();
        }
    }

    /**
     * Both checks the host makes before a page turn go to the same readiness test.
     */
    @Override
    public boolean checkState(int accessType, boolean force) {
        return isReady();
    }

    /**
     * True once a book is loaded: the FBReader activity answers in scroll mode, primaryView
     * otherwise; false when neither is present.
     */
    public boolean isReady() {
        if (ShiftPageViewController.isScrollPageMode()) {
            final FBReader reader = getFBReader();
            if (reader != null) {
                return reader.hasBook();
            }
        } else {
            ReaderModel view = primaryView;
            if (view != null) {
                return view.isBookLoaded();
            }
        }
        return false;
    }

    /**
     * Asks the launcher whether it holds the book's current chapter. The chapter string may
     * contain "|"; the part after the first one is sent, e.g. "a|b|c" sends "b". A null book or
     * missing launcher gives false.
     */
    public final boolean hasChapterRecord(Book book) {
        boolean result = false;
        if (book == null) {
            return false;
        }
        ReaderBridge launcher = ReaderManager.getInstance(appContext).launcher;
        if (launcher != null) {
            String chapterId = BookInfoHelper.chapterIndexToString(book.getChapterIndex());
            if (!TextUtils.isEmpty(chapterId)) {
                String[] parts = chapterId.split("\\u007C");
                if (parts.length > 1) {
                    chapterId = parts[1];
                }
            }
            result = launcher.checkChapter(book.getNovelId(), chapterId);
        }
        return result;
    }

    /**
     * Written to the default SharedPreferences with apply(), which returns before the write
     * reaches disk; isSysBrightness reads the same key, defaulting to true.
     */
    public void setSysBrightness(boolean isSys) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        editor.putBoolean("BDREADER_IS_SYS_BRIGHTNESS", isSys);
        editor.apply();
    }

    /**
     * Reopens primaryView's chapter at its current offset, which also redoes the progress
     * bookkeeping in openChapter; nothing happens until a book is set and hasLoaded is true.
     */
    public void refreshPage() {
        ReaderModel view = primaryView;
        if (view != null && book != null && hasLoaded) {
            openChapter(view.currentPage.chapterIndex, primaryView.getChapterOffset());
        }
    }

    /**
     * Missing keys become empty strings through optString; invalid JSON is logged and leaves all
     * three fields and commentsLoaded as they were, since the parse fails before any assignment.
     */
    public void parseCommentJson(String json) {
        try {
            final JSONObject wrapper = new JSONObject(json);
            listUrl = wrapper.optString("list_url");
            commandUrl = wrapper.optString("command_url");
            commentCount = wrapper.optString("comment_count");
            commentsLoaded = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In scroll mode with a shift controller, its progress is stored and the method returns; in
     * any other case refreshPage records the position through openChapter.
     */
    public void handleTapPageFlip() {
        if (ShiftPageViewController.isScrollPageMode() && ShiftPageViewController.isScrollPageMode()) {
            ZLAndroidWidget widget = (ZLAndroidWidget) getPageController();
            if (widget != null) {
                ShiftPageViewController ctrl = widget.getShiftViewController();
                if (ctrl != null) {
                    ctrl.storeProgress();
                    return;
                }
            }
        }

        refreshPage();
    }

    @Override
    public int getCurrentChapterIndex() {
        // Scroll mode asks the shift controller, page mode asks currentView for the index at
        // ChapterKeys.current; 0 is returned when neither answers, the same value as the first
        // chapter.
        if (ShiftPageViewController.isScrollPageMode()) {
            ZLAndroidWidget widget = (ZLAndroidWidget) getPageController();
            if (widget != null) {
                ShiftPageViewController ctrl = widget.getShiftViewController();
                if (ctrl != null && ShiftPageViewController.isScrollPageMode()) {
                    return ctrl.getCurrentChapterIndex();
                }
            }
        } else {
            ReaderProgress view = currentView;
            if (view != null) {
                return view.getIndex(ChapterKeys.current);
            }
        }
        return 0;
    }

    @Override
    public String getChapterIndexString() {
        // Reads the static ReaderHost.instance rather than this object; the empty string comes
        // back when there is no host or no primaryView.
        BookReaderBridge host = (BookReaderBridge) ReaderHost.instance;
        if (host != null) {
            ReaderModel view = host.primaryView;
            if (view != null) {
                return BookInfoHelper.chapterIndexToString(view.currentPage.chapterIndex);
            }
        }
        return "";
    }

    @Override
    public boolean isSysBrightness() {
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getBoolean("BDREADER_IS_SYS_BRIGHTNESS", true);
    }

    @Override
    public void switchToDayMode() {
        // Acts only while the night profile is active. The remembered day profile is restored by
        // running the action registered under the same name; a name outside the five listed falls
        // back to "simple".
        if ("defaultDark".equals(colorProfileOption.getValue())) {
            final String profile = colorCachedProfileOption.getValue();
            Action o;
            Object[] oo;

            if ("parchment".equals(profile)) {
                oo = new Object[] {"parchment"};
                o = actions.get("parchment");
            } else if ("memory".equals(profile)) {
                oo = new Object[] {"memory"};
                o = actions.get("memory");
            } else if ("eye_friendly".equals(profile)) {
                oo = new Object[] {"eye_friendly"};
                o = actions.get("eye_friendly");
            } else if ("darkyellow".equals(profile)) {
                oo = new Object[] {"darkyellow"};
                o = actions.get("darkyellow");
            } else if ("gray".equals(profile)) {
                oo = new Object[] {"gray"};
                o = actions.get("gray");
            } else {
                oo = new Object[] {"simple"};
                o = actions.get("simple");
            }

            // The action runs only when registered and enabled; otherwise the profile stays dark,
            // though scroll mode still redraws the shift pages.
            if (o != null)
                if (o.isEnabled()) {
                    o.execute(oo);
                }

            if (ShiftPageViewController.isScrollPageMode()) {
                ShiftPageViewController ctrl = BookInfoHelper.getShiftViewController();
                if (ctrl != null) {
                    ctrl.redrawPages();
                }
            }

        }
    }

    @Override
    public void switchToNightMode() {
        // Acts only when the profile isn't already dark: runs the "night" action with
        // "defaultDark" as argument if it exists and is enabled, then redraws shift pages in
        // scroll mode.
        if (!"defaultDark".equals(colorProfileOption.getValue())) {
            final Object[] oo = new Object[] {"defaultDark"};
            Action o = actions.get("night");
            if (o != null)
                if (o.isEnabled()) {
                    o.execute(oo);
                }

            if (ShiftPageViewController.isScrollPageMode()) {
                ShiftPageViewController ctrl = BookInfoHelper.getShiftViewController();
                if (ctrl != null) {
                    ctrl.redrawPages();
                }
            }
        }
    }

    public ChapterCache getBookModel() {
        ReaderModel view = primaryView;
        if (view != null) {
            return view.pageModel;
        }
        return null;
    }

    /**
     * Same flow as handleTapPageFlip: store the shift controller's progress in scroll mode, else
     * refresh through refreshPage.
     */
    @Override
    public void handlePageFlip() {
        if (ShiftPageViewController.isScrollPageMode() && ShiftPageViewController.isScrollPageMode()) {
            ZLAndroidWidget widget = (ZLAndroidWidget) getPageController();
            if (widget != null) {
                ShiftPageViewController ctrl = widget.getShiftViewController();
                if (ctrl != null) {
                    ctrl.storeProgress();
                    return;
                }
            }
        }
        refreshPage();
    }

    @Override
    public String getReaderInfo(String key) {
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case KEY_AD_SHOWING: {
                    boolean ad = false;
                    // Scroll mode scans the list rows on screen and reports an ad if any row's
                    // item is an AD page; first visible position 10 with 3 children checks items
                    // 10, 11 and 12.
                    if (ShiftPageViewController.isScrollPageMode()) {
                        ShiftPageViewController ctrl = BookInfoHelper.getShiftViewController();
                        if (ctrl != null &&
                                ctrl.listView != null &&
                                ctrl.pageAdapter != null &&
                                BookInfoHelper.getShiftViewController() != null) {
                            int firstIndex = ctrl.listView.getFirstVisiblePosition();
                            int visibleCount = ctrl.listView.getChildCount();
                            for (int index = 0; index < visibleCount; index++) {
                                PageItem pageModel = ctrl.pageAdapter.getItem(firstIndex + index);
                                if (pageModel != null && pageModel.type == PageItemType.AD) {
                                    ad = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        // Page mode counts ad state 0 as showing.
                        ad = AdController.getInstance().adShowState == 0;
                    }
                    return ad ? "1" : "0";
                }
                case KEY_CID: {
                    ChapterCache bookModel = BookInfoHelper.getCurrentBookModel() != null ? BookInfoHelper.getCurrentBookModel().pageModel : null;
                    if (bookModel != null) {
                        ChapterList catalog = bookModel.bookDirectory;
                        if (catalog != null) {
                            int currentPageIndex;
                            // The chapter index comes from the shift controller in scroll mode,
                            // from the current book model's page otherwise.
                            if (ShiftPageViewController.isScrollPageMode() && BookInfoHelper.getShiftViewController() != null) {
                                currentPageIndex = BookInfoHelper.getShiftViewController().getCurrentChapterIndex();
                            } else {
                                ReaderModel view = BookInfoHelper.getCurrentBookModel();
                                if (view == null) return null;
                                PageItem pageModel = view.getCurrentPage();
                                if (pageModel == null) return null;
                                currentPageIndex = pageModel.chapterIndex;
                            }
                            ChapterInfo chapter = catalog.getChapter(currentPageIndex);
                            if (chapter != null) {
                                // A chapter without its own id falls back to the cid query
                                // parameter of its source URL.
                                return !TextUtils.isEmpty(chapter.chapterId) ? chapter.chapterId : BookInfoHelper.getUrlParam(chapter.sourceUrl, "cid");
                            }
                        }
                    }
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Brings the reader's page back to the front when another page covers it (speech can reach a
     * paid chapter while the player page is on top), so the pay view is seen.
     */
    public void openReaderActivity() {
        ReaderUiHost host = ReaderUiHost.mInstance;
        Activity activity = host != null ? host.getActivity() : null;
        if (activity instanceof FBReader && !((FBReader) activity).resumed && appContext != null) {
            Intent intent = new Intent(appContext, activity.getClass());
            // NEW_TASK is required when starting from the application context, and
            // REORDER_TO_FRONT brings an existing instance of the activity forward instead of
            // creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(intent);
        }
    }

    /** The reader's "next chapter" action (key next_paragraph): the next chapter opens at its start. */
    public void onReaderAction() {
        // joinKey(0, 0, 0) is the start of the chapter. On the last chapter the index passed is
        // one past the catalog, so openChapter moves the view but skips the progress update.
        openChapter(getCurrentChapterIndex() + 1, ChapterCache.joinKey(0, 0, 0));
    }

    /**
     * The primary view is moved first, then, in shift mode, the list adapter. Progress and the
     * launching intent are updated only for an index inside the catalog.
     */
    public void openChapter(int chapterIndex, String chapterOffset) {
        // Moves primaryView first; the progress branch below also needs book to be set, since it
        // calls book.createBookInfo() without a check.
        primaryView.gotoChapter(chapterIndex, chapterOffset);
        ZLAndroidWidget widget = (ZLAndroidWidget) getPageController();
        String title = null;
        ShiftPageViewController shiftViewController;
        if (widget != null) {
            shiftViewController = widget.getShiftViewController();
        } else {
            shiftViewController = null;
        }
        if (shiftViewController != null) {
            PageListAdapter adapter = shiftViewController.pageAdapter;
            if (adapter != null) {
                // The shift list's adapter records the same chapter and offset, so scroll mode
                // follows the jump.
                adapter.recordCurrentPosition(chapterIndex, chapterOffset);
            }
        }
        ChapterCache bookModel = primaryView.pageModel;
        if (bookModel != null) {
            ChapterList catalog = bookModel.bookDirectory;
            if (catalog != null && chapterIndex >= 0 && chapterIndex < catalog.chapters.size()) {
                // Progress is computed only for an index inside the catalog; an index of -1 or
                // equal to the chapter count skips every update below.
                float progress = bookModel.getProgress(chapterIndex, chapterOffset);
                ChapterInfo chapter = catalog.getChapter(chapterIndex);
                int sizeOfTextBefore = 0;
                if (chapter != null) {
                    title = chapter.chapterName;
                    // The text length before the page is read after gotoChapter, so it reflects
                    // the page the view has just moved to.
                    sizeOfTextBefore = textBefore(chapterIndex);
                }
                BookInfo info = book.createBookInfo();
                info.chapterIndex = chapterIndex;
                info.chapterOffset = chapterOffset;
                info.progress = progress;
                info.chapterTitle = title;
                info.sizeOfTextBefore = sizeOfTextBefore;
                // Progress and index are stored both as numbers and as formatted text in the same
                // BookInfo.
                info.progressText = BookInfoHelper.formatProgress(info.progress, info.chapterIndex);
                info.chapterIndexText = BookInfoHelper.chapterIndexToString(info.chapterIndex);
                ReaderUiHost library = ReaderUiHost.mInstance;
                if (library != null) {
                    Activity activity = library.getActivity();
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            String action = intent.getAction();
                            // keep the latest progress on the launching intent so a restart reopens it
                            if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)
                                    || "com.baidu.searchbox.reader.action.VIEW".equals(action)) {
                                // The JSON-view action is rewritten to the plain view action at
                                // the same time as the updated book_info extra is put on the
                                // intent.
                                intent.setAction("com.baidu.searchbox.reader.action.VIEW");
                                intent.putExtra("book_info", info);
                            }
                        }
                    }
                }
                // The Book's own chapter index and offset are kept in step with the view.
                book.setChapterIndex(chapterIndex);
                book.setChapterOffset(chapterOffset);
                ReaderBridge launcher = ReaderManager.getInstance(appContext).launcher;
                if (launcher != null) {
                    launcher.onReadingProgress(info);
                }
                // Records the cache name of the chapter now open; when the chapter is missing, the
                // digest is taken of the empty string.
                TaskRegistry.lastChapterKey = CacheTask.buildOutputName(book.getReadType(), book.getNovelId(), chapterIndex,
                        CacheTask.digest(chapter != null ? chapter.chapterId : ""));
            }
        }
    }

    /**
     * Any name other than "defaultDark" is also remembered as the cached day profile, which
     * switchToDayMode and updateNightMode restore later.
     */
    public void applyColorProfile(String name) {
        if (!"defaultDark".equals(name)) {
            final ThemeWallpaper cacheProfileOption =
                    (BookInfoHelper.getIxleTiaActivity() != null ? 0 : 1)
                            == 0
                            ? liteColorCachedProfileOption
                            : colorCachedProfileOption;
            cacheProfileOption.setValue(name);
        }

        // The lite reader sets only its own profile. The full reader sets its own and makes the
        // lite profile dark too when going dark, else the lite reader's cached day profile; e.g.
        // "gray" sets both full options to "gray" and the lite profile to its cached value.
        if ((BookInfoHelper.getIxleTiaActivity() != null ? 0 : 1) == 0) {
            liteColorProfileOption.setValue(name);
        } else {
            colorProfileOption.setValue(name);
            liteColorProfileOption.setValue("defaultDark".equals(name)
                    ? name
                    : liteColorCachedProfileOption.getValue());
        }
        // Clearing the cached scheme makes the next colour lookup go through getProfileCache with
        // the new name.
        cachedProfile = null;
    }

    @Override
    public void requestChapter(int chapter) {
        Book book = this.book;
        ReaderModel view = getCurrentView();
        int chapterIndex = primaryView.currentPage.chapterIndex;
        TaskDispatcher taskManager = TaskRegistry.getPageHelper(appContext);
        ChapterLoadTask task = new ChapterLoadTask(appContext,
                CacheTask.buildKey(book.getNovelId(), chapter, book.getReadType(), 3), book, chapter, 2,
                view.pageModel, new ChapterChangeListener(this, chapterIndex));
        taskManager.dispatch(1, book.getNovelId(), DownloadMode.ONLINEIMMEDIATELY, task, false);
    }

    @Override
    public void onPayStateChanged(int type, int position) {
        final ReaderUiHost library = ReaderUiHost.mInstance;
        if (library != null && library.getActivity() != null) {
            ZLAndroidWidget widget = library.getWidget();
            if (widget == null)
                return;

            PayPanel previewController = widget.getPayPreviewController();
            if (previewController != null) {
                boolean needlogin = (type == 3 || type == 1);

                if (previewController.pageIndexes == null) {
                    previewController.pageIndexes = new ArrayList<>();
                }

                if (needlogin)
                    previewController.pageIndexes.add(Integer.valueOf(position));

                switch (type) {
                    case 1:
                    case 3: {
                        previewController.hide();
                        MenuStateListener stateListener = previewController.payPresenter;
                        if (stateListener != null)
                            stateListener.onMenuHide();
                        break;
                    }
                    case 2:
                        if (previewController.item != null) {
                            previewController.hide();
                            previewController.showPay(previewController.item);
                        }
                        break;
                }

                // Afterwards page mode repaints the widget with type 2, while scroll mode reloads
                // the chapter from its start.
                boolean pagemode = ShiftPageViewController.isScrollPageMode();
                ReaderHost host = ReaderHost.instance;
                if (host != null) {
                    if (!pagemode) {
                        host.repaintWidget(2);
                    } else {
                        ShiftPageViewController shiftctrl = BookInfoHelper.getShiftViewController();
                        if (shiftctrl != null) {
                            ChapterCache bookModel = BookInfoHelper.getCurrentBookModel() != null ? BookInfoHelper.getCurrentBookModel().pageModel : null;
                            if (bookModel != null) {
                                // The chapter is marked PREPARING before it is requested again,
                                // and then the adapter, page and chapter are all moved to its
                                // first character.
                                bookModel.setStyle(position, 1, LoadState.PREPARING);
                            }
                            host.requestChapter(position);
                            String curlposition = ChapterCache.joinKey(0, 0, 0);
                            PageListAdapter movement = shiftctrl.pageAdapter;
                            if (movement != null) {
                                movement.recordCurrentPosition(position, curlposition);
                            }
                            shiftctrl.preparePage(position, curlposition);
                            shiftctrl.prepareChapter(position, curlposition);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handleHostMessage(String key, String value) {
        switch (key) {
            // Forces a full redraw of the pages on screen: reset and repaint on the shift
            // controller in scroll mode, on the page widget otherwise.
            case BUY7DAYS: {
                if (ShiftPageViewController.isScrollPageMode()) {
                    final ShiftPageViewController ctrl = BookInfoHelper.getShiftViewController();
                    if (ctrl != null) {
                        ctrl.resetAndRepaintPage();
                    }
                } else {
                    final ZLAndroidWidget widget = BookInfoHelper.getReaderWidget();
                    if (widget != null) {
                        widget.reset();
                        widget.requestRepaint();
                    }
                }
                break;
            }
            case RELOAD: {
                FBReader fbReader = BookInfoHelper.getReader();
                if (fbReader != null) {
                    fbReader.La();
                    fbReader.Ha();
                }
                break;
            }
            case SHOW_LAST_PAGE:
                LastPageHelper.showPendingLastPage();
                break;
            case AD_SHOW_STATE:
                // In scroll mode value is a chapter position, and no ad page is inserted for the
                // catalog's last chapter, e.g. with 10 chapters position 9 is skipped; bad values
                // are logged.
                if (ShiftPageViewController.isScrollPageMode()) {
                    try {
                        int position = Integer.parseInt(value);
                        ShiftPageViewController ctrl = BookInfoHelper.getShiftViewController();
                        if (ctrl != null && ctrl.pageAdapter != null) {
                            Log.e("adinside", "insertChapterAd");
                            ChapterList catalog = BookInfoHelper.getCatalog();
                            if (catalog != null && position != catalog.chapters.size() - 1) {
                                ctrl.pageAdapter.insertAdPageForChapter(position);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // In page mode value is the new ad state handed to AdController; a
                        // non-numeric value is logged and ignored.
                        int state = Integer.parseInt(value);
                        ReaderLog.debug("adInside", "s5 : host notify ad show State：0-show 1-to 2-from 3-hide " + state);
                        AdController.getInstance().requestUpdateAdShowState(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case HIDE_CHAPTER_TAIL_AD:
            case NO_AD_CHAPTER:
                // Both keys pass state 3 to the chapter-tail ad, the value the log text in
                // AD_SHOW_STATE labels as hide.
                ChapterTailAdHolder.getInstance().requestUpdateAdShowState(3);
                break;
            case UPDATE_AD_BITMAP:
                AdController.getInstance().refreshAdBitmap();
                break;
            case CLEAR_BANNER_AD:
                if (ShiftPageViewController.isScrollPageMode()) {
                    // Scroll mode sets the static TTS pause flag and passes state 3 to the banner
                    // manager; page mode repaints the widget with type 2 instead.
                    ShiftPageViewController.sTtsPaused = true;
                    BannerAdManager.getInstance().requestUpdateAdShowState(3);
                } else {
                    BookReaderBridge holder = BookInfoHelper.getReaderController();
                    if (holder != null) {
                        holder.repaintWidget(2);
                    }
                }
                break;
            case TURN_TO_NEXT_PAGE:
                BookInfoHelper.goToNextPage();
                break;
            case RESET_AND_REPAINT:
                BookInfoHelper.resetAndRepaint(false);
                break;
            case UPDATE_CATALOG_INFO:
                try {
                    // Merges a JSON array of {url, title} chapters into the secondary directory. A
                    // null value instead marks that directory loaded and tells the lite activity
                    // with a null list and true; an empty chapter list leaves everything as it is.
                    ChapterList chapterExtra = ReaderBookRepository.getInstance().modelList.secondaryDirectory;
                    ChapterList catalog = ReaderBookRepository.getInstance().modelList.bookDirectory;
                    if (chapterExtra == null) {
                        break;
                    }
                    List<ChapterInfo> arrayList = null;
                    if (value == null) {
                        chapterExtra.loaded = true;
                        if (BookInfoHelper.getIxleTiaActivity() != null) {
                            BookInfoHelper.getIxleTiaActivity().onChaptersLoaded((List) null, true);
                        }
                        break;
                    }
                    List<ChapterInfo> fullCatalogList = chapterExtra.chapters;
                    if (fullCatalogList == null || fullCatalogList.size() == 0) {
                        break;
                    }

                    if (catalog != null) {
                        arrayList = catalog.chapters;
                    }
                    JSONArray result = new JSONArray(value);
                    List<String> chapterTitles = new ArrayList<>();
                    // new chapters first fill empty placeholder entries, then get appended
                    boolean is_first_page = true;
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject chapterObject = result.getJSONObject(i);
                        if (chapterObject != null) {
                            String cid = chapterObject.getString("url");
                            String title = chapterObject.getString("title");
                            // New chapters are checked only against the list's first entry: an
                            // item whose url equals that entry's id is skipped, anything else is
                            // treated as new.
                            ChapterInfo catalogItem = fullCatalogList.get(0);
                            if (TextUtils.isEmpty(catalogItem.chapterId) ||
                                    !cid.equals(catalogItem.chapterId)) {
                                ChapterInfo newItem;
                                // While is_first_page holds, each new item fills the first entry
                                // with an empty id; once none is left it is appended to both lists
                                // and the flag drops. With [A, blank, blank] and items x, y, z, x
                                // and y fill the blanks and z is appended.
                                if (is_first_page) {
                                    boolean foundFirst = false;
                                    for (int j = 0; j < fullCatalogList.size(); j++) {
                                        newItem = fullCatalogList.get(j);
                                        if (TextUtils.isEmpty(newItem.chapterId)) {
                                            newItem.chapterId = cid;
                                            newItem.chapterName = title;
                                            foundFirst = true;
                                            break;
                                        }
                                    }
                                    if (!foundFirst) {
                                        newItem = new ChapterInfo(false);
                                        newItem.chapterId = cid;
                                        newItem.chapterName = title;
                                        fullCatalogList.add(newItem);
                                        if (arrayList != null) {
                                            arrayList.add(newItem);
                                        }
                                        is_first_page = false;
                                    }
                                } else {
                                    newItem = new ChapterInfo(false);
                                    newItem.chapterId = cid;
                                    newItem.chapterName = title;
                                    fullCatalogList.add(newItem);
                                    if (arrayList != null) {
                                        arrayList.add(newItem);
                                    }
                                }
                                // Titles of all new items go to the lite activity with the false
                                // flag.
                                chapterTitles.add(title);
                            }
                        }
                    }
                    if (BookInfoHelper.getIxleTiaActivity() != null) {
                        BookInfoHelper.getIxleTiaActivity().onChaptersLoaded(chapterTitles, false);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                break;
            case UPDATE_CATALOG_GROUP_INFO:
                try {
                    // Replaces the groups with one ChapterCatalog per {url, title}, url becoming
                    // the group id, and sets groupType 2; a JSON error leaves entries untouched
                    // because the list is assigned after the loop.
                    ChapterList chapterExtra = ReaderBookRepository.getInstance().modelList.secondaryDirectory;
                    if (chapterExtra == null || value == null) {
                        break;
                    }

                    List<ChapterCatalog> list = new ArrayList<>();
                    JSONArray rootArray = new JSONArray(value);
                    for (int i = 0; i < rootArray.length(); i++) {
                        JSONObject object = rootArray.getJSONObject(i);
                        if (object != null) {
                            String url = object.getString("url");
                            String title = object.getString("title");

                            ChapterCatalog catalogGroup = new ChapterCatalog();
                            catalogGroup.name = title;
                            catalogGroup.id = url;

                            list.add(catalogGroup);
                        }
                    }

                    chapterExtra.entries = list;
                    chapterExtra.groupType = 2;
                    if (BookInfoHelper.getIxleTiaActivity() != null) {
                        BookInfoHelper.getIxleTiaActivity().onCatalogGroupsUpdated();
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                break;
            case UPDATE_CATALOG_GROUP_CHILD_INFO:
                if (value == null) {
                    break;
                }
                try {
                    // value holds menuUrl and catalogList; the first group whose id equals menuUrl
                    // gets its children, and each child fills the next chapter entry with an empty
                    // id or is dropped when none is left.
                    JSONObject object = new JSONObject(value);
                    String groupUrl = object.optString("menuUrl");
                    JSONArray rootArray = object.getJSONArray("catalogList");

                    ChapterList chapterExtra = ReaderBookRepository.getInstance().modelList.secondaryDirectory;
                    if (chapterExtra == null || rootArray == null || groupUrl == null) {
                        break;
                    }

                    List<ChapterCatalog> list = chapterExtra.entries;
                    if (list == null) {
                        break;
                    }

                    List<ChapterInfo> fullCatalogList = chapterExtra.chapters;
                    if (fullCatalogList == null || fullCatalogList.size() == 0) {
                        break;
                    }

                    for (ChapterCatalog chapterGroup : list) {
                        if (groupUrl.equals(chapterGroup.id)) {
                            List<ChapterInfo> childList = new ArrayList<>();
                            for (int i = 0; i < rootArray.length(); i++) {
                                JSONObject childObject = rootArray.getJSONObject(i);
                                if (childObject != null) {
                                    String cid = childObject.getString("url");
                                    String title = childObject.getString("title");
                                    for (int j = 0; j < fullCatalogList.size(); j++) {
                                        ChapterInfo newItem = fullCatalogList.get(j);
                                        if (TextUtils.isEmpty(newItem.chapterId)) {
                                            newItem.chapterId = cid;
                                            newItem.chapterName = title;
                                            childList.add(newItem);
                                            break;
                                        }
                                    }
                                }
                            }
                            chapterGroup.setChapters(childList);
                            break;
                        }
                    }
                    if (BookInfoHelper.getIxleTiaActivity() != null) {
                        BookInfoHelper.getIxleTiaActivity().onCatalogGroupsUpdated();
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }

                break;
            case UPDATE_PIRATED_READER_CACHE_INFO:
                try {
                    // dataType 0, 1 and 2 choose the book, catalog or content cache, and other
                    // types are ignored; a null or malformed value is caught and logged.
                    JSONObject object = new JSONObject(value);
                    int type = object.optInt("dataType");
                    String cacheData = object.optString("cacheData");
                    switch (type) {
                        case 0:
                            BookInfoHelper.savePiratedBookCache(cacheData);
                            break;
                        case 1:
                            BookInfoHelper.savePiratedCatalogCache(cacheData);
                            break;
                        case 2:
                            BookInfoHelper.savePiratedContentCache(cacheData);
                            break;
                    }
                } catch (Exception e5) {
                    Log.e("ReaderUtility", e5.toString());
                }
                break;
            case SHOW_DEBUG: {
                if (BookInfoHelper.getIxleTiaActivity() == null) {
                    break;
                }
                // The debug dialog needs the lite activity as its context and shows value as its
                // message.
                AlertDialog.Builder builder = new AlertDialog.Builder(BookInfoHelper.getIxleTiaActivity());
                builder.setTitle("Transmessage").setMessage(value);
                builder.setPositiveButton("关闭", new ShowDebugListener());
                builder.show();
                break;
            }
            case FINISH_LITE_READER: {
                IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
                if (activity != null) {
                    activity.finishReader();
                }
                break;
            }
            case FINISH_FBREADER: {
                FBReader fBReader = BookInfoHelper.getReader();
                if (fBReader != null) {
                    fBReader.finish();
                }
                break;
            }
            case JUMP_CHAPTER_FOR_LITE: {
                IxleTiaActivity reader = BookInfoHelper.getIxleTiaActivity();
                if (reader != null) {
                    // the cloud-progress guide sends {lastReadChapterId, lastReadChapterIndex, chapterProgress}
                    try {
                        // Only lastReadChapterIndex is read; a missing field or invalid JSON is
                        // logged and no jump happens.
                        IxleTiaActivity.jumpToChapter(reader, new JSONObject(value).getInt("lastReadChapterIndex"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case BUY_SUCCESS_REFRESH_READER: {
                FBReader fbReader = BookInfoHelper.getReader();
                if (fbReader != null) {
                    fbReader.refreshAfterPurchase();
                }
                break;
            }
            case BOOK_RECOMMEND_METADATA: {
                IxleTiaActivity readerActivity = BookInfoHelper.getIxleTiaActivity();
                if (readerActivity != null) {
                    readerActivity.updateAdFrequency(value);
                }
                break;
            }
            case UPDATE_VIP_MENU: {
                Activity bdreaderActivity = BookInfoHelper.getReader();
                if (bdreaderActivity == null) {
                    break;
                }
                ReaderMenuController mMenuController = BookInfoHelper.getMenuController();
                // The menu controller is read on the calling thread and the VIP menu update then
                // runs on the FBReader activity's UI thread.
                bdreaderActivity.runOnUiThread(new UpdateVipMenuRunnable(mMenuController));
                break;
            }
            case REQUEST_WORD_DATA:
                // The words are cleared before parsing, so malformed JSON or a page_limit that
                // isn't an integer leaves the list empty; maxCount changes only when page_limit
                // parses.
                HyperLinkTextManager.words.clear();
                try {
                    JSONObject wordsObj = new JSONObject(value);
                    HyperLinkTextManager.maxCount = Integer.parseInt(wordsObj.optString("page_limit"));
                    JSONArray array = wordsObj.optJSONArray("list");
                    if (array != null) {
                        int size = array.length();
                        List<String> wordsList = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            wordsList.add(array.optString(i));
                        }
                        HyperLinkTextManager.words.addAll(wordsList);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                break;
            case SHOW_HYPERTEXT_AD:
                HyperLinkTextManager.setEnabledFromString(value);
                break;
            case UPDATE_OFFLINE_ENTRANCE: {
                Activity bdActivity = BookInfoHelper.getReader();
                if (bdActivity == null) {
                    break;
                }
                ReaderMenuController menuController = BookInfoHelper.getMenuController();
                // Same pattern as UPDATE_VIP_MENU: the controller is read here, the offline
                // entrance is updated on the UI thread.
                bdActivity.runOnUiThread(new OfflineEntranceRunnable(menuController));
                break;
            }
            default:
                ReaderMessageHandler.getInstance().handleMessage(key, value);
                break;
        }
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        ZLAndroidWidget widget = BookInfoHelper.getReaderWidget();
        return widget != null ? widget.onTouchEvent(event) : false;
    }

    /**
     * Synchronized together with startOpenBook. The old model is detached and primaryView cleared
     * before this.book changes; a new ChapterCache with language "zh" is then installed, and with
     * an activity present the catalog load, repaint and last-page request follow in that order.
     */
    public synchronized void openBook(Book book, LoadListener loadListener, boolean checkpreload,
                                      boolean israr, DownloadHelper downloadHelper) {
        if (book == null)
            return;

        primaryView.setModel((ChapterCache) null);
        primaryView.clear();

        this.book = book;

        String novelId = book.getNovelId();
        ChapterCache bdBook = new ChapterCache(novelId, "zh", book.getReadType());
        primaryView.setModel(bdBook);

        ReaderUiHost libraryImp = ReaderUiHost.mInstance;
        if (libraryImp != null && libraryImp.getActivity() != null) {
            requestCatalogData(libraryImp.getActivity(), book.getNovelId(), book, bdBook);
            onViewChanged();
            requestLastPageData(libraryImp.getActivity(), book.getNovelId(), book);
        }
    }

    /**
     * Queues a BookInfoTask under LAST_PAGE_DATA with results going to a MenuEventListener on this
     * bridge; an empty id, null book or missing dispatcher queues nothing.
     */
    public void requestLastPageData(Context context, String novelId, Book book) {
        if (!TextUtils.isEmpty(novelId) && book != null) {
            TaskDispatcher taskManager = TaskRegistry.getPageHelper(context);
            if (taskManager == null) {
                return;
            }
            BookInfoTask getDataTask = new BookInfoTask(context,
                    CacheTask.buildCacheName(novelId, book.getReadType(), 5, true), book,
                    new MenuEventListener(this));
            taskManager.dispatch(1, novelId, DownloadMode.LAST_PAGE_DATA, getDataTask, true);
        }
    }

    /**
     * Chooses the catalog loader from the ordinal of the book's read type; ordinals above 4 load
     * nothing, and an empty id or a null book, read type or model does nothing.
     */
    public void requestCatalogData(Context context, String novelId, Book book, ChapterCache bdBook) {
        if (!TextUtils.isEmpty(novelId) && book != null && book.getReadType() != null && bdBook != null) {
            // read type 1 loads the catalog offline; 0, 2, 3 and 4 load it online
            int ordinal = book.getReadType().ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    TaskDispatcher taskManager = TaskRegistry.getPageHelper(context);
                    if (taskManager != null) {
                        // Whether the novel id equals "-1" is handed to the offline text task as a
                        // flag.
                        boolean placeholderId = TextUtils.equals(novelId, "-1");
                        LoadBookTextTask catalogTask = new LoadBookTextTask(context,
                                CacheTask.buildCacheName(novelId, book.getReadType(), 2, true), book, bdBook,
                                placeholderId, new OfflineDownloadListener(this, context, book, bdBook));
                        taskManager.dispatch(1, novelId, DownloadMode.OFFLINEIMMEDIATELY, catalogTask, false);
                    }
                    return;
                }
                if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                    return;
                }
            }
            TaskDispatcher taskManager = TaskRegistry.getPageHelper(context);
            if (taskManager != null) {
                // cancelAll runs only on the online path, dropping earlier queued tasks before the
                // directory load; the offline path leaves them queued.
                taskManager.cancelAll();
                DirectoryLoadTask catalogTask = new DirectoryLoadTask(context,
                        CacheTask.buildCacheName(novelId, book.getReadType(), 3, true), book, bdBook,
                        new ChapterLoadListener(this, book, bdBook, taskManager));
                taskManager.dispatch(1, novelId, DownloadMode.ONLINEIMMEDIATELY, catalogTask, false);
            }
        }
    }

    @Override
    public void setAnimationType(PageTurnMode type) {
        themeHolder.animationOption.setValue(type);
        if (type == PageTurnMode.scroll && !ReaderManager.enabled) {
            themeHolder.animationOption.setValue(PageTurnMode.curl);
            ReaderManager.getInstance(appContext).setShiftMode(2);
            type = PageTurnMode.curl;
        }
        // Scroll mode forces portrait through the screenOrientationPortrait action, and from
        // landscape also sets shift mode 2 when turnStyle isn't 0; other modes hide the shift
        // view. The menu refreshes in every case.
        if (type == PageTurnMode.scroll) {
            BookReaderBridge holder = BookInfoHelper.getReaderController();
            FBReader reader = BookInfoHelper.getReader();
            ReaderUiHost library = ReaderUiHost.mInstance;
            if (holder != null && reader != null && library != null) {
                ReaderManager manager = ReaderManager.getInstance(reader);
                if ("landscape".equals(library.getOrientationOption().getValue())) {
                    Object[] oo = new Object[0];
                    Action o = holder.actions.get("screenOrientationPortrait");
                    if (o != null) {
                        o.execute(oo);
                    }

                    if (manager.turnStyle != 0) {
                        manager.setShiftMode(2);
                    }
                }
                Object[] oo = new Object[0];
                Action o = holder.actions.get("screenOrientationPortrait");
                if (o != null) {
                    o.execute(oo);
                }
            }
        } else {
            ShiftPageViewController ctrl = BookInfoHelper.getShiftViewController();
            if (ctrl != null) {
                ctrl.hideShiftView();
            }
        }
        ReaderMenuController controller = BookInfoHelper.getMenuController();
        if (controller != null) {
            controller.refreshMenu();
        }
    }

    @Override
    public void onOrientationChanged(boolean portrait) {
        ReaderMenuController controller = BookInfoHelper.getMenuController();
        if (controller == null) {
            return;
        }
        BMenuView menuView;
        if (portrait) {
            controller.setScreenOrientation("portrait");
            menuView = controller.currentMenu;
            if (menuView instanceof MainMenuView) {
                ((MainMenuView) menuView).refreshMenu();
            }
        } else {
            controller.setScreenOrientation("landscape");
            menuView = controller.currentMenu;
            if (menuView instanceof MainMenuView) {
                ((MainMenuView) menuView).refreshMenu();
            }
        }
        controller.refreshMenu();
    }

    /**
     * Follows the launcher's night flag: night switches to dark and applies "defaultDark", day
     * restores the remembered profile and applies getCurrentProfile(), so the active and cached
     * options agree. Without a launcher nothing changes.
     */
    public void updateNightMode(Context context) {
        ReaderBridge launcher = ReaderManager.getInstance(context).launcher;
        if (launcher != null) {
            String profile;
            if (launcher.isNightMode()) {
                switchToNightMode();
                profile = "defaultDark";
            } else {
                switchToDayMode();
                profile = getCurrentProfile();
            }
            applyColorProfile(profile);
        }
    }

    /**
     * Each call builds a fresh snapshot of the page on screen; with no manager no snapshot is
     * built.
     */
    public void addBookmark() {
        BookmarkManager manager = bookmarkManager;
        if (manager != null) {
            manager.addBookmark(buildReadingInfo());
        }
    }

    public void onReaderEnter() {
    }

    /**
     * Clears the caches of the view returned by getCurrentView.
     */
    public void resetView() {
        ReaderModel view = getCurrentView();
        if (view != null) {
            view.clearCaches();
        }
    }

    /**
     * Removal is matched against a fresh snapshot of the page on screen, built the same way as for
     * addBookmark.
     */
    public void deleteBookmark() {
        BookmarkManager manager = bookmarkManager;
        if (manager != null) {
            manager.removeBookmark(buildReadingInfo());
        }
    }

    /**
     * null when the UI host's activity is missing or is not an FBReader.
     */
    public final FBReader getFBReader() {
        ReaderUiHost libraryImp = ReaderUiHost.mInstance;
        if (libraryImp != null && libraryImp.getActivity() instanceof FBReader) {
            return (FBReader) libraryImp.getActivity();
        }
        return null;
    }

    /**
     * End cursor of the lite reader's recorded current page; null without that activity or page.
     */
    public ChapterContent getLiteChapter() {
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            PageItem textModel = activity.getRecordCurrentPage();
            if (textModel != null) {
                return textModel.endCursor;
            }
        }
        return null;
    }

    /** The theme index the reader was opened with; -1 when none was given. */
    public int getThemeIndex() {
        return initialThemeIndex;
    }

    // 判断当前是否为离线阅读
    public boolean isLocalText() {
        Book book = this.book;
        return book != null && book.getReadType() == ReadType.LOCAL_TXT;
    }

    // 判断当前是否为结构化在线小说
    public boolean isOrganizedOnline() {
        Book book = this.book;
        return book != null && book.getReadType() == ReadType.ORGANIZED_ONLINE;
    }

    @Override
    public String getBookTitle() {
        return book != null ? book.getTitle() : "";
    }

    @Override
    public int getProgress() {
        return getBackgroundColor();
    }

    @Override
    public boolean isBusy() {
        ReaderModel view = primaryView;
        return view != null && view.pageModel != null && view.pageModel.loading;
    }

    @Override
    public boolean hasBookmark() {
        return hasBookmarkOnPage();
    }

    /** The text colour of the current colour profile. */
    public int getTextColor() {
        return getProfileCache().text.getValue().getArgb();
    }

    /** The page background colour of the current colour profile. */
    public int getBackgroundColor() {
        return getProfileCache().background.getValue().getArgb();
    }

    public void setCallback(ReaderCallback callback) {
        this.listener = callback;
    }

    /** Turns to the page at the key on the page widget, starting from its middle. */
    public void turnPage(ChapterKeys key, ScrollDirection direction, int speed) {
        ZLAndroidWidget widget = getPageController();
        if (widget != null) {
            widget.turnPage(key, widget.getWidth() / 2, widget.getHeight() / 2, direction, speed);
        }
    }

    /** The host's extra data for the open book (its last-page data), as JSON text. */
    public String extraInfo;

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The id of the chapter being read; "" when there is none. */
    public String getCurrentChapterId() {
        ChapterInfo chapter = BookInfoHelper.getChapterByIndex(getCurrentChapterIndex());
        return chapter != null && chapter.chapterId != null ? chapter.chapterId : "";
    }

    /** Speech pauses (a tone sample is about to play, or the host asked). */
    public void pausePlayback() {
        if (voicePlayManager != null) {
            voicePlayManager.setPlayState(VoicePlayManager.PlayState.PAUSE);
        }
    }

    /** The book's load was cancelled (or there was nothing to load): the open request ends and the loading view goes. */
    public void onLoadCanceled() {
        openRequested = false;
        ZLAndroidWidget widget = getPageController();
        if (widget != null) {
            widget.stopLoading();
        }
    }

    /** The book the host was last told is loaded. */
    public Book loadedBook;

    /**
     * The book's chapters are loaded: the view is laid out again and drawn; the host hears once per
     * opened book that its catalog is in (false: the full reader; the lite reader tells it true).
     */
    public void onLoadFinished() {
        onViewChanged();
        ReaderBridge host = BookInfoHelper.getReaderBridge();
        // Comparing by reference with loadedBook keeps the host from hearing twice about the same
        // Book object; a new Book object for the same novel is reported again.
        if (host != null && book != null && book != loadedBook) {
            loadedBook = book;
            host.setStateFor(false, book.createBookInfo());
        }
    }

    /** Runs the task once on the main thread after delay ms. */
    public void schedule(Runnable task, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delay);
    }

    /** Runs the repeating timer tasks; they are removed when the reader exits. */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread after delay ms and then every period ms, while the reader lives. */
    public void addTimerTask(final Runnable task, final int delay, final int period) {
        final Handler handler = timerHandler;
        // The runnable re-posts itself after each run, so repeats continue until onReaderExit
        // clears timerHandler; period counts from the end of a run, and a task that throws is not
        // re-posted. Delay 1000 and period 500 run at about 1 s and then every 0.5 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, period);
            }
        }, delay);
    }

    /** The page widget on screen, or null. */
    public ZLAndroidWidget getPageController() {
        ReaderUiHost host = ReaderUiHost.mInstance;
        return host != null ? host.getWidget() : null;
    }

    /** Lays the current view out again and repaints it, after the view or its book changed. */
    public void onViewChanged() {
        ZLAndroidWidget widget = getPageController();
        if (widget != null) {
            widget.reset();
            widget.repaint();
        }
    }

    /** The text length of the current chapter before the page on screen. */
    public int textBefore(int chapterIndex) {
        ReaderModel view = primaryView;
        ChapterContent start = view != null ? view.getStartCursor() : null;
        ZLTextModel text = view != null ? view.getChapterText(chapterIndex) : null;
        // The page's first paragraph index chooses the length up to the paragraph before it: a
        // page starting at paragraph 4 uses getTextLength(3), a page starting at paragraph 0 gives
        // 0.
        return start != null && text != null && start.paragraph > 0 ? text.getTextLength(start.paragraph - 1) : 0;
    }

    /** Whether the reader's menu is open. */
    public boolean isMenuShown() {
        ReaderUiHost host = ReaderUiHost.mInstance;
        ZLAndroidWidget widget = host != null ? host.getWidget() : null;
        ReaderMenuController controller = widget != null ? widget.getMenuController() : null;
        return controller != null && controller.isMenuShown();
    }

    /**
     * Any state other than STOP counts, so a paused player counts as playing here, whereas
     * isVoiceActive lists its states one by one.
     */
    public boolean isVoicePlaying() {
        VoicePlayManager manager = voicePlayManager;
        return manager != null && manager.getPlayState() != VoicePlayManager.PlayState.STOP;
    }

    /**
     * Removes every pending timer task and repeat posted through timerHandler; tasks from schedule
     * use their own Handler and stay queued.
     */
    public void onReaderExit() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    /** The "exit" action: the reader activity closes. */
    public void performDefaultAction() {
        ReaderUiHost host = ReaderUiHost.mInstance;
        if (host != null) {
            host.finishActivity();
        }
    }

    @Override
    public void onVoicePlay() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            VoicePlayManager manager = voicePlayManager;
            if (manager != null) {
                manager.resumePlay();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new VoicePlayResumeTask(this));
        }
    }

    /**
     * Moves primaryView only, without the progress, intent and launcher updates that openChapter
     * makes.
     */
    public void gotoPosition(int chapterIndex, String sizeOfTextBefore) {
        ReaderModel view = primaryView;
        if (view != null) {
            view.gotoChapter(chapterIndex, sizeOfTextBefore);
            String message = "=======gotoPosition===== chapterIndex:" + chapterIndex
                    + ",sizeOfTextBefore:" + sizeOfTextBefore;
        }
    }

    @Override
    public void bindKey(int key, boolean longPress, String action) {
        KeyBindings bindings = keysConfig;
        if (bindings != null) {
            bindings.bindKey(key, longPress, action);
        }
    }

    @Override
    public void bindBannerAd(View view, String renderId) {
        BannerAdManager.getInstance().attachBannerView(view, renderId);
    }

    /**
     * The bookmark manager for the novel and read type is created after openBook returns,
     * replacing any earlier one.
     */
    public void openBook(Book book, LoadListener loadListener, Runnable restoreStateAction,
                         DialogInterface.OnDismissListener onDismissAction) {
        if (book != null) {
            openBook(book, loadListener, false, false, null);
            bookmarkManager = new BookmarkManager(book.getNovelId(), book.getReadType());
        }
    }

    /**
     * openRequested stays set until onLoadCanceled clears it, so repeat calls do nothing. The open
     * runs on a new thread named openBookRunnable, and the widget repaints even when no book is
     * set.
     */
    public synchronized void startOpenBook(DownloadHelper downloadHelper) {
        if (!openRequested) {
            openRequested = true;
            if (book != null) {
                BookInfoHelper.newThread(new OpenBookRunnable(this), "openBookRunnable").start();
            }
            onViewChanged();
        }
    }

    /**
     * Forwards the start to the activity when it is an FBReader; the lite reader is not told.
     */
    public void onReaderStart() {
        ReaderUiHost libraryImp = ReaderUiHost.mInstance;
        if (libraryImp != null && libraryImp.getActivity() != null) {
            Activity activity = libraryImp.getActivity();
            if (activity instanceof FBReader) {
                FBReader reader = (FBReader) activity;
                if (reader != null) {
                    reader.onReaderStart();
                }
            }
        }
    }

    @Override
    public long getAutoSwitchDayTime() {
        return autoSwitchDayOption.getValue();
    }

    /**
     * Status record for the TTS library check, with fixed code "0", step "1" and the given info.
     */
    public final String buildCheckTtsInfo(String info) {
        final JSONObject object = new JSONObject();
        try {
            object.put("module", ReaderConstants.TTS_MODULE);
            object.put("code", "0");
            object.put("step", "1");
            object.put("step_name", "check tts libs");
            object.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * One-pair JSON object; an empty or null key gives "{}", and on Android a null value also
     * leaves the key out.
     */
    public final String buildJson(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(key)) {
                object.put(key, value);
            }
        } catch (Exception e) {
        }
        return object.toString();
    }

    @Override
    public void repaintWidget(int type) {
        ReaderUiHost libraryImp = ReaderUiHost.mInstance;
        if (libraryImp != null && libraryImp.getActivity() != null) {
            ZLAndroidWidget widget = libraryImp.getWidget();
            if (widget == null)
                return;

            // In shift mode, the pages' cached ad views are dropped before the widget repaints.
            if (ShiftPageViewController.isScrollPageMode()) {
                libraryImp.adViewCache.evictAll();
            }

            widget.requestRepaint(type);
        }
    }

    public void jumpToPosition(int chapterIndex, String offset) {
        ReaderModel view = primaryView;
        if (view != null) {
            view.gotoChapter(chapterIndex, offset);
        }
    }

    @Override
    public void bindLiteBannerAd(View view, String renderId) {
        app.reader.banner.BannerAdManager.getInstance().showBanner(view, renderId);
    }

    @Override
    public long getAutoSwitchNightTime() {
        return autoSwitchNightOption.getValue();
    }

    @Override
    public String getCurrentChapterText() {
        ChapterCache bdBook = BookInfoHelper.getCurrentBookModel() != null ? BookInfoHelper.getCurrentBookModel().pageModel : null;
        if (bdBook == null) {
            return "";
        }
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        int chapterIndex;
        if (activity == null) {
            chapterIndex = getCurrentChapterIndex();
            if (chapterIndex < 0) {
                return "";
            }
        } else {
            chapterIndex = activity.findCurrentChapterIndex();
        }
        return bdBook.getChapterText(chapterIndex);
    }

    @Override
    public PageTurnMode getAnimationType() {
        return themeHolder.animationOption.getValue();
    }

    @Override
    public int getProfileColor() {
        return getBackgroundColor();
    }

    @Override
    public boolean isShiftStateActive() {
        return ShiftPageViewController.isScrollPageMode();
    }

    @Override
    public boolean isFullScreenCurl() {
        String curl = themeHolder.tapZoneOption.getValue();
        if (curl == null || curl.equals("")) {
            return false;
        }

        if (curl.equals("right_to_left")) {
            return false;
        }

        return "all_screen".equals(curl);
    }

    @Override
    public boolean isAdContainerVisible() {
        FBReader fbReader = BookInfoHelper.getReader();
        return fbReader != null && fbReader.getBannerContainer() != null && fbReader.getBannerContainer().getVisibility() == 0
                && fbReader.getBannerContainer().getChildCount() > 0;
    }

    @Override
    public boolean isAutoPageTurning() {
        ReaderUiHost libraryImp = ReaderUiHost.mInstance;
        if (libraryImp == null)
            return false;

        Activity activity = libraryImp.getActivity();
        if (activity instanceof FBReader) {
            return ((FBReader) activity).isAutoPageTurning();
        }
        IxleTiaActivity reader = libraryImp.getLiteActivity();
        if (reader != null) {
            return reader.isAutoPageTurning();
        }
        return false;
    }

    @Override
    public boolean isNightMode() {
        return TextUtils.equals(getProfileName(), "defaultDark");
    }

    @Override
    public boolean isPayPanelShowing() {
        PayPanel payPanel = BookInfoHelper.getPayPreviewController();
        if (payPanel != null) {
            return payPanel.isShown();
        }
        return false;
    }

    @Override
    public boolean isVoiceActive() {
        VoicePlayManager manager = voicePlayManager;
        return manager != null &&
                (manager.getPlayState() == VoicePlayManager.PlayState.PLAYING ||
                        manager.getPlayState() == VoicePlayManager.PlayState.BLOCK ||
                        manager.getPlayState() == VoicePlayManager.PlayState.PAUSE);
    }
}
