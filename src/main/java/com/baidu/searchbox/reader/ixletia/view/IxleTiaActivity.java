/*
 * Runs a lite scrolling reader screen: onCreate reads the book from the launch Intent (a JSON
 * extra, a serializable BookInfo or a VIEW file URL), resets the shared ReaderBookRepository with
 * a fresh ChapterCache, wires the views in bindViews and starts the catalog load through
 * loadDirectory. Most shared state lives in objects reached through getInstance or static fields
 * (ReaderBookRepository, ReaderManager, ReaderUiHost, AdStatisticsManager), and the lifecycle
 * callbacks rebind them to this activity and notify their listeners. Chapter lookups choose the
 * secondary or the main directory of the shared ChapterCache by bookInfo.pirated. Speech playback,
 * volume-key page turns, day and night theming, shelf state, sharing and the exit paths report
 * progress and events through the ReaderBridge launcher. Static methods that take the activity as
 * their first argument expose its fields and methods to other classes.
 */
package com.baidu.searchbox.reader.ixletia.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.ixletia.view.litemenu.BottomBarView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.LiteShelfView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.SeekbarBubbleView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import reader.data.pirated.BookCacheHelper;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ChapterExtra;
import app.reader.manager.BookChapters;
import novel.core.reader.lite.LiteBaseActivity;
import app.reader.manager.ReaderBridge;
import app.reader.font.FontSizeConfig;
import novel.core.reader.lite.engine.ReaderSession;
import app.reader.manager.ReaderManager;
import app.reader.lifecycle.AdStatisticsManager;
import app.reader.banner.BannerAdManager;
import novel.core.reader.lite.engine.helper.BookFileUtils;
import app.reader.novel.core.menu.BookInfoHelper;
import novel.core.reader.lite.engine.listener.AdFrequencyRunnable;
import novel.core.reader.lite.view.menu.BottomBarListenerImpl;
import novel.core.reader.lite.engine.listener.ChapterObtainListener;
import app.ixletia.adapter.ReaderLoadListener;
import novel.core.reader.lite.engine.listener.ChapterJumpCallback;
import app.ixletia.adapter.ReaderStartCallback;
import app.ixletia.adapter.NovelIdTextListener;
import app.ixletia.adapter.FunctionTimer;
import app.ixletia.adapter.ReaderActivityCallback;
import app.ixletia.adapter.ReaderScreenTouchListener;
import app.ixletia.adapter.ReaderViewEventListener;
import app.ixletia.adapter.ReaderMoreDataLoadedListener;
import app.ixletia.adapter.ReaderChapterChangeListener;
import app.ixletia.adapter.ReaderSeekbarChapterListener;
import app.ixletia.adapter.ReaderHideGoToShelfListener;
import app.ixletia.adapter.ReaderBubbleListener;
import app.ixletia.adapter.ReaderJumpToChapterListener;
import app.ixletia.adapter.AddToShelfClickListener;
import app.ixletia.adapter.MenuActionHandler;
import app.ixletia.adapter.MenuFadeAnimationListener;
import app.ixletia.adapter.HideOnAnimationListener;
import novel.core.reader.lite.engine.listener.GoHomeClickListener;
import novel.core.reader.lite.engine.listener.GoShelfClickListener;
import app.ixletia.adapter.AdDataCallback;
import novel.core.reader.lite.engine.listener.SpeechMenuClickListener;
import novel.core.reader.lite.engine.listener.SpeechTimerListener;
import novel.core.reader.lite.engine.listener.TtsButtonClickListener;
import novel.core.reader.lite.engine.listener.TtsRetryRunnable;
import novel.core.reader.lite.engine.listener.VoiceResumeRunnable;
import reader.bookrepository.DirectoryLoadCallback;
import reader.bookrepository.ReaderBookRepository;
import app.reader.state.ReaderListener;
import app.reader.state.ReaderHost;
import app.reader.state.ReaderUiHost;
import app.reader.stats.JsonBuilder;
import app.reader.stats.ReaderLog;
import novel.core.reader.lite.utils.StatConstants;
import app.util.text.builder.TextBuilder;

import app.reader.action.BookReaderBridge;
import app.reader.tts.TtsBridge;
import app.reader.tts.VoiceControlFacade;
import app.reader.timing.PerformanceTracker;
import app.reader.model.ChapterCache;
import app.reader.model.ChapterList;
import app.reader.model.ChapterInfo;
import app.reader.model.ReadType;
import app.reader.action.ReaderView;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.config.options.IntRangeOption;
import app.reader.lib.core.res.ResourceText;
import app.reader.engine.view.page.ChapterKeys;

import app.util.CidUtils;
import app.novel.detail.model.RecommendBook;
import app.novel.detail.NovelDetailLauncher;

public class IxleTiaActivity extends LiteBaseActivity implements BottomBarView.OnBottomBarClickListener {
    public SpeechControlMenuView speechMenuView;
    public ViewGroup topMenuLayout;
    public LinearLayout ttsButtonLayout;
    public ImageView goHomeIcon;
    public TextView goHomeText;
    public ImageView ttsIcon;
    /**
     * The four colours, nightIconFilter and the four drawables below are filled once by
     * initThemeResources and read by applyTopMenuTheme, so that method shows nothing useful if
     * called before onCreate has reached initThemeResources.
     */
    public int dayTextColor;
    public int nightTextColor;
    public int dayBackgroundColor;
    public int nightBackgroundColor;
    public ColorFilter nightIconFilter;
    /**
     * Attempts counter for playTtsPage: startTts resets it to 0, each attempt that finds no usable
     * page adds one, and a retry is only scheduled while it is below 3.
     */
    public int ttsRetryCount;
    public Animation topMenuShowAnimation;
    public Animation topMenuHideAnimation;
    public Drawable goHomeDrawable;
    public Drawable goHomeNightDrawable;
    public Drawable ttsDrawable;
    public Drawable ttsNightDrawable;
    /**
     * Only written and read through accessSetStatusFlag and accessStatusFlag; nothing else in this
     * class uses it.
     */
    public boolean statusFlag;
    public IxleTiaView readerView;
    public NADefaultMenuView menuView;
    public SeekbarBubbleView bubbleView;
    public View menuDivider;
    /**
     * Taken from ReaderHost.instance in onCreate, or created there when that is null; it owns the
     * VoicePlayManager that the speech and exit code drives.
     */
    public BookReaderBridge presenter;
    public Book book;
    /**
     * Set as a side effect of buildBookFromIntent for the JSON and serializable launch forms; the
     * file-URL launch leaves it untouched.
     */
    public BookInfo bookInfo;
    public View bannerView;
    public LiteShelfView shelfView;
    /**
     * Cached shelf state, refreshed by refreshShelf and onCreate; isStarred ignores it and asks
     * the launcher again.
     */
    public boolean inShelf;
    public FrameLayout bottomAdContainer;
    /**
     * True between onResume and onPause; canTurnPage uses it to choose between normal and silent
     * scrolling.
     */
    public boolean resumed;
    /**
     * Created on the main looper near the end of onCreate; postDelayed dereferences it directly,
     * so delayed posts only work after that point.
     */
    public Handler handler;
    /**
     * Becomes true the first time showBottomBannerAd receives a non-null view, so the
     * window-attributes refresh there runs at most once per activity.
     */
    public boolean bannerAttached = false;

    /**
     * Chapter indices here are zero-based while gotoChapter receives chapterIndex + 1, so index 0
     * is sent as 1 and index 4 as 5; the callback gets the original zero-based index.
     */
    public static void jumpToChapter(IxleTiaActivity activity, int chapterIndex) {
        activity.readerView.gotoChapter(chapterIndex + 1, 1, null, new ChapterJumpCallback(activity, chapterIndex));
    }

    /**
     * Reads the chapter of the current text page and looks its name up in the shared ChapterCache;
     * any missing view, page or model yields an empty string rather than null.
     */
    public static String getCurrentChapterTitle(IxleTiaActivity activity) {
        IxleTiaView readerView = activity.readerView;
        if (readerView != null) {
            PageItem currentTextPage = readerView.getCurrentTextPage();
            if (currentTextPage != null) {
                int chapterIndex = currentTextPage.chapterIndex;
                ChapterCache bookModel = ReaderBookRepository.getInstance().modelList;
                if (bookModel != null) {
                    return bookModel.getChapterName(chapterIndex);
                }
            }
        }
        return "";
    }

    /**
     * Only books with bookInfo.pirated set get an id; the lookup goes through
     * BookInfoHelper.getCatalog() and the chapter index of the first available text page, and
     * every other case returns an empty string.
     */
    public static String getFirstPageChapterId(IxleTiaActivity activity) {
        PageItem firstAvilableTextPage = activity.readerView.getFirstAvilableTextPage();
        if (firstAvilableTextPage != null && activity.bookInfo.pirated) {
            app.reader.model.ChapterList catalog = BookInfoHelper.getCatalog();
            if (catalog != null) {
                app.reader.model.ChapterInfo item = catalog.getChapter(firstAvilableTextPage.chapterIndex);
                if (item != null) {
                    return item.chapterId;
                }
            }
        }
        return "";
    }

