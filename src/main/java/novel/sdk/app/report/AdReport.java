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
        if (style != null && style.contains("Video")) {
            return "video";
        }
        return "normal";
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
}
