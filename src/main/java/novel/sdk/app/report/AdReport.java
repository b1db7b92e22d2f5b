package novel.sdk.app.report;

import ad.data.bean.AdAuthConfig;
import app.novel.reader.ReaderHolder;
import novel.shelf.guide.NovelHelper;

/**
 * Keys of the reader's ad reports (from, source, ad type) and the bottom banner's close button.
 */
public final class AdReport {

    private AdReport() {
    }

    /** The "from" of an ad report: the legal reader reports "novel", the pirated one "novel_hijack". */
    public static String getFrom(boolean isLegal) {
        return AdConfig.getDefaultFrom(isLegal);
    }

    /** The page key of an ad report; the same rule as getFrom. */
    public static String getPageKey(boolean isLegal) {
        return AdConfig.getDefaultFrom(isLegal);
    }

    /** The stat flag ("from") of a reader video ad report; the same rule as getFrom. */
    public static String getStatFlag(boolean isLegal) {
        return AdConfig.getDefaultFrom(isLegal);
    }

    /** The "from" of a detail-page ad report: "feed" when the ad sits in the feed, else "novel". */
    public static String getPageFrom(boolean isFromFeed) {
        return isFromFeed ? "feed" : "novel";
    }

    /**
     * The ad source of a reader ad report: "1404" for a full-screen (chapter-end) ad, else "1086";
     * the pirated reader reports the in-page slot "720".
     */
    public static String getSourceKey(boolean isLegal, boolean fullScreen) {
        if (!isLegal) {
            return "720";
        }
        return fullScreen ? "1404" : "1086";
    }

    /** The ad source of a reader video ad report; the same rule as getSourceKey. */
    public static String getStatPosition(boolean isLegal, boolean fullScreen) {
        return getSourceKey(isLegal, fullScreen);
    }

    /** The ad source of a detail-page video ad: "720" in the feed, "1086" when it plays by itself. */
    public static String getAdSource(boolean isFromFeed, boolean isAutoPlay) {
        if (isFromFeed) {
            return "720";
        }
        return isAutoPlay ? "1086" : "720";
    }

    /** The ad type of a report keyed by the ad's style: a video style reports "video", others "normal". */
    public static String getAdTypeKey(String style) {
        return getShowType(style);
    }

    /** The ad type of a reader video ad report; the same rule as getAdTypeKey. */
    public static String getStatExtra(String style) {
        return getShowType(style);
    }

    /** The ad type of a detail-page ad report; the same rule as getAdTypeKey. */
    public static String getAdKey(String style) {
        return getShowType(style);
    }

    /** "video" for a video style (largeVideo...), "normal" for any other or no style. */
    public static String getShowType(String style) {
        return AdConfig.getStatAdId(style);
    }

    /**
     * Whether the reader's bottom banner shows its close button: only while the ad-free offer is
     * on (the auth config's show_entry is 1), for the legal and the pirated reader alike.
     */
    public static boolean hasCloseButton(boolean isLegal) {
        AdAuthConfig config = ReaderHolder.readerState.catalogInfo;
        return config != null && config.showEntry == 1;
    }

    /** Reports a click on an ad at the end of a video (last page): adKey is the source, adParam the ad mould. */
    public static void reportLastPageClick(String value, String type, String adKey, String from, String page,
                                           int position, String adParam, String adType) {
        NovelHelper.reportAdStat(from, type, page, adKey, value, adParam, adType);
    }

    /** Reports a tap on an ad at its place (entrance) and part (area), with the ad's id. */
    public static void reportEntranceClick(android.content.Context context, novel.sdk.app.stat.ad.model.AdEntrance entrance,
                                           novel.sdk.app.stat.ad.model.AdClickArea area, String adId) {
        novel.ad.track.ActionTracker.reportClick(entrance, area, adId);
    }

    /**
     * On an ad's show: when the ad asks for it (prefetch_upload 1), its real landing page
     * (lp_real_url) is fetched ahead so that a click opens it fast.
     */
    public static void reportExtraParams(int prefetchUpload, String lpRealUrl) {
        if (prefetchUpload == 1 && !android.text.TextUtils.isEmpty(lpRealUrl)) {
            novel.ad.track.ActionTracker.trackUrls(java.util.Collections.singletonList(lpRealUrl));
        }
    }

    /**
     * A click on the reward video's buttons (close, leave, download, open) with the ad's action:
     * the pay page's video (type 1000) reports as "payjili", the others as "adjili"; the sign-in
     * video (3000) reports without its ad parameter as "qiandao".
     */
    public static void reportAdClickWithAction(int adType, String adKey, String adParam, String action, String from) {
        boolean pay = adType == 1000;
        boolean signIn = adType == 3000;
        reportLastPageClick(action, "click", adKey, from, pay ? "payjili" : "adjili",
                pay ? 1 : signIn ? -1 : 0, signIn ? "" : adParam, signIn ? "qiandao" : "encouragead");
    }

    /** A click on the reward video's buttons that carries no action. */
    public static void reportAdClick(int adType, String adKey, String adParam, String from) {
        reportAdClickWithAction(adType, adKey, adParam, null, from);
    }

    /** The reward video was shown: adKey is its key, page the video's page, adType its report type. */
    public static void reportAdEvent(String adKey, String from, String page, int position, String adParam, String adType) {
        reportLastPageClick(null, "show", adKey, from, page, position, adParam, adType);
    }

    /**
     * A click on the pirated-site dialog (value: the button, e.g. "goread"); popupType is the
     * dialog's kind, ext the book's stat extra.
     */
    public static void statEvent(String type, String value, int popupType, String ext) {
        novel.shelf.guide.NovelHelper.reportStat("753", type, "hijack_popup", String.valueOf(popupType), "novel_hijack", value, ext);
    }
}
