/*
 * Process-wide store and request front for reader ads, held in static fields behind the single
 * INSTANCE. Each fetch builds a JSON body, begins a tracking flow of type 4 under "932", attaches
 * a listener that relays success or failure, and runs the task, calling the failure callback at
 * once if the task does not start. Fetched ad info is cached in two concurrent maps, one keyed by
 * chapter id and one by chapter id plus offset. Preloading is a chain in which each round's
 * callbacks clear the preloading flag and call preloadAds again with depth minus one.
 */
package app.novel.ad;

import android.text.TextUtils;

import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;
import ad.data.bean.AdResponse;
import novel.adauth.toast.AdAuthHelper;
import reader.data.pirated.ReaderRepositoryHolder;
import app.novel.core.ad.repository.response.PiratedAdResponse;
import app.novel.task.RewardAdTask;
import novel.util.AdRequest;
import novel.util.RequestType;
import app.reader.manager.BookInfo;
import app.image.ImageLoader;
import app.ubc.UbcFlow;
import app.novel.detail.NovelLog;
import novel.shelf.guide.NovelHelper;

public final class NovelAdRepository {

    /**
     * Set while a preload round is in flight; preloadAds returns at once while it is true, and the
     * preload callbacks and clearAll reset it to false.
     */
    public static volatile boolean preloading;
    /**
     * preloadAds starts a round only while this holds fewer than minSize entries.
     */
    public static Stack<AdResponse> preloadedAds = new Stack<>();

    /**
     * Ad info keyed as chapterId + "-" + offset, e.g. "c7-2"; written by storeAd, read by findAd
     * and findAdByKeyIndex, pruned by removeAd.
     */
    public static ConcurrentHashMap<String, ChapterAdInfo> adsByKeyAndIndex = new ConcurrentHashMap<>();
    /**
     * Ad info keyed by chapter id alone; a later cacheAd for the same id replaces the earlier
     * entry.
     */
    public static ConcurrentHashMap<String, ChapterAdInfo> adsByKey = new ConcurrentHashMap<>();
    public static AdRequestKey adCallback;
    /**
     * Sent as the query of pirated-ad requests unless the current book is hijacked.
     */
    public static String searchQuery = "";
    /**
     * Payload stored by preloadWithPayload and used as the request body source by fetchNovelAd.
     */
    public static String configPayload = "";

    public static final NovelAdRepository INSTANCE = new NovelAdRepository();


    /**
     * Scans every offset-keyed entry and returns the first whose chapter id and content both
     * match; null or empty arguments give null at once. Map iteration order is unspecified, so
     * with several matches which one is returned is not fixed.
     */
    public final ChapterAdInfo findAd(String key, String query) {
        if (key != null && !TextUtils.isEmpty(key) && query != null && !TextUtils.isEmpty(query)) {
            for (Map.Entry<String, ChapterAdInfo> entry : adsByKeyAndIndex.entrySet()) {
                ChapterAdInfo value = entry.getValue();
                if (key.equals(value.chapterId) && query.equals(value.content)) {
                    return value;
                }
            }
        }
        return null;
    }

    public final void fetchAd(ResultCallback callback, FailureCallback fallback) {
        // The cache id becomes a string by concatenation with the empty string before the body is
        // built.
        AdRequest adTask = new RewardAdTask(NovelAdHelper.buildRequestBody("" + NovelUtility.getLatestCacheId()));
        UbcFlow track = NovelHelper.getCacheStore().beginFlowWithType("932", 4);
        adTask.listener = new NovelAdFetchListener(this, fallback, track, callback);
        // A false result means the task did not start, so the failure callback is called here
        // directly.
        if (!adTask.execute()) {
            fallback.onFailure();
        }
    }


