/*
 * Builds and tracks the ad and helper views the reader asks for by action string: page ads,
 * lite-reader ads and banners, the bottom bar, book recommendations and chapter tail ads. Page ad
 * processors and tail ad controllers are reused through two three-entry LRU caches keyed by page
 * tag. The one most recently served or shown is kept in currentAdView or chapterEndAd.
 * ReaderLifecycleCallbacks calls showAdView and hideAdView when a page view's visibility changes,
 * and it clears the page ad cache and both current references when the reader stops or is
 * destroyed.
 */
package reader.data.pirated;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.operate.ixletia.view.BookRecommedView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdConfig;
import novel.reader.tailad.ChapterTailAdController;
import novel.reader.tailad.TailAdAttachListener;
import app.novel.ad.inner.video.NovelAdDetailController;
import novel.ad.video.vv.click.NovelAdVideoManager;
import app.novel.detail.NovelDetailLauncher;
import app.novel.detail.RecommendItemClickListener;
import app.novel.detail.model.RecommendBook;
import app.novel.detail.recommend.RecommendRepository;
import app.shelf.prefs.PrefsStore;
import app.novel.reader.NovelUtility;
import app.novel.reader.NovelAdUtils;
import app.novel.ad.ChapterAdInfo;
import app.novel.ad.NovelAdRepository;
import ad.reader.view.ReaderAdViewProcessor;
import app.theme.NightMode;
import app.novel.detail.NovelLog;
import app.novel.offline.ReaderBottomBar;

/**
 * 盗版站点SDK--广告位管理
 */

public class ReaderAdManager {

    /**
     * Capacity 3: when a fourth distinct page tag is added, the least recently used processor is
     * evicted and unregistered from the event bus.
     */
    public AdViewLruCache adViewCache = new AdViewLruCache(3);
    /**
     * Same capacity of 3 for chapter tail ad controllers, keyed by page tag.
     */
    public ChapterEndAdLruCache chapterEndAdCache = new ChapterEndAdLruCache(3);
    /**
     * Set by getAdView, getReaderView and showAdView, and read by showAdView. A show whose tag is
     * not cached therefore acts on whichever processor was served last.
     */
    public ReaderAdViewProcessor currentAdView;
    public ChapterTailAdController chapterEndAd;

    public static ReaderAdManager instance;

