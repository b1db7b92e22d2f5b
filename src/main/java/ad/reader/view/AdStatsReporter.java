/*
 * Keeps ad report events as static pending flags while the reader is not active and sends them
 * later in batches. deferFailEvent and deferCloseEvent act at once when the reader is active and
 * otherwise set a flag. flushEvents and flushVideoEvents send each flagged event and clear its
 * flag, so repeated deferrals before a flush collapse into one report.
 */
package ad.reader.view;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.HashMap;

import novel.sdk.app.stat.ad.model.AdEventType;
import app.browser.bridge.AppEnv;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookInfo;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import novel.shelf.guide.NovelHelper;
import reader.data.pirated.ReaderAdManager;
import reader.data.pirated.ReaderRepositoryHolder;

/**
 * 阅读页广告埋点上报类
 */
public abstract class AdStatsReporter {
    /**
     * Each pending flag is a single public boolean: it marks one pending report per kind, not a
     * count, and any code may set it.
     */
    public static boolean pendingDiscardEvent;

    public static boolean pendingShowEvent;
    public static boolean pendingStartFlag;
    public static boolean pendingBannerReport;
    public static boolean pendingDetailReport;
    public static boolean pendingFailEvent;
    public static boolean pendingCloseEvent;
    public static boolean pendingVideoLoad;
    public static boolean pendingVideoLoadAutoplay;
    public static boolean pendingVideoLoadNoAutoplay;

    /**
     * Synchronized on the class so two concurrent flushes cannot send the same flagged event
     * twice.
     */
    public static synchronized void flushEvents() {
        // With no current ad view nothing is sent and every flag stays set for a later flush.
        if (ReaderAdManager.getInstance().currentAdView == null) {
            return;
        }
        if (pendingStartFlag) {
            pendingStartFlag = false;
        }

        if (pendingShowEvent) {
            NovelAdUtils.logAdEvent(AdEventType.SHOW);
            pendingShowEvent = false;
        }

        // The banner report's biz line and channel start with the novel values and switch to the
        // hijack values when the current book is marked hijacked.
        if (pendingBannerReport) {
            HashMap<String, String> extraParams = new HashMap<>();
            String bookId = String.valueOf(NovelUtility.getLatestCacheId());
            //默认为小说sdk
            String bizLine = "novel";
            String channel = PayStatsHelper.channel;
            BookInfo bookInfo = ReaderRepositoryHolder.repository.currentBook;
            if (bookInfo != null && bookInfo.isHijacked) {
                //劫持小说
                if (TextUtils.isEmpty(bookId)) {
                    bookId = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext()).getBookId(bookInfo.bookName, bookInfo.sourceUrl);
                }
                bizLine = "novel_hijack";
                channel = "aladdin_zhuanma";
            }
            extraParams.put("bookid", bookId);
            NovelHelper.reportStatWithExt("1024", "show", "adpagebanner", "banner", bizLine, channel, extraParams);
            pendingBannerReport = false;
        }

        if (pendingDetailReport) {
            NovelHelper.reportAdStat(AdReport.getFrom(true), "show", "afd", "1086", "addetailurl", null, "encourage");
            pendingDetailReport = false;
        }

        // Discard and fail both report "adcontenterror", but discard logs its event first and fail
        // logs its event after.
        if (pendingDiscardEvent) {
            NovelAdUtils.logAdEvent(AdEventType.DISCARD);
            NovelAdUtils.reportReaderShow("adcontenterror");
            pendingDiscardEvent = false;
        }

        if (pendingCloseEvent) {
            NovelAdUtils.preloadShowUrls();
            pendingCloseEvent = false;
        }

        if (pendingFailEvent) {
            NovelAdUtils.reportReaderShow("adcontenterror");
            NovelAdUtils.logAdEvent(AdEventType.FAIL);
            pendingFailEvent = false;
        }
    }

    public static void deferStartEvent() {
        if (NovelUtility.isReaderActive()) {
            ReaderAdViewProcessor processor = ReaderAdManager.getInstance().currentAdView;
        } else {
            pendingStartFlag = true;
        }
    }

    /**
     * Sends, when the reader is active, the same pair that flushEvents sends for a pending fail.
     */
    public static void deferFailEvent() {
        if (NovelUtility.isReaderActive()) {
            NovelAdUtils.reportReaderShow("adcontenterror");
            NovelAdUtils.logAdEvent(AdEventType.FAIL);
        } else {
            pendingFailEvent = true;
        }
    }

    /**
     * Synchronized like flushEvents; the three video flags are independent, so one flush may send
     * the simple show and both autoplay variants.
     */
    public static synchronized void flushVideoEvents() {
        if (pendingVideoLoad) {
            VideoAdReporter.reportVideoShowSimple(NovelAdUtils.getCurrentBookStatus());
            pendingVideoLoad = false;
        }
        // Non-autoplay is sent before autoplay, and each reads the current book status at send
        // time, not when its flag was set.
        if (pendingVideoLoadNoAutoplay) {
            VideoAdReporter.reportVideoShow(NovelAdUtils.getCurrentBookStatus(), false);
            pendingVideoLoadNoAutoplay = false;
        }
        if (pendingVideoLoadAutoplay) {
            VideoAdReporter.reportVideoShow(NovelAdUtils.getCurrentBookStatus(), true);
            pendingVideoLoadAutoplay = false;
        }
    }

    /**
     * Show urls are preloaded now when the reader is active, otherwise on the next flushEvents.
     */
    public static void deferCloseEvent() {
        if (NovelUtility.isReaderActive()) {
            NovelAdUtils.preloadShowUrls();
        } else {
            pendingCloseEvent = true;
        }
    }
}