    public final void fetchMultiRolesRewardAd(ResultCallback callback, FailureCallback fallback) {
        String body = NovelAdHelper.buildRequestBody("" + NovelUtility.getLatestCacheId());
        // If the base body does not parse as JSON, the exception is logged and the base body built
        // on the line above is sent unchanged, without extra_info.
        try {
            String requestBody = NovelAdHelper.buildRequestBody("" + NovelUtility.getLatestCacheId());
            JSONObject jSONObject = new JSONObject(requestBody);
            JSONObject json2 = new JSONObject();
            // The page type under extra_info is the only field that differs between this request
            // and the TTS and chapter-end reward fetches.
            json2.put("page_type", "na_tts_multiroles_reward");
            jSONObject.put("extra_info", json2);
            body = jSONObject.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        AdRequest adTask = new RewardAdTask(body);
        UbcFlow track = NovelHelper.getCacheStore().beginFlowWithType("932", 4);
        adTask.listener = new MultiRolesRewardAdListener(this, fallback, track, callback);
        if (!adTask.execute()) {
            fallback.onFailure();
        }
    }


    /**
     * Same steps as the multi-roles fetch, with page type na_tts_reward and a TtsRewardAdListener
     * relaying the outcome.
     */
    public final void fetchTtsRewardAd(ResultCallback callback, FailureCallback fallback) {
        String body = NovelAdHelper.buildRequestBody("" + NovelUtility.getLatestCacheId());
        try {
            String requestBody = NovelAdHelper.buildRequestBody("" + NovelUtility.getLatestCacheId());
            JSONObject jSONObject = new JSONObject(requestBody);
            JSONObject json2 = new JSONObject();
            json2.put("page_type", "na_tts_reward");
            jSONObject.put("extra_info", json2);
            body = jSONObject.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        AdRequest adTask = new RewardAdTask(body);
        UbcFlow track = NovelHelper.getCacheStore().beginFlowWithType("932", 4);
        adTask.listener = new TtsRewardAdListener(this, fallback, track, callback);
        if (!adTask.execute()) {
            fallback.onFailure();
        }
    }


    /**
     * Builds its body from the stored configPayload rather than the cache id; preloadAds uses this
     * fetch for non-pirated rounds, so preloadWithPayload must set the payload before the round
     * starts.
     */
    public final void fetchNovelAd(ResultCallback<AdResponse> callback, FailureCallback fallback) {
        AdRequest adTask = new RewardAdTask(NovelAdHelper.buildRequestBody(configPayload));
        UbcFlow track = NovelHelper.getCacheStore().beginFlowWithType("932", 4);
        adTask.listener = new AdLoadCallback(this, fallback, track, callback);
        if (!adTask.execute()) {
            fallback.onFailure();
        }
    }


    /**
     * A null item or an empty chapter id is ignored without any report.
     */
    public final void cacheAd(ChapterAdInfo adInfo) {
        if (adInfo != null) {
            String id = adInfo.chapterId;
            if (id != null && !TextUtils.isEmpty(id)) {
                adsByKey.put(adInfo.chapterId, adInfo);
            }
        }
    }

    /**
     * Same steps as the multi-roles fetch, with page type na_chapter_end_reward and a
     * ChapterEndRewardAdListener.
     */
    public final void fetchChapterEndRewardAd(ResultCallback callback, FailureCallback fallback) {
        String body = NovelAdHelper.buildRequestBody("" + NovelUtility.getLatestCacheId());
        try {
            String requestBody = NovelAdHelper.buildRequestBody("" + NovelUtility.getLatestCacheId());
            JSONObject jSONObject = new JSONObject(requestBody);
            JSONObject json2 = new JSONObject();
            json2.put("page_type", "na_chapter_end_reward");
            jSONObject.put("extra_info", json2);
            body = jSONObject.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        AdRequest adTask = new RewardAdTask(body);
        UbcFlow track = NovelHelper.getCacheStore().beginFlowWithType("932", 4);
        adTask.listener = new ChapterEndRewardAdListener(this, fallback, track, callback);
        if (!adTask.execute()) {
            fallback.onFailure();
        }
    }


    /**
     * Returns the bookId of the ad cached under this chapter id, or null for an empty key or a
     * miss.
     */
    public final String getAdExtra(String key) {
        if (key != null && !TextUtils.isEmpty(key)) {
            ChapterAdInfo pair = getAdByKey(key);
            if (pair != null)
                return pair.bookId;
            else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * minSize is the stack size to reach and depth the number of rounds still allowed.
     * preloadWithPayload(false, p) calls with minSize 1 and depth 3; a successful round calls back
     * with depth 2, then 1, and depth 0 returns on entry.
     */
    public final void preloadAds(boolean isPirated, int minSize, int depth) {
        if (preloading) return;
        if (depth <= 0) return;
        if (preloadedAds.isEmpty() || preloadedAds.size() < minSize) {
            // Set before the fetch so a call arriving during the request returns early; each
            // preload callback clears it before recursing.
            preloading = true;
            if (isPirated) {
                NovelAdUtils.reportEncodeReader("preloading");
            } else {
                NovelAdUtils.reportReaderShow("preloading");
            }
            // Pirated rounds ask the pirated endpoint for minSize banners at once; other rounds
            // fetch one ad with the stored payload.
            if (isPirated) {
                fetchPirateAds(minSize, new PreloadHitCallback(this, isPirated, minSize, depth),
                        new PreloadFailCallback(this, isPirated, minSize, depth));
            } else {
                fetchNovelAd(new PreloadFetchCallback(this, isPirated, minSize, depth),
                        new AdRetryTask(this, isPirated, minSize, depth));
            }
        }
    }


    /**
     * Posts a pirated-ad request for count banners, filling the default body's novel object from
     * the search query and the current book.
     */
    public final void fetchPirateAds(int count, ResultCallback<AdResponse> callback, FailureCallback fallback) {
        UbcFlow track = NovelHelper.getCacheStore().beginFlowWithType("932", 4);
        int requestType = RequestType.PIRATED_AD;
        String query = searchQuery;
        JSONObject jSONObject = null;
        try {
            // The default body must hold a novel object, because the writes below go into it.
            jSONObject = new JSONObject(NovelAdHelper.buildDefaultRequestBody());
            JSONObject optJSONObject = jSONObject.optJSONObject("novel");
            optJSONObject.put("query", query);
            optJSONObject.put("adbanner_num", count);
            BookInfo currentBookInfo = ReaderRepositoryHolder.repository.currentBook;
            if (currentBookInfo != null) {
                // Hijacked books send author and query in place of the gid.
                if (currentBookInfo.hijacked) {
                    optJSONObject.put("gid", "");
                    optJSONObject.put("author", currentBookInfo.author);
                    optJSONObject.put("query", currentBookInfo.query);
                    optJSONObject.put("fromaction", "hijack");
                } else {
                    optJSONObject.put("gid", currentBookInfo.gid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success goes to PirateAdDataHandler and errors to PirateAdFailureCallback, both given
        // the same tracking flow.
        AdAuthHelper.postBuyRequest("piratedad",
                requestType,
                jSONObject,
                PiratedAdResponse.class,
                new PirateAdDataHandler(this, callback, fallback, track), new PirateAdFailureCallback(this, fallback, track));
    }


    /**
     * Warms the image cache with each non-empty image URL of the ad and with the first detail's
     * user image; empty strings are skipped.
     */
    public final void prefetchAdAssets(AdResponse data) {
        for (String str : data.getImages()) {
            if (!TextUtils.isEmpty(str)) {
                ImageLoader.getInstance().cacheImage(str);
            }
        }
        data.getImages();
        String image = data.getFirstDetail().userImg;
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().cacheImage(image);
        }
    }


    /**
     * Chapter "c7" at offset 2 is stored under "c7-2", the same key that findAdByKeyIndex("c7", 2)
     * and removeAd("c7", 2) build.
     */
    public final void storeAd(ChapterAdInfo item) {
        if (item != null) {
            String id = item.chapterId;
            if (id != null && !TextUtils.isEmpty(id)) {
                adsByKeyAndIndex.put(item.chapterId + "-" + item.offset, item);
            }
        }
    }


    /**
     * Static bridge the preload callbacks call with INSTANCE.
     */
    public static void callPrefetchAdAssets(NovelAdRepository repository, AdResponse data) {
        repository.prefetchAdAssets(data);
    }


    /**
     * Static bridge the preload callbacks use to start the next round with their reduced depth.
     */
    public static void callPreloadAds(NovelAdRepository repository, boolean isPirated, int minSize, int depth) {
        repository.preloadAds(isPirated, minSize, depth);
    }


    /**
     * Direct lookup of key + "-" + idx; a null or empty key returns null.
     */
    public final ChapterAdInfo findAdByKeyIndex(String key, int idx) {
        if (TextUtils.isEmpty(key)) return null;
        return adsByKeyAndIndex.get(key + "-" + idx);
    }


    /**
     * Resets every static cache and the preloading flag, so a new preload chain can start at once.
     */
    public final void clearAll() {
        preloadedAds.clear();
        adsByKeyAndIndex.clear();
        adsByKey.clear();
        adCallback = null;
        preloading = false;
        NovelLog.logDebug("noveladrepository clear");
    }


    public final void setAdCallback(AdRequestKey callback) {
        adCallback = callback;
    }


    /**
     * Stores the payload before preloading, since fetchNovelAd reads configPayload when the round
     * runs; pirated preloads aim for a stack of three, others for one.
     */
    public final void preloadWithPayload(boolean isPirated, String payload) {
        configPayload = payload;
        int size = isPirated ? 3 : 1;
        // Up to three rounds, each failure or short result asking again.
        preloadAds(isPirated, size, 3);
    }


    public final AdRequestKey getAdCallback() {
        return adCallback;
    }


    /**
     * Null or empty key returns null without touching the map.
     */
    public final ChapterAdInfo getAdByKey(String key) {
        if (key != null && !TextUtils.isEmpty(key)) {
            return adsByKey.get(key);
        }
        return null;
    }


    /**
     * Removes the offset-keyed entry built as key + "-" + index; an empty key is ignored.
     */
    public final void removeAd(String key, int index) {
        if (TextUtils.isEmpty(key)) return;
        adsByKeyAndIndex.remove(key + "-" + index);
    }


    /**
     * Read by fetchPirateAds as the query for the next pirated request.
     */
    public final void setSearchQuery(String query) {
        searchQuery = query;
    }
}