    public static ReaderAdManager getInstance() {
        if (instance == null) {
            synchronized (ReaderAdManager.class) {
                if (instance == null) {
                    instance = new ReaderAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only get_ad_view is handled; an empty or other action returns null. chapterTag is split on
     * colons, with field 0 taken as the chapter id and field 3 as the chapter index.
     */
    public View getAdView(String action, String chapterTag, String pageTag) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        switch (action) {
            case "get_ad_view": {
                NovelLog.logDebugWithTag("adinside", "type = " + action + ";params=" + chapterTag + ";dataId=" + pageTag);
                // While the reader is active, each call gets a fresh processor that is not cached.
                // Otherwise the processor for pageTag is reused, or created and cached.
                if (NovelUtility.isReaderActive()) {
                    currentAdView = new ReaderAdViewProcessor();
                } else {
                    currentAdView = adViewCache.get(pageTag);
                    if (currentAdView == null) {
                        currentAdView = new ReaderAdViewProcessor();
                        adViewCache.putAdView(pageTag, currentAdView);
                    }
                }
                ReaderAdViewProcessor adView = currentAdView;
                Context context = AppEnv.getAppContext();
                adView.pageTag = pageTag;
                NovelLog.logDebugWithTag("adinside", "step1 in host: getAdView mAdState = " + adView.adState);
                // Only state 0 builds the view. In any other state the existing rootView is
                // returned unchanged, so a reused processor is not rebuilt.
                if (adView.adState == 0) {
                    // 根据章节标签组装广告请求参数
                    if (!TextUtils.isEmpty(chapterTag) && !TextUtils.isEmpty(chapterTag) && chapterTag.split(":").length >= 4) {
                        String[] parts = chapterTag.split(":");
                        // The book id comes from NovelAdUtils, not from chapterTag.
                        String bookId = String.valueOf(NovelAdUtils.getCurrentBookId());
                        int chapterIndex = Integer.valueOf(parts[3]);
                        ChapterAdInfo adInfo = NovelAdRepository.INSTANCE.findAdByKeyIndex(bookId, chapterIndex);
                        String chapterId = parts[0];
                        // When no ad info exists for this book and index, an empty ad key is
                        // passed.
                        String adKey = adInfo != null ? adInfo.type : "";
                        adView.adConfig = new app.novel.ad.AdConfig(bookId, chapterId, true, adKey,
                                NovelAdRepository.INSTANCE.getAdCallback());
                    }
                    adView.makeAdView(context);
                }
                return adView.rootView;
            }
            default:
                return null;
        }
    }

    /**
     * What params holds depends on the action: a cache key, a JSON banner description, or a
     * "--"-joined recommendation tag.
     */
    public View getReaderView(String action, String params) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        switch (action) {
            case "get_bottom_view": {
                return ReaderBottomBar.getInstance().bottomView;
            }
            case "get_lite_reader_ad_view": {
                // Unlike get_ad_view, this path always uses the cache and always calls makeAdView,
                // after marking the processor restricted.
                currentAdView = adViewCache.get(params);
                if (currentAdView == null) {
                    currentAdView = new ReaderAdViewProcessor();
                    adViewCache.putAdView(params, currentAdView);
                }
                ReaderAdViewProcessor adView = currentAdView;
                adView.pageTag = params;
                adView.isRestricted = true;
                adView.makeAdView(AppEnv.getAppContext());
                return adView.rootView;
            }
            case "get_lite_reader_ad_banner_view": {
                // Stays null when params is empty or is not valid JSON; missing fields become
                // empty strings or false through the opt getters.
                ReaderOperateBannerView bsView = null;
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject object = new JSONObject(params);
                        String imageUrl = object.optString("image");
                        String scheme = object.optString("scheme");
                        boolean showCloseButton = object.optBoolean("hasCloseBtn");
                        bsView = new ReaderOperateBannerView(AppEnv.getAppContext());
                        bsView.bindBanner(imageUrl, scheme, showCloseButton);
                    } catch (JSONException e) {
                        NovelLog.logDebugWithTag("ReaderViewFactory", "getIxleTiaBannerAdView ERROR:" + e.getMessage());
                    }
                }
                return bsView;
            }
            case "get_book_recommend_view": {
                NovelDetailLauncher launcher = NovelDetailLauncher.getInstance();
                if (launcher.repository != null && !TextUtils.isEmpty(params)) {
                    String pageTag = "";
                    boolean hijackMode = false;
                    String boxrTag = "";
                    String keyId = "";
                    // Expected form is pageTag--mode--itemType--keyId. Example:
                    // "p3--trans--big--42" gives pageTag p3, hijack mode on and item type big. Any
                    // other field count keeps the empty defaults.
                    String[] args = params.split("--");
                    if (args != null && args.length == 4) {
                        pageTag = args[0];
                        hijackMode = "trans".equals(args[1]);
                        keyId = args[3];
                        boxrTag = args[2];
                    }
                    RecommendRepository repository = launcher.repository;
                    Map<String, RecommendBook> boundBooks = repository.bookMap;
                    Set<String> keys;
                    RecommendBook book;
                    // The whole params string, not pageTag alone, keys bookMap, so later calls for
                    // the same slot bind the same book.
                    if (boundBooks != null && boundBooks.size() > 0 && (keys = repository.bookMap.keySet()) != null
                            && keys.contains(params)) {
                        book = repository.bookMap.get(params);
                    } else {
                        book = null;
                    }
                    if (book == null) {
                        if (repository.books == null) {
                            repository.books = new ArrayList<>();
                        }
                        if (repository.books.size() > 0) {
                            // Takes the head of the pending queue and binds it. A refill is
                            // requested when fewer than itemCount + 3 remain: with itemCount
                            // 2, below 5.
                            book = repository.books.remove(0);
                            // 余量不足时补充推荐数据
                            if (repository.books.size() < repository.itemCount + 3) {
                                repository.reload();
                            }
                            if (book != null) {
                                repository.bookMap.put(params, book);
                            }
                        } else {
                            // An empty queue triggers a reload and leaves book null, so this call
                            // returns null.
                            repository.reload();
                        }
                    }
                    if (book != null) {
                        BookRecommedView view = new BookRecommedView(AppEnv.getAppContext());
                        view.setItemType(boxrTag);
                        view.setNight(NightMode.isNightMode());
                        view.bindData(book);
                        view.setOnClickListener(new RecommendItemClickListener(launcher, book, pageTag, hijackMode));
                        // The show statistic is sent every time a view is built, including for a
                        // book already bound to params.
                        launcher.sendStatistic("show", pageTag, hijackMode);
                        return view;
                    }
                }
                // Reached when there is no repository, params is empty or no book is available;
                // the method then returns null.
                break;
            }
            default:
                return null;
        }
        return null;
    }