    /**
     * The order matters: the retry counter is zeroed before playTtsPage so a fresh start gets the
     * full number of attempts, and the play info is cleared through the bridge before playback
     * begins. The shelf button is hidden last.
     */
    public static void startTts(IxleTiaActivity activity) {
        activity.updateBottomMenu();
        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        if (bridge != null) {
            bridge.setPlayInfo("", "");
            bridge.putValue("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        }
        activity.ttsRetryCount = 0;
        activity.playTtsPage();
        View shelf = activity.shelfView;
        if (shelf != null) {
            shelf.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the page to read aloud from the view's TTS pointer. Advert, operation-banner and
     * recommendation pages are replaced by the next text page from skipNonTextPage; a Failed_Data
     * page or no page at all falls through to the retry path. On success the view's TTS state is
     * cleared and restarted from that page, then the voice manager is stopped, switched to the
     * pirated-reader launcher type and told to play.
     */
    public final void playTtsPage() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            PageItem page = readerView.getmCurrentTextPageForTTS();
            if (page != null) {
                PageItemType pageType = page.type;
                if (pageType != PageItemType.Failed_Data) {
                    if (pageType == PageItemType.AD || pageType == PageItemType.OPERATE_BANNER
                            || pageType == PageItemType.BOOKS_RECOMMEND) {
                        page = this.readerView.skipNonTextPage(page);
                    }
                    IxleTiaView readerView1 = this.readerView;
                    if (readerView1 != null) {
                        readerView1.clearTtsState();
                    }
                    IxleTiaView readerView2 = this.readerView;
                    if (readerView2 != null) {
                        readerView2.startTtsFrom(page);
                    }
                    BookReaderBridge presenter = this.presenter;
                    if (presenter != null) {
                        VoicePlayManager manager = presenter.voicePlayManager;
                        if (manager != null) {
                            manager.stopBeforePiratedPlay();
                        }
                        BookReaderBridge presenter1 = this.presenter;
                        VoicePlayManager manager1 = presenter1.voicePlayManager;
                        if (manager1 != null) {
                            manager1.setLauncherType(VoicePlayManager.LauncherType.PRIATED_READER);
                            presenter1.voicePlayManager.play(true);
                            // The statistic is sent only when the second manager lookup succeeds,
                            // right after play(true), with readertype set to "priated" as spelled.
                            PerformanceTracker.reportEvent(StatConstants.TTS_STAT_KEY,
                                    presenter1.buildCheckTtsInfo(presenter1.buildJson("readertype", "priated")));
                        }
                    }
                    return;
                }
            }
            // The page is not ready yet: request it and retry a few times.
            ttsRetryCount++;
            // Each failed attempt asks the view for the page and, while the counter stays below 3,
            // schedules a TtsRetryRunnable 500 ms later; if each retry re-enters this method, a
            // start from 0 makes three attempts in total (counter 1 and 2 schedule a retry, 3 does
            // not).
            this.readerView.requestTtsPage();
            if (ttsRetryCount < 3) {
                postDelayed(new TtsRetryRunnable(this), 500L);
            }
        }
    }

    /**
     * Refreshes everything tied to the bottom menu being open or closed: chapter name, shelf
     * button visibility, top menu slide animation, two show statistics and the TTS button. Calls
     * that arrive while BookInfoHelper.isWithinInterval(250L) is true return before any of this
     * runs.
     */
    public final void updateBottomMenu() {
        if (BookInfoHelper.isWithinInterval(250L)) {
            return;
        }
        NADefaultMenuView menuView = this.menuView;
        if (menuView != null) {
            menuView.updateChapterNameView();
        }
        // The shelf button follows the menu's show state (VISIBLE is 0, GONE is 8), except for a
        // pirated book whose gid equals the fixed value tested here, which always keeps it hidden.
        if (shelfView != null && this.menuView != null) {
            BookInfo info = bookInfo;
            View shelf;
            int visibility;
            if (info != null && info.pirated) {
                BookInfoHelper.getReaderBridge();
                if (TextUtils.equals(bookInfo.gid, "12345")) {
                    shelfView.setVisibility(View.GONE);
                } else {
                    shelf = shelfView;
                    if (!this.menuView.getShowState()) {
                        visibility = 8;
                    } else {
                        visibility = 0;
                    }
                    shelf.setVisibility(visibility);
                }
            } else {
                shelf = shelfView;
                if (!this.menuView.getShowState()) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }
                shelf.setVisibility(visibility);
            }
        }
        if (topMenuLayout != null) {
            NADefaultMenuView menuView1 = this.menuView;
            if (menuView1 != null) {
                if (menuView1.getShowState()) {
                    // The show statistic is only sent while the menu is opening and the book is
                    // not in pirated-website mode; gid and cid are added when bookInfo exists.
                    topMenuLayout.startAnimation(topMenuShowAnimation);
                    Book currentBook = this.book;
                    if (currentBook != null && !currentBook.getPiratedWebsiteReadExp()) {
                        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
                        if (bridge != null) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("isLegal", false);
                                if (bookInfo != null) {
                                    object.put("gid", bookInfo.gid);
                                    object.put("cid", bookInfo.chapterId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            bridge.putValue("NOTIFY_STAT_TTS_BTN_SHOW", object);
                        }
                    }
                } else {
                    topMenuLayout.startAnimation(topMenuHideAnimation);
                }
                if (this.menuView.getShowState()) {
                    IxleTiaView readerView = this.readerView;
                    ChapterInfo item;
                    String chapterId;
                    // The chapter id comes from the current text page's chapter; when that lookup
                    // fails, the repository book's own chapter id is used further down.
                    if (readerView != null && (item = getChapterAt(readerView.getCurrentTextPageChapterIndex())) != null) {
                        chapterId = item.chapterId;
                    } else {
                        chapterId = "";
                    }
                    BookInfo info = bookInfo;
                    if (info != null && !info.pirated) {
                        IxleTiaActivity hostActivity = ReaderUiHost.mInstance.getIxleTiaActivity();
                        if (hostActivity != null) {
                            Book repositoryBook = ReaderBookRepository.getInstance().book;
                            String novelId;
                            String page;
                            if (repositoryBook != null) {
                                novelId = repositoryBook.getNovelId();
                                if (TextUtils.isEmpty(chapterId)) {
                                    chapterId = repositoryBook.getChapterId();
                                }
                                // The report source is derived from the book's auxInfo JSON.
                                // Example: auxInfo {"slog":"{\"page\":\"shelf\"}"} gives page
                                // "shelf". If the inner slog has no page, a nested "slog" inside
                                // it is tried. When a slog exists but no page is found, or its
                                // JSON is invalid, page becomes "novel_encode"; when auxInfo is
                                // empty, invalid or has no slog, page is "".
                                String auxInfo = repositoryBook.getAuxInfo();
                                if (!TextUtils.isEmpty(auxInfo)) {
                                    try {
                                        JSONObject object = new JSONObject(auxInfo);
                                        String slog;
                                        if (auxInfo != null && !TextUtils.isEmpty(slog = object.optString("slog", ""))) {
                                            if (!TextUtils.isEmpty(slog)) {
                                                try {
                                                    JSONObject slogObject = new JSONObject(slog);
                                                    page = slogObject.optString("page", "");
                                                    if (TextUtils.isEmpty(page)) {
                                                        String innerSlog = slogObject.optString("slog", "");
                                                        if (!TextUtils.isEmpty(innerSlog)) {
                                                            page = new JSONObject(innerSlog).optString("page", "");
                                                        }
                                                    }
                                                    if (TextUtils.isEmpty(page)) {
                                                        page = "novel_encode";
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    page = "novel_encode";
                                                }
                                            } else {
                                                page = "novel_encode";
                                            }
                                        } else {
                                            page = "";
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        page = "";
                                    }
                                } else {
                                    page = "";
                                }
                            } else {
                                page = "";
                                chapterId = "";
                                novelId = "";
                            }
                            // An empty page is reported as "novel_encode", so the source differs
                            // from that value only when a page name was actually found.
                            String source = TextUtils.isEmpty(page) ? "novel_encode" : page;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("bookid", novelId);
                            map.put("cid", chapterId);
                            if (!TextUtils.isEmpty("")) {
                                map.put("cpid", "");
                            }
                            TaskRegistry.reportUbc(hostActivity, "1053", "show", "reader_content", "listenbutton",
                                    "novel_encode", source, map);
                        }
                    }
                }
            }
        }
        LinearLayout ttsLayout = ttsButtonLayout;
        if (ttsLayout != null) {
            BookInfo info = bookInfo;
            // Pirated books never show the top-menu TTS button; for other books its visibility is
            // left as it was.
            if (info != null && info.pirated) {
                ttsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Books in pirated-website mode exit through the bridge instead of finishing: progress is
     * saved, bookInfo is synced to the current chapter and updateWithFlags is called with false as
     * its first argument. If the bridge or the catalog is missing, the click does nothing and the
     * activity stays open. Other books simply finish.
     */
    @Override
    public void onBackClick() {
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            ReaderBridge bridge = getReaderBridge();
            app.reader.model.ChapterList catalog = BookInfoHelper.getCatalog();
            if (bridge == null || catalog == null) {
                return;
            }
            app.reader.model.ChapterInfo item = catalog.getChapter(readerView.getCurrentTextPageChapterIndex());
            String chapterId = item != null ? item.chapterId : "";
            saveCurrentProgress();
            if (bridge != null) {
                updateTtsChapterInfo();
                bridge.updateWithFlags(false, BookInfoHelper.isNightModeEnabled(), chapterId, bookInfo);
            }
            return;
        }
        finish();
    }

    /**
     * Copies the id and name of the current page's chapter into bookInfo so the bridge calls that
     * follow see the chapter being read; pirated books keep the values they already had.
     */
    public final void updateTtsChapterInfo() {
        app.reader.model.ChapterList catalog = BookInfoHelper.getCatalog();
        if (catalog != null) {
            IxleTiaView readerView = this.readerView;
            if (readerView != null) {
                app.reader.model.ChapterInfo item = catalog.getChapter(readerView.getCurrentTextPageChapterIndex());
                if (item != null) {
                    BookInfo info = bookInfo;
                    if (info != null && !info.pirated) {
                        info.chapterId = item.chapterId;
                        info.chapterTitle = item.chapterName;
                    }
                }
            }
        }
    }

    /**
     * Builds the share payload. In pirated-website mode cpsrc is the book's chapter id and image
     * is the raw auxInfo string; otherwise auxInfo must itself be JSON holding cpsrc and image,
     * and a parse failure ends the method without sharing.
     */
    @Override
    public void onShareClick() {
        Book currentBook = this.book;
        if (currentBook == null) {
            return;
        }
        String linkUrl = null;
        JSONObject object;
        if (currentBook != null) {
            String auxInfo = currentBook.getAuxInfo();
            try {
                if (this.book.getPiratedWebsiteReadExp()) {
                    object = new JSONObject();
                    object.put("cpsrc", this.book.getChapterId());
                    object.put("image", auxInfo);
                } else {
                    object = new JSONObject(auxInfo);
                }
            } catch (JSONException e) {
                ReaderLog.debug("IxleTiaActivity", e.toString());
                object = null;
            }
        } else {
            object = null;
        }
        if (object == null) {
            return;
        }
        // The optional share content comes from the repository's chapterExtra and is only added
        // when not empty.
        ChapterExtra linkInfo = ReaderBookRepository.getInstance().chapterExtra;
        String content;
        if (linkInfo != null) {
            content = linkInfo.content;
        } else {
            content = "";
        }
        JSONObject shareInfo = new JSONObject();
        try {
            linkUrl = object.optString("cpsrc");
            String image = object.optString("image");
            // The title is a fixed sentence with the book's display name put in place of %s.
            String title = String.format("\u6211\u6b63\u5728\u770b\u5c0f\u8bf4\u300a%s\u300b\uff0c\u5feb\u70b9\u52a0\u5165\u5427",
                    this.book.getDisplayName());
            shareInfo.put(BottomBarView.titleKey, title);
            shareInfo.put(BottomBarView.linkUrlKey, linkUrl);
            shareInfo.put(BottomBarView.iconUrlKey, image);
            if (!TextUtils.isEmpty(content)) {
                shareInfo.put("content", content);
            }
        } catch (JSONException e) {
            ReaderLog.debug("IxleTiaActivity", e.toString());
        }
        // The default wise URL only decides whether sharing goes ahead: when cpsrc is empty but
        // the default is not, the share still runs, and shareInfo keeps the link value that was
        // read from cpsrc.
        if (!TextUtils.isEmpty(TextUtils.isEmpty(linkUrl) ? BookFileUtils.getDefaultWiseUrl() : linkUrl)) {
            ReaderLog.debug("IxleTiaActivity",
                    TextBuilder.builder("link url: ").append(shareInfo.toString()).toString());
            if (getReaderBridge() != null) {
                getReaderBridge().shareLink(this, shareInfo.toString());
            }
        }
    }

    /**
     * Overwrites bookInfo.chapterTitle with the current chapter's name, or with an empty string
     * when the model, the view or a non-negative chapter index is missing.
     */
    public final void updateChapterName() {
        ChapterCache bookModel = ReaderBookRepository.getInstance().modelList;
        IxleTiaView readerView;
        int currentTextPageChapterIndex;
        String chapterTitle;
        if (bookModel != null && (readerView = this.readerView) != null
                && (currentTextPageChapterIndex = readerView.getCurrentTextPageChapterIndex()) >= 0) {
            chapterTitle = bookModel.getChapterName(currentTextPageChapterIndex);
        } else {
            chapterTitle = "";
        }
        BookInfo info = bookInfo;
        if (info != null) {
            info.chapterTitle = chapterTitle;
        }
    }

    /**
     * Themes the shelf button for the current day or night mode, then sets its text and click
     * action from a fresh isInShelf check: in the shelf it becomes a go-to-shelf button, otherwise
     * an add-to-shelf button with AddToShelfClickListener. The inShelf field is updated on the
     * way.
     */
    public final void refreshShelf() {
        if (shelfView == null) {
            return;
        }
        Resources resources = getActivity().getResources();
        shelfView.setInnerColor(BookInfoHelper.isNightModeEnabled() ? R.color.FF050505 : R.color.FFFAFAFA);
        Drawable shelfIcon = getResources().getDrawable(R.drawable.na_novel_shelf);
        // Dims the shelf icon in night mode.
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[]{0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 1.25F, 0.0F});
        // With this matrix each of red, green and blue becomes half of the pixel's alpha and alpha
        // is multiplied by 1.25 and clamped, so opaque pixels all draw as the same mid grey in
        // night mode; day mode clears the filter.
        if (BookInfoHelper.isNightModeEnabled()) {
            shelfIcon.setColorFilter(filter);
        } else {
            shelfIcon.setColorFilter(null);
        }
        shelfView.setBackDrawable(shelfIcon);
        shelfView.setTextColor(BookInfoHelper.isNightModeEnabled() ? R.color.ff666666 : R.color.CC000000);
        shelfView.requestLayout();
        inShelf = isInShelf();
        if (inShelf) {
            bindShelfGoBack();
        } else {
            shelfView.setText(resources.getString(R.string.bdreader_add_shelf));
            shelfView.setOnClickListener(new AddToShelfClickListener(this));
        }
    }

    @Override
    public void onCollectClick() {
        handleAddToShelf();
    }

    /**
     * Asks the launcher each time rather than returning the cached inShelf field.
     */
    @Override
    public boolean isStarred() {
        return isInShelf();
    }

    /**
     * Returns false without a launcher. When bookInfo carries a jsParam, the chapter title is
     * refreshed first so the shelf entry gets the chapter currently shown; the result is whatever
     * launcher.addToShelf returns.
     */
    public boolean handleAddToShelf() {
        ReaderBridge launcher = ReaderManager.getInstance(this).launcher;
        if (launcher == null) {
            return false;
        }
        if (!TextUtils.isEmpty(bookInfo.jsParam)) {
            updateChapterName();
        }
        return launcher.addToShelf(bookInfo);
    }

    /**
     * The click statistic is always sent; the save-and-exit steps match onBackClick except that
     * updateWithFlags gets true as its first argument, and they are skipped when the bridge or the
     * catalog is missing.
     */
    public void onCloseHijack() {
        TaskRegistry.statClickSwapped("closehijack", "reader_setting");
        ReaderBridge bridge = getReaderBridge();
        app.reader.model.ChapterList catalog = BookInfoHelper.getCatalog();
        if (bridge != null && catalog != null) {
            app.reader.model.ChapterInfo item = catalog.getChapter(readerView.getCurrentTextPageChapterIndex());
            String chapterId = item != null ? item.chapterId : "";
            saveCurrentProgress();
            updateTtsChapterInfo();
            bridge.updateWithFlags(true, BookInfoHelper.isNightModeEnabled(), chapterId, bookInfo);
        }
    }

    /**
     * Two load paths. With loadType 1 and a non-pirated book that already has a novel id, chapter
     * id and a non-negative chapter index, a one-entry catalog holding only the current chapter is
     * installed and the view is positioned on it before the full catalog is requested with
     * ReaderStartCallback. Every other case requests the catalog through a DirectoryLoadCallback
     * that wraps the adapter callback built from loadType and chapterId.
     */
    public void loadDirectory(String chapterId, int loadType) {
        IxleTiaView readerView = this.readerView;
        if (readerView == null) {
            return;
        }
        BookInfo info = bookInfo;
        if (info != null && !info.pirated) {
            // The loading overlay is only shown for non-pirated books; pirated books load without
            // it.
            readerView.showLoading();
        }
        if (loadType == 1) {
            BookInfo info2 = bookInfo;
            if (info2 != null && !info2.pirated && !TextUtils.isEmpty(this.book.getNovelId())
                    && !TextUtils.isEmpty(this.book.getChapterId()) && this.book.getChapterIndex() >= 0) {
                ReaderBookRepository repository = ReaderBookRepository.getInstance();
                String novelId = repository.book.getNovelId();
                String currentChapterId = repository.book.getChapterId();
                BookChapters chapterList = new BookChapters(novelId, true, null);
                // The placeholder entry carries the current chapter id, an empty title and the tag
                // "fakeCatalogItemForTrans"; its info holds the same id and state is set to 1.
                CatalogEntry chapter = new CatalogEntry(currentChapterId, "", "fakeCatalogItemForTrans");
                chapter.info = new app.reader.manager.ChapterInfo(chapter.id, "0", "0", null, "", "0", null);
                chapter.state = 1;
                chapterList.addEntry(chapter);
                ChapterList catalog = new ChapterList(chapterList.bookId, repository.book.getDisplayName(), -1L,
                        repository.book.getReadType(), String.valueOf(chapterList.catalogVersion), chapterList.local);
                for (int i = 0; i < chapterList.getEntryCount(); i++) {
                    CatalogEntry item = chapterList.getEntry(i);
                    if (item != null) {
                        app.reader.manager.ChapterInfo detail = item.info;
                        // An entry is copied only when its info's chapter id, or its own id when
                        // info is null, is not empty, so an empty current chapter id would leave
                        // the catalog short.
                        if (!TextUtils.isEmpty(detail != null ? detail.chapterId : item.id)) {
                            catalog.addChapter(item, repository.book.getReadType());
                        }
                    }
                }
                int loaded;
                // The catalog is installed only when every entry was copied; otherwise loaded
                // stays 0 and the method returns without positioning the view or requesting the
                // full catalog.
                if (chapterList.getEntryCount() == catalog.chapters.size()) {
                    if (ReaderManager.getInstance(null).clearCatalogOnLoad) {
                        repository.modelList.clearCaches();
                    }
                    catalog.loaded = true;
                    ChapterCache bookModel = repository.modelList;
                    bookModel.dirty = false;
                    bookModel.setDirectory(catalog);
                    // With a one-entry catalog any saved chapter index of 1 or more passes this
                    // test (for example index 5 against 1 entry), so setGotoLast(true) is set on
                    // the repository book.
                    if (chapterList.getEntryCount() <= repository.book.getChapterIndex()) {
                        repository.book.setGotoLast(true);
                    }
                    if (repository.book.getChapterIndex() < 0) {
                        Book repositoryBook = repository.book;
                        repositoryBook.setChapterIndex(BookFileUtils.findChapterIndex(catalog, repositoryBook.getChapterId(),
                                repository.book.getGotoLast()));
                    }
                    loaded = 1;
                } else {
                    loaded = 0;
                }
                if (loaded == 0) {
                    return;
                }
                // Negative indices are clamped to 0, and a missing saved offset becomes
                // ChapterCache.joinKey(0, 0, 0); the view's current chapter is set before
                // gotoPosition so both agree.
                int max = Math.max(0, this.book.getChapterIndex());
                String chapterOffset = this.book.getChapterOffset();
                String position = TextUtils.isEmpty(chapterOffset) ? ChapterCache.joinKey(0, 0, 0) : chapterOffset;
                this.readerView.setCurrentChapter(max);
                this.readerView.gotoPosition(max, position, null, 0, null, 0);
                menuView.setOnChapterObtainListener(new ChapterObtainListener(this));
                BookCacheHelper cacheHelper = ReaderManager.getInstance(null).settings;
                // Without the settings service the placeholder catalog stays in place and no full
                // catalog request is made.
                if (cacheHelper == null) {
                    return;
                }
                ReaderLog.debug("IxleTiaActivity",
                        TextBuilder.builder("loadPiratedDirectory start:").append(this.book.getNovelId()).toString());
                ReaderLog.debug("IxleTiaActivity",
                        "readerStart current is main thread = " + BookInfoHelper.isMainThread());
                cacheHelper.loadPiratedCatalog(this.book.createBookInfo(), true, new ReaderStartCallback(this));
                return;
            }
        }
        FunctionTimer.logFunctionStart("\u8fdb\u6765\u5c31\u8bf7\u6c42\u76ee\u5f55loadPiratedDirectory");
        ReaderBookRepository repository = ReaderBookRepository.getInstance();
        app.ixletia.adapter.DirectoryLoadCallback callback = new app.ixletia.adapter.DirectoryLoadCallback(this, loadType, chapterId);
        String error;
        // Both the repository book and its ChapterCache must exist, and so must the settings
        // service; otherwise callback.onError(2, ...) is called with a message naming what was
        // missing.
        if (repository.book != null && repository.modelList != null) {
            BookCacheHelper cacheHelper = ReaderManager.getInstance(null).settings;
            if (cacheHelper != null) {
                ReaderLog.debug("ReaderBookRepository",
                        TextBuilder.builder("loadPiratedDirectory start:").append(repository.book.getNovelId()).toString());
                cacheHelper.loadPiratedCatalog(repository.book.createBookInfo(), true,
                        new DirectoryLoadCallback(repository, chapterId, callback));
                return;
            }
            error = "no readerDataService";
        } else {
            error = "mBook or modelList is null";
        }
        callback.onError(2, error);
    }

    /**
     * Non-pirated books return the chapter index of the first available text page, or -1. Pirated
     * books map that page's chapter, looked up in BookInfoHelper.getCatalog(), to a position in
     * the backup chapter list, returning -1 when either list is missing, the backup list is empty
     * or nothing matches.
     */
    public int findCurrentChapterIndex() {
        IxleTiaView readerView = this.readerView;
        if (readerView == null) {
            return -1;
        }
        PageItem firstAvilableTextPage = readerView.getFirstAvilableTextPage();
        if (firstAvilableTextPage != null && bookInfo.pirated) {
            ChapterList catalog = BookInfoHelper.getCatalog();
            ChapterList piratedCatalog = BookInfoHelper.getBackupChapterList();
            if (catalog != null && piratedCatalog != null) {
                List items = piratedCatalog.chapters;
                if (items != null && items.size() > 0) {
                    ChapterInfo item = catalog.getChapter(firstAvilableTextPage.chapterIndex);
                    if (item == null) {
                        return -1;
                    }
                    // Items are checked in list order and the first that matches either test wins:
                    // an exact id match, or the current id (with ".html" removed) starting with
                    // the item's id (with ".html" removed). Example: current "88_2.html" against
                    // backup items ["88_1", "88"] matches item 1 through the prefix test. Items
                    // with empty ids are skipped.
                    for (int i = 0; i < items.size(); i++) {
                        if (!TextUtils.isEmpty(item.chapterId) && items.get(i) != null
                                && !TextUtils.isEmpty(((ChapterInfo) items.get(i)).chapterId)) {
                            if (item.chapterId.equals(((ChapterInfo) items.get(i)).chapterId)) {
                                return i;
                            }
                            String prefix = ((ChapterInfo) items.get(i)).chapterId.replace(".html", "");
                            if (item.chapterId.replace(".html", "").startsWith(prefix)) {
                                return i;
                            }
                        }
                    }
                }
            }
            return -1;
        }
        if (firstAvilableTextPage != null) {
            return firstAvilableTextPage.chapterIndex;
        }
        return -1;
    }

    /**
     * Counts the directory that matches bookInfo.pirated (secondaryDirectory when set,
     * bookDirectory otherwise); 0 when the model or that directory is null.
     */
    public final int getChapterCount() {
        ChapterCache bookModel = ReaderBookRepository.getInstance().modelList;
        if (bookModel == null) {
            return 0;
        }
        ChapterList catalog;
        if (bookInfo.pirated) {
            catalog = bookModel.secondaryDirectory;
        } else {
            catalog = bookModel.bookDirectory;
        }
        if (catalog != null) {
            return catalog.chapters.size();
        }
        return 0;
    }

    /**
     * Stored in the named preferences file under "sp_key_turn_page_by_volume_key" with apply(), so
     * the write completes asynchronously; isVolumeKeyTurnPage reads the same key with true as its
     * default.
     */
    public void setVolumeKeyTurnPage(boolean enabled) {
        SharedPreferences.Editor editor = TaskRegistry.getPrefs(this, "com.baidu.searchbox.novel.reader")
                .edit();
        editor.putBoolean("sp_key_turn_page_by_volume_key", enabled);
        editor.apply();
    }

    public final ReaderBridge getReaderBridge() {
        return ReaderManager.getInstance(this).launcher;
    }

    public boolean isVolumeKeyTurnPage() {
        return TaskRegistry.getPrefs(this, "com.baidu.searchbox.novel.reader")
                .getBoolean("sp_key_turn_page_by_volume_key", true);
    }

    /**
     * Hands navigation to the launcher when there is one, but the click event is reported either
     * way, tagged "novel_hijack" or "novel_encode" by the repository book's pirated-website flag.
     */
    public final void onGoHome() {
        TaskRegistry.statReaderShow("novelhome");
        ReaderBridge launcher = ReaderManager.getInstance(this).launcher;
        if (launcher != null) {
            launcher.goHome(this);
        }
        TaskRegistry.reportEvent(ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() ? "novel_hijack" : "novel_encode",
                "click", "reader_setting", "gofeedtab", "");
    }

    /**
     * Returns null when there are no chapters, when the index is negative or above the bound, or
     * when the model or the chosen directory is missing; the directory is chosen by
     * bookInfo.pirated just as in getChapterCount.
     */
    public final ChapterInfo getChapterAt(int index) {
        int chapterCount = getChapterCount();
        if (chapterCount <= 0) {
            return null;
        }
        // The bound allows index == chapterCount, one past the last chapter; what that returns
        // depends on ChapterList.getChapter.
        if (index >= 0 && index <= chapterCount) {
            ChapterCache bookModel = ReaderBookRepository.getInstance().modelList;
            if (bookModel == null) {
                return null;
            }
            ChapterList catalog;
            if (bookInfo.pirated) {
                catalog = bookModel.secondaryDirectory;
            } else {
                catalog = bookModel.bookDirectory;
            }
            if (catalog != null) {
                return catalog.getChapter(index);
            }
        }
        return null;
    }

    /**
     * Stops voice playback first. If a book and the catalog are present, it saves progress and
     * exits through the bridge. Without a current page it calls finishReader directly. With no book
     * it finishes the activity.
     */
    @Override
    public void onBackPressed() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            // Playback and its page highlight are stopped before any book check, so every exit
            // path below leaves the voice manager in STOP.
            readerView.setVoicePlaying(false);
        }
        BookReaderBridge presenter = this.presenter;
        if (presenter != null) {
            presenter.voicePlayManager.setPlayState(VoicePlayManager.PlayState.STOP);
        }
        if (ReaderBookRepository.getInstance().book != null) {
            ReaderBridge bridge = getReaderBridge();
            app.reader.model.ChapterList catalog = BookInfoHelper.getCatalog();
            if (bridge != null && catalog != null) {
                PageItem page = null;
                IxleTiaView readerView1 = this.readerView;
                if (readerView1 != null) {
                    page = readerView1.getCurrentTextPage();
                }
                if (page == null) {
                    finishReader();
                    return;
                }
                int chapterIndex = page.chapterIndex;
                // The chapter id falls back to an empty string when the catalog has no entry for
                // the page's chapter; updateWithFlags gets false as its first argument, as in
                // onBackClick.
                String chapterId = catalog.getChapter(chapterIndex) != null ? catalog.getChapter(chapterIndex).chapterId : "";
                saveCurrentProgress();
                updateTtsChapterInfo();
                bridge.updateWithFlags(false, BookInfoHelper.isNightModeEnabled(), chapterId, bookInfo);
                return;
            }
            finishReader();
            return;
        }
        // With no repository book the activity finishes and finishReader then also finishes the
        // reader returned by BookInfoHelper.getReader().
        finish();
        finishReader();
    }

    /**
     * Setup order matters. The transition is applied before super.onCreate; theme resources are
     * loaded before bindViews, whose theming reads them; the book (and with it bookInfo) is read
     * from the Intent before anything that dereferences them; and bindViews must run before
     * loadDirectory, which uses readerView and menuView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        applyTransition();
        super.onCreate(bundle);
        if (!isReaderValid()) {
            finish();
            return;
        }
        ReaderBridge bridge = getReaderBridge();
        if (bridge != null) {
            bridge.onReaderPrepare();
            bridge.onReaderCreate(getActivity(), null);
        }
        initThemeResources();
        if (FontSizeConfig.instance == null) {
            FontSizeConfig.getInstance();
        }
        AdStatisticsManager statisticsManager = AdStatisticsManager.getInstance();
        ReaderListener bookSource = ReaderManager.getInstance(this).bookSource;
        // bookSource is added to the shared listener list here and removed again in onDestroy; the
        // loop that follows skips null entries, so a null bookSource is harmless to it.
        statisticsManager.listeners.add(bookSource);
        for (ReaderListener callback : AdStatisticsManager.getInstance().listeners) {
            if (callback != null) {
                callback.onReaderCreated(this);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityCreate");
        ReaderLog.debug("IxleTiaActivity", "onCreate");
        this.book = buildBookFromIntent();
        if (this.book == null) {
            ReaderLog.debug("IxleTiaActivity", "input book data is null");
            finish();
            return;
        }
        this.presenter = (BookReaderBridge) ReaderHost.instance;
        if (this.presenter == null) {
            this.presenter = new BookReaderBridge(getActivity());
        }
        ReaderManager manager = ReaderManager.getInstance(getActivity());
        BookReaderBridge presenter = this.presenter;
        manager.engine = presenter;
        presenter.initViews();
        BookReaderBridge presenter1 = this.presenter;
        presenter1.finishing = false;
        presenter1.onViewChanged();
        // The shared repository is emptied before it receives this book: old caches are cleared,
        // the book, model and chapterExtra are dropped, then a new ChapterCache is built from the
        // novel id, "zh" and the read type and handed to the presenter's current view.
        ReaderSession.getInstance().reset();
        ReaderBookRepository repository = ReaderBookRepository.getInstance();
        repository.book = null;
        ChapterCache oldModel = repository.modelList;
        if (oldModel != null) {
            oldModel.clearCaches();
            repository.modelList = null;
        }
        repository.chapterExtra = null;
        ReaderBookRepository repository1 = ReaderBookRepository.getInstance();
        Book currentBook = this.book;
        repository1.book = currentBook;
        repository1.modelList = new ChapterCache(currentBook.getNovelId(), "zh", currentBook.getReadType());
        BookReaderBridge presenter2 = this.presenter;
        ChapterCache bookModel = ReaderBookRepository.getInstance().modelList;
        ReaderView holder = presenter2.getCurrentView();
        if (holder != null) {
            holder.setModel(bookModel);
        }
        ReaderUiHost library = ReaderUiHost.mInstance;
        ReaderManager.getInstance(getActivity()).viewState = library;
        library.liteActivity = this;
        ReaderUiHost.mInstance.activity = this;
        ReaderSession.getInstance().turnCount = 0;
        inShelf = isInShelf();
        // Resetting the flag lets onPagesLoaded send its one "success" report again for this
        // opening.
        PerformanceTracker.pageReported = false;
        bindViews();
        loadDirectory(null, 1);
        ReaderBookRepository.getInstance().registerAdConfigListener(new AdDataCallback(this));
        reportReaderStats();
        ReaderUiHost zLibrary = ReaderUiHost.mInstance;
        if (zLibrary != null) {
            zLibrary.liteActivity = this;
        }
        if (this.book.getPiratedWebsiteReadExp()) {
            CidUtils.showToast(this, ResourceText.of("toastType").with("bottom_normal").build(),
                    getResources().getString(R.string.novel_open_pirated_mode));
            String novelId = this.book.getNovelId();
            // Only a pirated-website book whose novel id equals the fixed value tested here
            // triggers the bridge action; its NovelIdTextListener receives the result.
            if (bridge != null && novelId.equals("12345")) {
                bridge.dispatchAction(bookInfo, new NovelIdTextListener(this, bridge));
            }
        }
        handler = new Handler(getMainLooper());
        BookReaderBridge hostPresenter = (BookReaderBridge) ReaderHost.instance;
        String profile;
        if (hostPresenter != null) {
            profile = hostPresenter.getCurrentProfile();
        } else {
            profile = "simple";
        }
        // The presenter's profile name is mapped to a colour label for the statistic. Example:
        // "lite_gray" gives "grey", "lite_pick" gives "pink", and any profile not listed,
        // including a null one, gives "night".
        String colorName = "simple".equals(profile) ? "default"
                : "lite_gray".equals(profile) ? "grey"
                : "lite_green".equals(profile) ? "green"
                : "lite_yellow".equals(profile) ? "orange"
                : "lite_pick".equals(profile) ? "pink" : "lite_brown".equals(profile) ? "brown" : "night";
        TaskRegistry.reportEvent(ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() ? "novel_hijack" : "novel_encode",
                "click", "backgroundcolor", colorName, "");
        BrightMenuView.setStatPage(!ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() ? "novel_encode" : "novel_hijack");
    }

    /**
     * Teardown only runs when isReaderValid() holds, the same check that ends onCreate early. It
     * reports the font size, notifies the bridge and listeners, clears caches and the banner,
     * stops voice playback and detaches this activity from ReaderUiHost.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isReaderValid()) {
            FontSizeConfig styleManager = FontSizeConfig.getInstance();
            if (styleManager != null) {
                IntRangeOption fontSizeOption = styleManager.fontSizeOption;
                if (fontSizeOption != null) {
                    // The reported level is the option value plus one, so a stored value of 2 is
                    // sent as "3"; the page tag comes from getBookInfo().pirated.
                    int level = fontSizeOption.getValue();
                    String page = getBookInfo() != null && getBookInfo().pirated ? "novel_hijack" : "novel_encode";
                    level++;
                    ReaderUiHost library = ReaderUiHost.mInstance;
                    if (library != null) {
                        IxleTiaActivity activity = library.getIxleTiaActivity();
                        if (activity != null) {
                            TaskRegistry.reportUbc(activity, "753", "show", "font_size",
                                    TextBuilder.concat(level, ""), page, null, null);
                        }
                    }
                }
            }
            ReaderLog.debug("IxleTiaActivity", "onDestroy");
            ReaderBridge bridge = getReaderBridge();
            if (bridge != null) {
                bridge.onReaderDestroy(getActivity());
            }
            BookInfo info = bookInfo;
            // Pirated books with a jsParam push their final reading progress, with a freshly
            // computed chapter title, to the bridge before the caches are cleared.
            if (info != null && info.pirated && !TextUtils.isEmpty(info.jsParam) && bridge != null) {
                updateChapterName();
                bridge.onReadingProgress(bookInfo);
            }
            TaskRegistry.clearCacheFor(bookInfo);
            for (ReaderListener callback : AdStatisticsManager.getInstance().listeners) {
                if (callback != null) {
                    callback.onReaderDestroyed(this);
                }
            }
            ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityDestroy");
            AdStatisticsManager statisticsManager = AdStatisticsManager.getInstance();
            ReaderListener bookSource = ReaderManager.getInstance(this).bookSource;
            // Listeners hear onReaderDestroyed before bookSource is taken off the list, mirroring
            // the add-then-notify order in onCreate.
            statisticsManager.listeners.remove(bookSource);
            // The static instance is cleared first, so hideBanner is called on whatever
            // getInstance() returns afterwards.
            if (BannerAdManager.instance != null) {
                BannerAdManager.instance = null;
            }
            BannerAdManager.getInstance().hideBanner();
            releasePresenter();
            PerformanceTracker.pageReported = false;
            BookReaderBridge presenter = this.presenter;
            // ReaderUiHost's activity reference is cleared only when a presenter exists.
            if (presenter != null) {
                ReaderUiHost.mInstance.activity = null;
                presenter.voicePlayManager.stopOnExit();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is cleared before listeners run, so anything they trigger through canTurnPage
        // uses the paused, next-only path; progress is saved on every pause.
        resumed = false;
        AdStatisticsManager statisticsManager = AdStatisticsManager.getInstance();
        Activity activity = getActivity();
        for (ReaderListener callback : statisticsManager.listeners) {
            if (callback != null) {
                callback.onReaderPaused(activity);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityPause");
        saveCurrentProgress();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (ReaderManager.getInstance(getApplicationContext()).launcher == null) {
            BookInfo info = buildBookFromIntent().createBookInfo();
            if (info != null) {
                Map map = new HashMap<>();
                String author = null;
                try {
                    // A missing or invalid extraInfo leaves author null; the exception is dropped
                    // without logging.
                    JSONObject object = new JSONObject(info.extraInfo);
                    author = object.optString("author");
                    object.optString("cover_image_url");
                } catch (Exception e) {}
                map.put("author", author);
                map.put("logo", info.logo);
                map.put("bookname", info.name);
                map.put("gid", info.gid);
                map.put("hijack_jsparam", info.jsParam);
                map.put("hijack_website_url", info.websiteUrl);
                map.put("hijack_current_chapter_title", info.chapterTitle);
                map.put("hijack_chapter_id", info.chapterId);
                if (map.size() > 0) {
                    JsonBuilder builder = JsonBuilder.create();
                    builder.put("author", map.get("author"));
                    try {
                        String jsParam = (String) map.get("hijack_jsparam");
                        String websiteUrl = (String) map.get("hijack_website_url");
                        String chapterTitle = (String) map.get("hijack_current_chapter_title");
                        String chapterId = (String) map.get("hijack_chapter_id");
                        JsonBuilder webParams = JsonBuilder.create();
                        // The two hijack values are nested under web_params as their own JSON
                        // object, while the chapter title and id go in at the top level as
                        // last_read_chapter_name and last_read_chapter_id.
                        webParams.put("hijack_jsparam", jsParam);
                        webParams.put("hijack_website_url", websiteUrl);
                        builder.put("web_params", webParams.toJson());
                        builder.put("last_read_chapter_name", chapterTitle);
                        builder.put("last_read_chapter_id", chapterId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builder.put("slog", "{\"page\":\"personal_shelf\",\"fromaction\":\"personal_shelf\",\"region\":\"\"}");
                    builder.put("bookname", map.get("bookname"));
                    builder.put("logo", map.get("logo"));
                    builder.put("gid", map.get("gid"));
                    JSONObject object = builder.toJson();
                    String scheme;
                    if (TextUtils.isEmpty("openTransToNAReader")) {
                        scheme = "";
                    } else {
                        StringBuilder schemeBuilder = new StringBuilder("exampleapp://");
                        schemeBuilder.append("novel");
                        schemeBuilder.append("/");
                        schemeBuilder.append("openTransToNAReader");
                        schemeBuilder.append("?");
                        schemeBuilder.append("param=");
                        schemeBuilder.append(URLEncoder.encode(object.toString()));
                        if (!TextUtils.isEmpty(null)) {
                            schemeBuilder.append("&");
                            schemeBuilder.append("callback=");
                            schemeBuilder.append((String) null);
                        }
                        scheme = schemeBuilder.toString();
                    }
                    AppEnv.createHost().openUrl(AppEnv.getAppContext(), scheme);
                }
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int paused = 1;
        resumed = true;
        // TtsBridge.lastText is set to this class's full name on every resume.
        TtsBridge.getInstance().lastText = "com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity";
        // While voice is playing, VoiceResumeRunnable is posted to the reader view so it runs on
        // the UI thread after the current message; the statistics manager is told about the resume
        // only when nothing is playing.
        if (VoiceControlFacade.getInstance().isPlaying()) {
            FrameLayout readerLayout = this.readerView;
            if (readerLayout != null) {
                readerLayout.post(new VoiceResumeRunnable(this));
            }
        } else {
            AdStatisticsManager.getInstance().onReaderResumed(getActivity());
        }
        ReaderSession.getInstance().turnCount = 0;
        // The shared view state and the presenter's view model are rebound to this activity on
        // every resume, in the same way as onCreate does.
        ReaderUiHost library = ReaderUiHost.mInstance;
        ReaderManager.getInstance(getActivity()).viewState = library;
        library.liteActivity = this;
        BookReaderBridge presenter = this.presenter;
        if (presenter != null) {
            presenter.onViewChanged();
            BookReaderBridge presenter1 = this.presenter;
            ChapterCache bookModel = ReaderBookRepository.getInstance().modelList;
            ReaderView holder = presenter1.getCurrentView();
            if (holder != null) {
                holder.setModel(bookModel);
            }
            ReaderUiHost.mInstance.activity = this;
        }
        refreshShelf();
        applyTopMenuTheme();
        ReaderBridge bridge = getReaderBridge();
        if (bridge != null) {
            bridge.onReaderResume(bookInfo);
        }
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            BookReaderBridge presenter2 = this.presenter;
            if (presenter2 != null) {
                readerView.setVoicePlaying(presenter2.isVoicePlaying());
            }
        }
        BookReaderBridge presenter3 = this.presenter;
        if (presenter3 != null && presenter3.isVoiceActive()) {
            VoicePlayManager manager = this.presenter.voicePlayManager;
            // The expression is 1 only when a manager exists and is in PAUSE, so with voice active
            // the page is repainted whenever the manager is null or in any other state.
            if ((manager == null || manager.getPlayState() != VoicePlayManager.PlayState.PAUSE ? 0 : paused) == 0) {
                repaintAfterVoice();
            }
        }
        if (menuView != null) {
            if (BookInfoHelper.isNightModeEnabled()) {
                menuView.applyNightMode();
            } else {
                menuView.applyDayMode();
            }
        }
        // The presenter's system-brightness flag wins; otherwise the level stored in ReaderUiHost
        // is applied through applyBrightness.
        int brightnessLevel = ReaderUiHost.mInstance.getBrightnessLevel();
        BookReaderBridge presenter4 = this.presenter;
        if (presenter4 != null && presenter4.isSysBrightness()) {
            useSystemBrightness();
        } else {
            applyBrightness(brightnessLevel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each listener hears onReaderResumed on start as well; onResume separately calls
        // AdStatisticsManager.onReaderResumed when no voice is playing.
        for (ReaderListener callback : AdStatisticsManager.getInstance().listeners) {
            if (callback != null) {
                callback.onReaderResumed(this);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        for (ReaderListener callback : AdStatisticsManager.getInstance().listeners) {
            if (callback != null) {
                callback.onReaderStopped(this);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStop");
    }

    /**
     * Event 0 tells the bottom menu a page was turned. Event 1 asks the settings service to
     * preload a chapter for pirated books, with the message
     * {"type":"pirated_preload_chapter","data":{"url":<chapterUrl>}}. Other values are ignored.
     */
    public void onMenuEvent(int event) {
        if (event != 0) {
            if (event == 1) {
                BookInfo info = bookInfo;
                if (info != null && info.pirated) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", "pirated_preload_chapter");
                        JSONObject data = new JSONObject();
                        data.put("url", bookInfo.chapterUrl);
                        object.put("data", data);
                        BookCacheHelper cacheHelper = ReaderManager.getInstance(null).settings;
                        if (cacheHelper != null) {
                            cacheHelper.handleMessage(object.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            menuView.onPageTurned();
        }
    }

    /**
     * Reports the chapter shown through the bridge: gid from bookInfo, cid from
     * BookFileUtils.getCurrentChapterId() or, when that is empty and bookInfo exists,
     * bookInfo.chapterUrl. reportChapterSourceClick builds the same payload under a different key.
     */
    public void reportChapterSourceShow() {
        ReaderBridge bridge = getReaderBridge();
        JSONObject object = new JSONObject();
        try {
            String gid = bookInfo != null ? bookInfo.gid : null;
            String currentChapterId = BookFileUtils.getCurrentChapterId();
            String cid = TextUtils.isEmpty(currentChapterId) && bookInfo != null ? bookInfo.chapterUrl : currentChapterId;
            object.put("gid", gid);
            object.put("cid", cid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bridge.putValue("NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SHOW", object);
    }

    public void reportChapterSourceClick() {
        ReaderBridge bridge = getReaderBridge();
        JSONObject object = new JSONObject();
        try {
            String gid = bookInfo != null ? bookInfo.gid : null;
            String currentChapterId = BookFileUtils.getCurrentChapterId();
            String cid = TextUtils.isEmpty(currentChapterId) && bookInfo != null ? bookInfo.chapterUrl : currentChapterId;
            object.put("gid", gid);
            object.put("cid", cid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bridge.putValue("NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SOURCE_CLICK", object);
    }

    /**
     * Must run after buildBookFromIntent, since it reads book, and before setContentView-dependent
     * code. requestWindowFeature(1) asks for no title bar and the platform only accepts it before
     * setContentView; setDefaultKeyMode(0) disables default key handling.
     */
    public final void bindViews() {
        requestWindowFeature(1);
        setDefaultKeyMode(0);
        setContentView(R.layout.bdreader_lite_activity);
        getWindow().setBackgroundDrawable(null);
        readerView = (IxleTiaView) findViewById(R.id.fakeWebReaderView);
        menuView = (NADefaultMenuView) findViewById(R.id.lite_bottom_menu_view);
        bubbleView = (SeekbarBubbleView) findViewById(R.id.lite_bubble_view);
        menuDivider = findViewById(R.id.lite_bottom_menu_divider);
        speechMenuView = (SpeechControlMenuView) findViewById(R.id.lite_bottom_tts_menu_panel);
        menuView.setOnGetBottomBarListener(new BottomBarListenerImpl(this));
        readerView.setHostActivity(this);
        menuView.setBubbleView(bubbleView);
        // Each bringToFront moves that view to the top of its parent's drawing order, so when
        // these share a parent the speech panel ends above the menu and the menu above the bubble.
        bubbleView.bringToFront();
        menuView.bringToFront();
        speechMenuView.bringToFront();
        speechMenuView.setReaderType(true);
        shelfView = (LiteShelfView) findViewById(R.id.shelfView);
        bottomAdContainer = (FrameLayout) findViewById(R.id.bottomAdView);
        topMenuLayout = (ViewGroup) findViewById(R.id.ll_lite_reader_top_menu);
        ViewGroup topMenu = topMenuLayout;
        if (topMenu != null) {
            topMenu.setOnClickListener(null);
        }
        LinearLayout goHomeLayout = (LinearLayout) findViewById(R.id.ll_go_back_to_bookstore_home);
        ttsButtonLayout = (LinearLayout) findViewById(R.id.ll_na_to_start_tts_button);
        ttsIcon = (ImageView) findViewById(R.id.iv_top_menu_tts_icon);
        goHomeText = (TextView) findViewById(R.id.tv_bcak_to_bookstore_home_text);
        goHomeIcon = (ImageView) findViewById(R.id.iv_bcak_to_bookstore_home_icon);
        goHomeLayout.setOnClickListener(new GoHomeClickListener(this));
        ttsButtonLayout.setOnClickListener(new TtsButtonClickListener(this));
        if (speechMenuView != null) {
            SpeechMenuClickListener menuClickListener = new SpeechMenuClickListener(this);
            speechMenuView.setMenuClickListener(menuClickListener);
            SpeechTimerListener timerListener = new SpeechTimerListener(this);
            speechMenuView.setSpeechTimerListener(timerListener);
        }
        LinearLayout websiteLayout = (LinearLayout) findViewById(R.id.novel_pirated_website_view);
        // Pirated-website books get the bridge's website view added to this layout; other books
        // hide it.
        if (book.getPiratedWebsiteReadExp()) {
            ReaderBridge bridge = getReaderBridge();
            if (bridge != null) {
                bridge.addToLayout(getActivity(), bookInfo, websiteLayout);
            }
        } else {
            websiteLayout.setVisibility(View.GONE);
        }
        // Passing null pulls the overlay view from the bridge, if any, into the bottom ad
        // container.
        showBottomBannerAd(null);
        refreshShelf();
        applyTopMenuTheme();
        initMenuTheme();
        menuView.setMenuItemClickListener(createMenuItemClickListener());
        readerView.setOnTurnPageListener(new ReaderActivityCallback(this));
        readerView.setOnScreenTouchListener(new ReaderScreenTouchListener(this));
        menuView.setOnGetChapterChangeListener(new ReaderChapterChangeListener(this));
        menuView.setOnSeekbarChangeChapterListener(new ReaderSeekbarChapterListener(this));
        menuView.setOnHideGoToShelfListener(new ReaderHideGoToShelfListener(this));
        bubbleView.addListener(new ReaderBubbleListener(this));
        menuView.setOnJumpToChapterListener(new ReaderJumpToChapterListener(this));
        readerView.setOnMenuHideListener(new ReaderViewEventListener(this));
        readerView.setMoreDataLoadedListener(new ReaderMoreDataLoadedListener(this));
        // Both animations use sizes relative to the top menu itself (type 1): showing slides in
        // from two heights above over 200 ms after a 50 ms delay, hiding slides one height up over
        // 200 ms.
        topMenuShowAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -2.0F, 1, 0.0F);
        topMenuShowAnimation.setDuration(200L);
        topMenuShowAnimation.setStartOffset(50L);
        topMenuShowAnimation.setAnimationListener(new MenuFadeAnimationListener(this));
        topMenuHideAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
        topMenuHideAnimation.setDuration(200L);
        topMenuHideAnimation.setAnimationListener(new HideOnAnimationListener(this));
    }

    /**
     * False without a launcher, a book or a novel id; otherwise the launcher is asked about a
     * shelf item built from the novel id.
     */
    public boolean isInShelf() {
        ReaderBridge launcher = ReaderManager.getInstance(this).launcher;
        if (launcher != null) {
            Book currentBook = this.book;
            if (currentBook != null && !TextUtils.isEmpty(currentBook.getNovelId())) {
                return launcher.isInShelf(BookInfoHelper.createShelfItem(this.book.getNovelId()));
            }
        }
        return false;
    }

    /**
     * Returns null when info is null or its gid is empty. Position, old read position, goto-last
     * and free flags are always copied; the pirated-website fields are copied only when
     * info.pirated is true.
     */
    public final Book buildBook(BookInfo info) {
        Book result = null;
        if (info == null) {
            return null;
        }
        if (!TextUtils.isEmpty(info.gid)) {
            String gid = info.gid;
            String name = info.name;
            String chapterUrl = info.chapterUrl;
            ReadType readType = ChapterCache.readTypeFromCode(info.readType);
            String extraInfo = info.extraInfo;
            result = new Book(gid, name, chapterUrl, readType, extraInfo);
            result.setChapterIndex(info.chapterIndex);
            result.setChapterOffset(info.chapterOffset);
            result.setOldReadPosition(info.oldReadChapter, info.oldReadOffset);
            result.setGotoLast(info.gotoLast);
            result.setFree(info.free);
            boolean pirated = info.pirated;
            if (pirated) {
                result.setPiratedWebsiteReadExp(pirated);
                result.setPiratedWebsiteCallback(info.callback);
                result.setPiratedWebsiteLogo(info.logo);
                result.setPiratedWebsiteAuthor(info.author);
                result.setPiratedWebsiteCategory(info.category);
                result.setPiratedWebsiteUrl(info.websiteUrl);
                result.setPiratedWebsiteJsParam(info.jsParam);
            }
        }
        return result;
    }

    /**
     * Fills the passed list, or a new one when it is null, after clearing it. When there are no
     * chapters it returns null, having already emptied the caller's list.
     */
    public final List<String> fillChapterTitles(List<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        int chapterCount = getChapterCount();
        if (chapterCount <= 0) {
            return null;
        }
        BookInfo info = bookInfo;
        int i = 0;
        if (info != null && info.pirated) {
            for (; i < chapterCount; i++) {
                ChapterInfo item = getChapterAt(i);
                // Pirated entries need both a chapter id and a name; entries missing either are
                // left out, so list positions can drift from chapter indices.
                if (item != null && !TextUtils.isEmpty(item.chapterId) && !TextUtils.isEmpty(item.chapterName)) {
                    list.add(item.chapterName);
                }
            }
            return list;
        }
        for (; i < chapterCount; i++) {
            ChapterInfo item = getChapterAt(i);
            if (item != null && !TextUtils.isEmpty(item.chapterName)) {
                int status = item.status;
                // Status 2 or 3 marks a chapter with a fixed text between "##" markers after its
                // name, for example "Ch 7" becomes "Ch 7##...##" with that fixed text inside;
                // other statuses add the plain name.
                if (status != 2 && status != 3) {
                    list.add(item.chapterName);
                } else {
                    list.add(item.chapterName + "##\u5df2\u4e0b\u67b6##");
                }
            }
        }
        return list;
    }

    /**
     * Each static method from here to getMenuView forwards to one member of the passed activity;
     * the two setters return the value they store.
     */
    public static String accessBuildErrorInfo(IxleTiaActivity activity, String code, JSONObject info) {
        return activity.buildErrorInfo(code, info);
    }

    public static List accessFillChapterTitles(IxleTiaActivity activity, List list) {
        return activity.fillChapterTitles(list);
    }

    public static Book accessBook(IxleTiaActivity activity) {
        return activity.book;
    }

    public static boolean accessSetStatusFlag(IxleTiaActivity activity, boolean flag) {
        activity.statusFlag = flag;
        return flag;
    }

    public static ChapterInfo accessGetChapterAt(IxleTiaActivity activity, int index) {
        return activity.getChapterAt(index);
    }

    public static BookInfo accessBookInfo(IxleTiaActivity activity) {
        return activity.bookInfo;
    }

    public static boolean accessSetInShelf(IxleTiaActivity activity, boolean inShelf) {
        activity.inShelf = inShelf;
        return inShelf;
    }

    public static boolean accessStatusFlag(IxleTiaActivity activity) {
        return activity.statusFlag;
    }

    public static BookReaderBridge accessPresenter(IxleTiaActivity activity) {
        return activity.presenter;
    }

    public static SpeechControlMenuView accessSpeechMenuView(IxleTiaActivity activity) {
        return activity.speechMenuView;
    }

    public static LiteShelfView accessShelfView(IxleTiaActivity activity) {
        return activity.shelfView;
    }

    public static void accessUpdateBottomMenu(IxleTiaActivity activity) {
        activity.updateBottomMenu();
    }

    public static Animation accessTopMenuHideAnimation(IxleTiaActivity activity) {
        return activity.topMenuHideAnimation;
    }

    public static ViewGroup accessTopMenuLayout(IxleTiaActivity activity) {
        return activity.topMenuLayout;
    }

    public static void accessReportReaderStats(IxleTiaActivity activity) {
        activity.reportReaderStats();
    }

    public static View accessMenuDivider(IxleTiaActivity activity) {
        return activity.menuDivider;
    }

    public static void accessApplyTopMenuTheme(IxleTiaActivity activity) {
        activity.applyTopMenuTheme();
    }

    public static void accessSwitchDayNightMode(IxleTiaActivity activity) {
        activity.switchDayNightMode();
    }

    public static ReaderBridge accessGetReaderBridge(IxleTiaActivity activity) {
        return activity.getReaderBridge();
    }

    public static void accessApplyBrightnessLevel(IxleTiaActivity activity) {
        activity.applyBrightnessLevel();
    }

    public static void accessPlayTtsPage(IxleTiaActivity activity) {
        activity.playTtsPage();
    }

    public static void accessRefreshShelf(IxleTiaActivity activity) {
        activity.refreshShelf();
    }

    public static void accessOnGoHome(IxleTiaActivity activity) {
        activity.onGoHome();
    }

    public static IxleTiaView getReaderView(IxleTiaActivity activity) {
        return activity.readerView;
    }

    public static NADefaultMenuView getMenuView(IxleTiaActivity activity) {
        return activity.menuView;
    }

    /**
     * Reports an opened book to the bridge with its novel id, "hijack" or "trans" by the
     * pirated-website flag, and the "fromaction" value from the book's statFrom JSON (empty when
     * that JSON is invalid). Nothing is sent for an empty novel id.
     */
    public final void reportReaderStats() {
        String fromAction = "";
        Book currentBook = this.book;
        if (currentBook == null) {
            return;
        }
        String novelId = currentBook.getNovelId();
        String readMode = this.book.getPiratedWebsiteReadExp() ? "hijack" : "trans";
        String statFrom = this.book.getStatFrom();
        try {
            fromAction = new JSONObject(statFrom).optString("fromaction", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(novelId)) {
            ReaderBridge bridge = BookInfoHelper.getReaderBridge();
            if (bridge != null) {
                bridge.recordWithParams(novelId, readMode, fromAction);
            }
        }
    }

    public void showCatalog() {
        NADefaultMenuView menuView = this.menuView;
        if (menuView != null) {
            menuView.showCatalog();
        }
    }

    public void finishSpeech() {
        SpeechControlMenuView view = speechMenuView;
        if (view != null) {
            view.finishSpeech();
        }
    }

    /**
     * repaintPage and repaintAfterVoice both call repaint(false); redrawPage uses redraw instead.
     */
    public void repaintPage() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            readerView.repaint(false);
        }
    }

    public void repaintAfterVoice() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            readerView.repaint(false);
        }
    }

    public void redrawPage() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            readerView.redraw();
        }
    }

    public void stopVoiceHighlight() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            readerView.setVoicePlaying(false);
        }
    }

    /**
     * Uses the book's wise web URL, or the default one when empty, and opens it with the display
     * name through the bridge; nothing happens without a bridge or a URL.
     */
    public void onWebsiteInfoClick() {
        ReaderBridge bridge = getReaderBridge();
        Book currentBook = this.book;
        if (currentBook == null) {
            return;
        }
        String wiseWebUrl = currentBook.getWiseWebUrl();
        if (TextUtils.isEmpty(wiseWebUrl)) {
            wiseWebUrl = BookFileUtils.getDefaultWiseUrl();
        }
        if (bridge != null && !TextUtils.isEmpty(wiseWebUrl)) {
            bridge.openWebsite(this.book.getDisplayName(), wiseWebUrl);
        }
    }

    /**
     * Needs both the view and the presenter; the chapter index and item id of the current text
     * page are stored as the read position, and nothing is saved when there is no current page.
     */
    public void saveCurrentProgress() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null && presenter != null) {
            PageItem currentTextPage = readerView.getCurrentTextPage();
            if (currentTextPage == null) {
                return;
            }
            int chapterIndex = currentTextPage.chapterIndex;
            String position = currentTextPage.itemId;
            ReaderBookRepository.getInstance().saveReadProgress(this, chapterIndex, position);
        }
    }

    public final void bindShelfGoBack() {
        Resources resources = getActivity().getResources();
        if (resources != null) {
            LiteShelfView shelf = shelfView;
            if (shelf != null) {
                shelf.setText(resources.getString(R.string.bdreader_go_shelf));
                shelfView.setOnClickListener(new GoShelfClickListener(this));
            }
        }
    }

    /**
     * Same URL choice as onWebsiteInfoClick, but through bridge.openUrl, whose result it returns;
     * false without a book, bridge or URL.
     */
    public boolean onOpenWebsiteClick() {
        ReaderBridge bridge = getReaderBridge();
        Book currentBook = this.book;
        if (currentBook == null) {
            return false;
        }
        String wiseWebUrl = currentBook.getWiseWebUrl();
        if (TextUtils.isEmpty(wiseWebUrl)) {
            wiseWebUrl = BookFileUtils.getDefaultWiseUrl();
        }
        if (bridge != null && !TextUtils.isEmpty(wiseWebUrl)) {
            return bridge.openUrl(wiseWebUrl);
        }
        return false;
    }

    public void useSystemBrightness() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // A screenBrightness of -1 lets the window follow the system setting; the presenter
        // records that system brightness is in use.
        attributes.screenBrightness = -1.0F;
        getWindow().setAttributes(attributes);
        BookReaderBridge presenter = this.presenter;
        if (presenter != null) {
            presenter.setSysBrightness(true);
        }
    }

    /**
     * Clears every TTS highlight, then highlights the chapter of the page currently being spoken,
     * if there is one.
     */
    public void refreshTtsPage() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            readerView.clearTtsHighlight();
            if (this.readerView.getPlayingTTSPage() != null) {
                IxleTiaView readerView1 = this.readerView;
                readerView1.highlightTtsChapter(readerView1.getPlayingTTSPage().chapterIndex);
            }
        }
    }

    /**
     * Applies the day or night colours and icons prepared by initThemeResources. A null ttsIcon
     * ends the method early, after the background, text and home icon are already themed.
     */
    public final void applyTopMenuTheme() {
        ImageView view;
        Drawable drawable;
        if (BookInfoHelper.isNightModeEnabled()) {
            ViewGroup topMenu = topMenuLayout;
            if (topMenu != null) {
                topMenu.setBackgroundColor(nightBackgroundColor);
            }
            TextView homeText = goHomeText;
            if (homeText != null) {
                homeText.setTextColor(nightTextColor);
            }
            ImageView homeIcon = goHomeIcon;
            if (homeIcon != null) {
                homeIcon.setColorFilter(nightIconFilter);
                goHomeIcon.setImageDrawable(goHomeNightDrawable);
            }
            ImageView speechIcon = ttsIcon;
            if (speechIcon == null) {
                return;
            }
            speechIcon.setColorFilter(nightIconFilter);
            view = ttsIcon;
            drawable = ttsNightDrawable;
        } else {
            ViewGroup topMenu = topMenuLayout;
            if (topMenu != null) {
                topMenu.setBackgroundColor(dayBackgroundColor);
            }
            TextView homeText = goHomeText;
            if (homeText != null) {
                homeText.setTextColor(dayTextColor);
            }
            ImageView homeIcon = goHomeIcon;
            if (homeIcon != null) {
                homeIcon.setColorFilter(null);
                goHomeIcon.setImageDrawable(goHomeDrawable);
            }
            ImageView speechIcon = ttsIcon;
            if (speechIcon == null) {
                return;
            }
            speechIcon.setColorFilter(null);
            view = ttsIcon;
            drawable = ttsDrawable;
        }
        view.setImageDrawable(drawable);
    }

    /**
     * Stops playback, then repaints and drops the voice highlight so no spoken-text marking is
     * left on the page.
     */
    public void releasePresenter() {
        BookReaderBridge presenter = this.presenter;
        if (presenter != null) {
            presenter.voicePlayManager.setPlayState(VoicePlayManager.PlayState.STOP);
            repaintAfterVoice();
            stopVoiceHighlight();
        }
    }

    public final void applyBrightnessLevel() {
        ReaderUiHost library = ReaderUiHost.mInstance;
        if (library != null) {
            applyBrightness(library.getBrightnessLevel());
        }
    }

    /**
     * Finishes the reader from BookInfoHelper.getReader() when there is one, then this activity.
     */
    public void finishReader() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader != null) {
            reader.finish();
        }
        finish();
    }

    /**
     * Builds the load-more error JSON. Example: code "404" gives {"module": READER_MODULE,
     * "code":"404", "step":"5", "step_name":"load more data", "intfo": info}, with the key spelled
     * "intfo".
     */
    public final String buildErrorInfo(String code, JSONObject info) {
        JSONObject object = new JSONObject();
        try {
            object.put("module", StatConstants.READER_MODULE);
            object.put("code", code);
            object.put("step", "5");
            object.put("step_name", "load more data");
            object.put("intfo", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Relies on handler, which onCreate creates near its end.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void onChaptersLoaded(List<String> list, boolean complete) {
        NADefaultMenuView menuView = this.menuView;
        if (menuView != null) {
            menuView.onCatalogLoaded(list, complete);
        }
    }

    /**
     * The book got its novel id from the host (after adding it to the shelf): the shelf button and
     * the open-reader report follow the new id.
     */
    public static void onNovelIdAssigned(IxleTiaActivity activity) {
        activity.refreshShelf();
        activity.reportReaderStats();
    }

    /** The book's novel id changed: its catalog is loaded again under the new id. */
    public static void refreshChapters(IxleTiaActivity activity) {
        activity.loadDirectory(null, 0);
    }

    /** The book's novel id changed: the open catalog menu redraws its list. */
    public static void refreshCatalog(IxleTiaActivity activity) {
        activity.onCatalogGroupsUpdated();
    }

    /** Day and night switched from the menu: the shelf button and the top menu take the new colours. */
    public void onThemeChanged() {
        refreshShelf();
        applyTopMenuTheme();
    }

    /** The pages are laid out and drawn again, after a theme or text change from the menu. */
    public void refreshReaderView() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            readerView.refreshView();
        }
    }

    /** Opens the detail page of the book being read. */
    public static void showBookDetail(IxleTiaActivity activity) {
        Book currentBook = activity.book;
        if (currentBook == null || TextUtils.isEmpty(currentBook.getNovelId())) {
            return;
        }
        RecommendBook item = new RecommendBook();
        item.gid = currentBook.getNovelId();
        item.title = currentBook.getDisplayName();
        NovelDetailLauncher.getInstance().openDetail(item);
    }

    /**
     * Pages arrived in the list: the first time since the reader opened, the page-ready status is
     * reported.
     */
    public void onPagesLoaded() {
        if (!PerformanceTracker.pageReported) {
            PerformanceTracker.pageReported = true;
            PerformanceTracker.reportEvent("success", "content");
        }
    }

    /** The loading overlay timed out (5 s): the page load counts as failed and the error page shows. */
    public void reportLoadFailure() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            readerView.hideLoading();
            readerView.showPageLoading();
        }
    }

    /** The lite reader is scrolled by hand only: it has no automatic page turning. */
    public boolean isAutoPageTurning() {
        return false;
    }

    /** The host sent the catalog's volume groups: the grouped catalog list reloads them. */
    public void onCatalogGroupsUpdated() {
        NADefaultMenuView menuView = this.menuView;
        if (menuView != null && menuView.chapterListAdapter != null) {
            menuView.chapterListAdapter.refreshData();
        }
    }

    /**
     * Returns the inverse of what the scroll method returns. While resumed, next and previous
     * scroll normally and any other direction gives false; while not resumed, only next is allowed
     * and uses the silent scroll. Without a view the result is false.
     */
    public boolean canTurnPage(ChapterKeys direction) {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            boolean turned;
            if (resumed) {
                if (direction == ChapterKeys.next) {
                    turned = readerView.scrollToNext();
                } else {
                    if (direction != ChapterKeys.previous) {
                        return false;
                    }
                    turned = readerView.scrollToPrevious();
                }
            } else {
                if (direction != ChapterKeys.next) {
                    return false;
                }
                turned = readerView.scrollToNextSilently();
            }
            return !turned;
        }
        return false;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public View getBannerView() {
        return bannerView;
    }

    public PageItem getRecordCurrentPage() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            return readerView.getRecordCurrentTextPageForTTS();
        }
        return null;
    }

    public PageItemType getRecordCurrentPageType() {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            PageItem recordCurrentTextPageForTTS = readerView.getRecordCurrentTextPageForTTS();
            if (recordCurrentTextPageForTTS != null) {
                return recordCurrentTextPageForTTS.type;
            }
        }
        return null;
    }

    /**
     * Three launch forms: the JSON action parses "book_json_info", the VIEW action builds an
     * offline local Book from the data URL with "-1", and any other action reads a serializable
     * "book_info". Only the first and last set bookInfo, and all three return null when their
     * input is missing or unusable.
     */
    public final Book buildBookFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            BookInfo info;
            if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                bookInfo = BookInfo.fromJson(intent.getStringExtra("book_json_info"));
                info = bookInfo;
                if (info == null) {
                    return null;
                }
            } else {
                if (TextUtils.equals(action, "android.intent.action.VIEW")) {
                    ZLFile file = ZLFile.createFileByUrl(intent.getDataString());
                    if (file != null) {
                        Book localBook = new Book(file, "-1");
                        localBook.setReadType(ReadType.PLAIN_OFFLINE);
                        return localBook;
                    }
                    return null;
                }
                Serializable serializableExtra = intent.getSerializableExtra("book_info");
                if (serializableExtra == null || !(serializableExtra instanceof BookInfo)) {
                    return null;
                }
                bookInfo = (BookInfo) serializableExtra;
                info = bookInfo;
            }
            return buildBook(info);
        }
        return null;
    }

    /**
     * true turns forward and false backward, matching the volume-down and volume-up mapping in
     * onKeyUp.
     */
    public void turnPageByKey(boolean next) {
        IxleTiaView readerView = this.readerView;
        if (readerView != null) {
            if (next) {
                readerView.turnNextPage();
            } else {
                readerView.turnPreviousPage();
            }
        }
    }

    public IxleTiaView getReaderViewInstance() {
        return readerView;
    }

    public NABaseMenuView.MenuItemClickListener createMenuItemClickListener() {
        return new MenuActionHandler(this);
    }

    /**
     * Reads "fraq" (as spelled) and "itemCount", each 0 when absent, and applies them on the UI
     * thread through AdFrequencyRunnable; empty or invalid JSON changes nothing.
     */
    public void updateAdFrequency(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                int frequency = object.optInt("fraq", 0);
                int itemCount = object.optInt("itemCount", 0);
                runOnUiThread(new AdFrequencyRunnable(this, frequency, itemCount));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public Book getBook() {
        return book;
    }

    public IxleTiaView.GotoPositionCallback createTurnPageListener(int chapterIndex) {
        return new ReaderLoadListener(this, chapterIndex);
    }

    public Activity getActivity() {
        return this;
    }

    public void openWiseUrl() {
        AppEnv.createHost().openUrl(this, BookFileUtils.getDefaultWiseUrl());
    }

    /**
     * Clamps the level to 0..100 and scales it to the window's 0..1 range: 40 gives 0.4, 150 gives
     * 1.0 and -5 gives 0.0.
     */
    public void applyBrightness(int level) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (level > 100) {
            level = 100;
        }
        attributes.screenBrightness = (level < 0 ? 0 : level) * 0.01F;
        getWindow().setAttributes(attributes);
    }

    /**
     * Only starts the top menu's hide animation, and only when that menu is currently VISIBLE; it
     * does not touch the bottom menu view.
     */
    public void hideBottomMenuIfVisible() {
        ViewGroup topMenu = topMenuLayout;
        if (topMenu != null && topMenu.getVisibility() == View.VISIBLE) {
            topMenuLayout.startAnimation(topMenuHideAnimation);
        }
    }

    // Volume keys turn pages unless speech is active, the setting is off or the menu is shown.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys are swallowed on key down so the platform does not change the
        // volume; the page turn itself happens on key up. Any other key, or any of the listed
        // conditions, falls through to the default handling.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP || BookInfoHelper.isVoicePlaying() || VoiceControlFacade.getInstance().isPlaying()
                || !isVolumeKeyTurnPage() || menuView.getShowState()) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same test as onKeyDown, so a volume press is swallowed on both key down and key
        // up, or passed on for both, as long as the conditions do not change between the two
        // events.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP || BookInfoHelper.isVoicePlaying() || VoiceControlFacade.getInstance().isPlaying()
                || !isVolumeKeyTurnPage() || menuView.getShowState()) {
            return super.onKeyUp(keyCode, event);
        }
        // Volume down turns to the next page; volume up turns to the previous page.
        turnPageByKey(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
        return true;
    }

    public void hideShelf() {
        View shelf = shelfView;
        if (shelf != null && shelf.getVisibility() == View.VISIBLE) {
            shelfView.setVisibility(View.GONE);
        }
    }

    /**
     * Only switches from night to day: the menu, bubble, divider, shelf and top menu take day
     * colours. When the menu is already in day mode or missing, nothing changes.
     */
    public final void switchDayNightMode() {
        NADefaultMenuView menuView = this.menuView;
        if (menuView != null && menuView.getDayNightMode() == NADefaultMenuView.RES_NIGHT) {
            this.menuView.applyDayMode();
            this.menuView.setDayNightMode(NADefaultMenuView.RES_DAY);
            SeekbarBubbleView bubble = bubbleView;
            if (bubble != null) {
                bubble.applyDayTheme();
            }
            View divider = this.menuDivider;
            if (divider != null) {
                divider.setBackgroundColor(getResources().getColor(R.color.e6e6e6));
            }
            refreshShelf();
            applyTopMenuTheme();
        }
    }

    /**
     * A null argument takes the bridge's overlay view, keeping the previous banner when the bridge
     * has none; a non-null argument replaces the banner directly.
     */
    public void showBottomBannerAd(View adView) {
        if (bottomAdContainer == null) {
            return;
        }
        if (adView == null) {
            ReaderBridge bridge = BookInfoHelper.getReaderBridge();
            if (bridge != null) {
                View view = bridge.getOverlayView(false);
                if (view != null) {
                    this.bannerView = view;
                }
            }
        } else {
            this.bannerView = adView;
        }
        if (bottomAdContainer != null) {
            View banner = this.bannerView;
            if (banner != null) {
                // A view can only have one parent, so the banner is detached from any old parent
                // before the container is emptied and the banner added.
                if (banner != null && banner.getParent() != null) {
                    ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
                }
                bottomAdContainer.removeAllViews();
                bottomAdContainer.addView(this.bannerView);
                // The first real ad view re-applies the window's current attributes once; later
                // calls and the null-argument pull from the bridge skip this.
                if (!bannerAttached && adView != null) {
                    bannerAttached = true;
                    getWindow().setAttributes(getWindow().getAttributes());
                }
            }
        }
    }

    /**
     * Must run before the first applyTopMenuTheme (reached from bindViews); the night icon filter
     * comes from TaskRegistry.createDimFilter(0.4F).
     */
    public final void initThemeResources() {
        nightIconFilter = TaskRegistry.createDimFilter(0.4F);
        Resources resources = getResources();
        nightTextColor = resources.getColor(R.color.ff666666);
        nightBackgroundColor = resources.getColor(R.color.ff191919);
        dayTextColor = resources.getColor(R.color.ff000000);
        dayBackgroundColor = resources.getColor(R.color.ffffff);
        goHomeDrawable = resources.getDrawable(R.drawable.bdreader_menu_gobookhome_icon);
        goHomeNightDrawable = resources.getDrawable(R.drawable.bdreader_menu_gobookhome_icon_night);
        ttsDrawable = resources.getDrawable(R.drawable.bdreader_menu_tts_icon);
        ttsNightDrawable = resources.getDrawable(R.drawable.bdreader_menu_tts_icon_night);
    }

    /**
     * Only acts in night mode: the menu, bubble and divider get night styling; in day mode nothing
     * is changed here.
     */
    public final void initMenuTheme() {
        if (BookInfoHelper.isNightModeEnabled()) {
            NADefaultMenuView menuView = this.menuView;
            if (menuView != null) {
                menuView.applyNightMode();
            }
            SeekbarBubbleView bubble = bubbleView;
            if (bubble != null) {
                bubble.applyNightTheme();
            }
            View divider = this.menuDivider;
            if (divider != null) {
                divider.setBackgroundColor(getResources().getColor(R.color.FF222222));
            }
        }
    }

    /**
     * Called before super.onCreate; any Throwable from the transition call is printed and ignored
     * so creation goes on.
     */
    public final void applyTransition() {
        try {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads menuView directly, so it needs bindViews to have run.
     */
    public boolean isMenuShown() {
        return menuView.getShowState();
    }

    public boolean isReaderResumed() {
        return resumed;
    }

}