    /**
     * Returns null while the reader is active or when the key_can_show_chapter_end_ad preference
     * is false (it defaults to true). Otherwise it configures the cached or new controller for
     * pageTag and returns its adRootView.
     */
    public View getChapterEndAdView(boolean jiliTextMode, String chapterTag, String pageTag) {
        if (NovelUtility.isReaderActive()) {
            return null;
        }
        // Unlike page ads, a cached controller is reused even while the reader is active would
        // matter, since that case already returned above.
        chapterEndAd = chapterEndAdCache.get(pageTag);
        if (chapterEndAd == null) {
            chapterEndAd = new ChapterTailAdController();
            chapterEndAdCache.putAdView(pageTag, chapterEndAd);
        }
        chapterEndAd.jiliTextMode = jiliTextMode;
        chapterEndAd.cacheKey = pageTag;
        boolean canShowAd = PrefsStore.getInstance("NOVEL_SP_READER").prefs
                .getBoolean("key_can_show_chapter_end_ad", true);
        NovelAdRootView view = null;
        if (canShowAd) {
            // Only a controller in state 0 is built and given an attach listener, so a reused
            // controller gets no second listener from this path.
            if (chapterEndAd.adState == 0) {
                // 根据章节标签组装广告请求参数
                if (!TextUtils.isEmpty(chapterTag) && !TextUtils.isEmpty(chapterTag) && chapterTag.split(":").length >= 4) {
                    String[] parts = chapterTag.split(":");
                    String bookId = String.valueOf(NovelAdUtils.getCurrentBookId());
                    int chapterIndex = Integer.valueOf(parts[3]);
                    ChapterAdInfo adInfo = NovelAdRepository.INSTANCE.findAdByKeyIndex(bookId, chapterIndex);
                    String chapterId = parts[0];
                    String adKey = adInfo != null ? adInfo.type : "";
                    chapterEndAd.readerParams = new app.novel.ad.AdConfig(bookId, chapterId, true, adKey,
                            NovelAdRepository.INSTANCE.getAdCallback());
                }
                chapterEndAd.makeAdView();
                RelativeLayout adRoot = chapterEndAd.adRootView;
                // adRootView can still be null after makeAdView; then no listener is attached and
                // null is returned.
                if (adRoot != null) {
                    adRoot.addOnAttachStateChangeListener(new TailAdAttachListener(chapterEndAd));
                }
            }
            view = chapterEndAd.adRootView;
        }
        return view;
    }

    /**
     * action is used as a cache key. A cached processor for it becomes currentAdView; otherwise
     * the previous currentAdView is the one refreshed.
     */
    public void showAdView(String action, View view) {
        if (!TextUtils.isEmpty(action)) {
            ReaderAdViewProcessor temp =  adViewCache.get(action);
            if (temp != null) {
                currentAdView = temp;
            }
        }
        if (view != null) {
            // findViewById returns null when view has no ad_view_container, and that null is
            // passed to AdConfig.
            ViewGroup rootView = (ViewGroup) view.findViewById(R.id.ad_view_container);
            AdConfig.onContainerShown(rootView);
        }
        if (currentAdView != null) {
            // The night mode flag is applied again each time the page is shown.
            currentAdView.onChanged(NightMode.isNightMode());
            if (currentAdView.largeVideoPlayer != null) {
                currentAdView.largeVideoPlayer.postBindAd(currentAdView.getAdDisplayItem(), view);
            }
            if (currentAdView.downloadVideoPlayer != null) {
                currentAdView.downloadVideoPlayer.onViewShown(currentAdView.getAdDisplayItem(), view);
            }
        }
    }

    /**
     * Ad detail playback is stopped and video playback paused whichever page is hidden.
     */
    public void hideAdView(String pageTag, View view) {
        if (view != null) {
            ViewGroup rootView = (ViewGroup) view.findViewById(R.id.ad_view_container);
            AdConfig.onContainerHidden(rootView);
        }
        NovelAdDetailController.stopAd(true);
        NovelAdVideoManager.setPlaybackPaused(true);
    }
}
