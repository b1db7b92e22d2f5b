/*
 * Gathers the host-side logic for reader ads: deciding whether a forced video ad may be shown,
 * building the JSON request bodies sent for ads, and telling the reader engine when to show or
 * hide ad pages. The frequency rules come from a strategy JSON kept in default shared preferences;
 * getStrategy parses it, and cachedStrategy holds the result. shouldShowForceAd and
 * shouldShowChapterAd combine that strategy with stored show times and counts. buildRequestBody
 * and buildDefaultRequestBody assemble their device, network, novel, location and strategy
 * sections from the smaller helpers, and both clear PayStatsHelper.pageName, so a page name
 * travels with one request only.
 */
package app.novel.ad;

import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.novel.detail.NovelLog;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.textview.ReaderModel;
import ad.banner.countdown.BannerController;
import ad.data.bean.FrequencyConfig;
import ad.reader.view.ReaderAdViewProcessor;
import novel.ad.util.ScreenUtils;
import reader.data.pirated.ReaderAdManager;
import reader.data.pirated.ChapterCache;
import reader.data.pirated.ReaderRepositoryHolder;
import app.util.text.builder.TextBuilder;
import com.google.gson.Gson;
import app.base.novel.env.device.DeviceInfo;

public abstract class NovelAdHelper {

    /**
     * getStrategy fills this from preferences. Once it is set, it is reused without reading the
     * preference again; while parsing yields null, each call reads and parses again.
     */
    public static FrequencyConfig cachedStrategy;

    /**
     * Supplies the is_force decision. It returns false without a strategy, and false while the
     * protection window runs. protectTime counts whole minutes from the stored first-get time:
     * with protectTime 30 and a first-get 10 minutes ago, 10 > 30 fails. A missing first-get time
     * reads as 0, so the elapsed minutes are huge and the window has passed. A protectTime of 0
     * skips the window.
     */
    public static boolean shouldShowForceAd() {
        FrequencyConfig strategy = getStrategy();
        boolean prot = strategy != null && (strategy.protectTime == 0
                || (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext())
                        .getLong("novel_video_force_first_get_protect_time", 0L)) / 60000L > strategy.protectTime);
        if (!prot) {
            return false;
        } else {
            long protMin = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext())
                    .getLong("novel_video_force_last_show_time", 0L);
            // Past the window, the result is true if shouldShowChapterAd allows it, or if
            // forceTime is non-zero and no last-show time is stored yet. Because
            // shouldShowChapterAd is false whenever forceTime is 0, a zero forceTime always gives
            // false here.
            if (!NovelAdHelper.shouldShowChapterAd() && (NovelAdHelper.getStrategyValue(true) == 0 || protMin != 0L)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Applies these rules in order: forceTime must be non-zero, enough time must have passed since
     * the last show, the daily cap must not be reached, and the reader must not be active. Any
     * rule that fails returns false.
     */
    public static boolean shouldShowChapterAd() {
        if (getStrategyValue(true)  == 0) {
            return false;
        } else {
            boolean condition = true;
            FrequencyConfig strategy = getStrategy();
            // The gap applies only when freqType is exactly "t". Any other type, or no strategy,
            // gives 0, which turns the gap check off.
            int val = strategy == null || TextUtils.isEmpty(strategy.freqType) || !"t".equals(strategy.freqType) ? 0 : strategy.freq;
            long last = AdSettings.getVideoForceLastShowTime();
            long nowMin = System.currentTimeMillis();
            // Stored times are treated as milliseconds, and the gap is counted in whole minutes.
            // With freq 10, a show 7 minutes ago gives 7 <= 10 and blocks, while 11 minutes
            // passes. A last-show time of 0 never blocks.
            boolean freq = val != 0 && last != 0L && (nowMin - last) / 60000L <= val;
            if (freq) {
                return false;
            } else {
                int maxDaily = NovelAdHelper.getStrategyCount();
                // A maxShowTimes of 0 means there is no cap. Otherwise the cap resets once more
                // than 24 whole hours, that is 25 or more, have passed since the first show. With
                // cap 3, count 3 and a first show 10 hours ago, the method returns false.
                if (maxDaily != 0) {
                    long firstMin = AdSettings.getVideoForceFirstShowTime();
                    boolean isOut = (System.currentTimeMillis() - firstMin) / 3600000L > 24L;
                    boolean isMax = isOut || AdSettings.getVideoForceLastShowCount() < maxDaily;
                    if (!isMax) {
                        return false;
                    }
                }
                if (NovelUtility.isReaderActive()) {
                    condition = false;
                }
                return condition;
            }
        }
    }

    /**
     * Reads the daily cap. It is 0 when no strategy is stored, and shouldShowChapterAd treats 0 as
     * unlimited.
     */
    public static int getStrategyCount() {
        FrequencyConfig strategy = getStrategy();
        return strategy == null ? 0 : strategy.maxShowTimes;
    }

    /**
     * Returns the strategy's forceTime, or 0 when forceShow is false or no strategy is stored;
     * every caller in this class passes true.
     */
    public static int getStrategyValue(boolean forceShow) {
        if (!forceShow) {
            return 0;
        } else {
            FrequencyConfig strategy = getStrategy();
            return strategy == null ? 0 : strategy.forceTime;
        }
    }

    /**
     * The stored string is first checked as JSON with JSONObject, and then its re-serialised form
     * is mapped onto FrequencyConfig with Gson. An empty preference, malformed JSON or a Gson
     * failure each leave the result null, and no exception escapes.
     */
    public static FrequencyConfig getStrategy() {
        if (cachedStrategy == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
            String jsonStr = prefs.getString("novel_video_force_strategy", "");
            JSONObject json = null;

            try {
                if (!TextUtils.isEmpty(jsonStr)) {
                    json = new JSONObject(jsonStr);
                }
            } catch (Exception e) {
                // ignore
            }

            FrequencyConfig config = null;
            try {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    config = new Gson().fromJson(json.toString(), FrequencyConfig.class);
                }
            } catch (Exception e) {
                // ignore
            }

            cachedStrategy = config;
        }
        return cachedStrategy;
    }

    /**
     * Builds the full ad request body for a known gid, with device, network, novel, location and
     * strategy sections. trace_log is added only when NovelUtility.buildCacheKey returns a
     * non-empty key. Any JSONException outside the novel section makes the whole method return an
     * empty string.
     */
    public static String buildRequestBody(String gid) {
        try {
            JSONObject body = new JSONObject();

            // Build device info
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            // Each helper returns null if it fails itself, and org.json's put with a null value
            // leaves the key out instead of throwing.
            device.put("os_version", getOsVersionJson());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", getDeviceIdJson());
            device.put("screen_size", getScreenJson());
            device.put("app_version", TaskRegistry.getPluginVersion());
            AppEnv.getAppContext();
            body.put("device", device);

            // Build network info
            body.put("network", getNetworkJson());

            // Build novel info
            JSONObject novel = new JSONObject();
            // A JSONException inside the novel section is only printed, and the partly filled
            // object is still added to the body.
            try {
                novel.put("gid", gid);
                novel.put("fromaction", PayStatsHelper.getFrom());
                novel.put("query", PayStatsHelper.pageName);
                addChapterTitle(novel);
                fillCommonParams(novel, gid);
                PayStatsHelper.pageName = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            body.put("novel", novel);

            // Build location info
            body.put("location", AppEnv.createHost().getLocation());

            // Build strategy
            JSONObject strategy = buildForceJson(shouldShowForceAd());
            body.put("strategy", strategy);

            if (!TextUtils.isEmpty(NovelUtility.buildCacheKey())) {
                body.put("trace_log", NovelUtility.buildCacheKey());
            }

            return body.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Uses the same device, network, location and strategy sections as buildRequestBody. The novel
     * section comes from getNovelJson, which finds the gid itself, and no trace_log is added. A
     * JSONException yields an empty string.
     */
    public static String buildDefaultRequestBody() {
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", getOsVersionJson());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", getDeviceIdJson());
            device.put("screen_size", getScreenJson());
            device.put("app_version", TaskRegistry.getPluginVersion());
            AppEnv.getAppContext();
            JSONObject body = new JSONObject();
            body.put("device", device);
            body.put("network", getNetworkJson());
            body.put("novel", getNovelJson());
            body.put("location", AppEnv.createHost().getLocation());
            body.put("strategy", buildForceJson(shouldShowForceAd()));
            return body.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Maps the active connection to this class's own codes. Wi-Fi gives 2 and Ethernet gives 6.
     * Mobile subtypes give 3 for 2G, 4 for 3G and 5 for LTE, and any other mobile subtype gives 1.
     * No connection gives -1.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        // A connected transport that is not Wi-Fi, Ethernet or mobile also falls through to -1.
        if (netInfo != null && netInfo.isConnected()) {
            if (netInfo.getType() == 1) {
                return 2; // TYPE_WIFI
            }

            if (netInfo.getType() == 9) {
                return 6; // TYPE_ETHERNET
            }

            if (netInfo.getType() == 0) {
                switch (netInfo.getSubtype()) {
                    case 1: // TelephonyManager.NETWORK_TYPE_GPRS
                    case 2: // TelephonyManager.NETWORK_TYPE_EDGE
                    case 4: // TelephonyManager.NETWORK_TYPE_CDMA
                    case 7: // TelephonyManager.NETWORK_TYPE_1xRTT
                    case 11: // TelephonyManager.NETWORK_TYPE_IDEN
                        return 3; // TYPE_2G
                    case 3: // TelephonyManager.NETWORK_TYPE_UMTS
                    case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0
                    case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A
                    case 8: // TelephonyManager.NETWORK_TYPE_HSDPA
                    case 9: // TelephonyManager.NETWORK_TYPE_HSUPA
                    case 10: // TelephonyManager.NETWORK_TYPE_HSPA
                    case 14: // TelephonyManager.NETWORK_TYPE_EHRPD
                    case 15: // TelephonyManager.NETWORK_TYPE_HSPAP
                    case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B
                        return 4; // TYPE_3G
                    case 13: // TelephonyManager.NETWORK_TYPE_LTE
                        return 5; // TYPE_4G
                    default:
                        return 1;
                }
            }
        }

        return -1; // not connected
    }

    /**
     * Builds the novel section without a gid from the caller. The gid is BannerController's slot
     * when that is non-empty, otherwise the current book's gid from the repository, otherwise it
     * stays empty.
     */
    public static JSONObject getNovelJson() {
        JSONObject novel = new JSONObject();

        try {
            // Get bookId/gid: prefer banner controller slot, then book info
            String bookId = "";
            // bookId is always empty at this point, so the banner slot is always tried first.
            if (TextUtils.isEmpty(bookId)) {
                BannerController bannerCtrl = BannerController.getInstance();
                if (!TextUtils.isEmpty(bannerCtrl.slot)) {
                    bookId = bannerCtrl.slot;
                }
            }

            BookInfo bookInfo = ReaderRepositoryHolder.repository.currentBook;
            if (TextUtils.isEmpty(bookId) && bookInfo != null) {
                bookId = bookInfo.gid;
            }
            novel.put("gid", bookId);

            // Add author and query from book info or fallback
            String queryKey = "query";
            String query;
            // For a hijacked book, the author and the book's query go under their own keys,
            // fromaction is fixed to "hijack", and ChapterCache's hijackSlog goes under
            // "hijackSlog". Otherwise "query" carries PayStatsHelper.pageName.
            if (bookInfo != null && bookInfo.hijacked) {
                // Hijacked book
                novel.put("author", bookInfo.author);
                novel.put("query", bookInfo.query);
                novel.put("fromaction", "hijack");
                query = ChapterCache.getInstance().hijackSlog;
                queryKey = "hijackSlog";
            } else {
                novel.put("fromaction", PayStatsHelper.getFrom());
                query = PayStatsHelper.pageName;
            }
            novel.put(queryKey, query);

            addChapterTitle(novel);

            // Fill common parameters
            fillCommonParams(novel, bookId);

            // Reset page name
            PayStatsHelper.pageName = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a JSONException occurs part-way, the keys put so far remain, and the object is
        // returned either way.
        return novel;
    }

    /**
     * Collects four device identifiers into the udid object. It returns null only if a put throws.
     */
    public static JSONObject getDeviceIdJson() {
        try {
            JSONObject deviceId = new JSONObject();
            String mac = DeviceInfo.getWifiInfo();
            String androidId = DeviceInfo.getAndroidId();
            String imsi = DeviceInfo.getImsiInfo();
            String cuid = NovelUtility.getDeviceId();

            deviceId.put("mac", mac);
            deviceId.put("android_id", androidId);
            deviceId.put("imsi", imsi);
            deviceId.put("cuid", cuid);
            return deviceId;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Width and height come from ScreenUtils. Density is -1.0 when the app context has no
     * Resources.
     */
    public static JSONObject getScreenJson() {
        try {
            JSONObject screen = new JSONObject();
            AppEnv.getAppContext();
            screen.put("width", ScreenUtils.getScreenWidth());
            AppEnv.getAppContext();
            screen.put("height", ScreenUtils.getScreenHeight());
            Resources resources = AppEnv.getAppContext().getResources();
            float density = resources != null ? resources.getDisplayMetrics().density : -1.0f;
            screen.put("density", density);
            return screen;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Converts the internal codes to request values in two steps. For the connection, 1 stays 1,
     * Wi-Fi 2 becomes 100, 2G 3 becomes 2, 3G 4 becomes 3, LTE 5 becomes 4, Ethernet 6 becomes
     * 101, and -1 (disconnected) stays 0. An LTE link therefore reports 4.
     */
    public static JSONObject getNetworkJson() {
        try {
            JSONObject network = new JSONObject();

            int networkType = getNetworkType(AppEnv.getAppContext());
            int connType = 0;
            switch (networkType) {
                case 1: connType = 1; break;
                case 2: connType = 100; break;
                case 3: connType = 2; break;
                case 4: connType = 3; break;
                case 5: connType = 4; break;
                case 6: connType = 101; break;
            }
            network.put("connection_type", connType);

            Context context = AppEnv.getAppContext();
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telMgr.getSimOperator();
            // The SIM operator string is compared with fixed codes that give 1 to 3. A null string
            // gives 0. Any other value, including an empty string, gives 4, which is sent as 99.
            int operatorType = 0;
            if (operator == null) {
                operatorType = 0;
            } else if (operator.equals("46000") || operator.equals("46002")) {
                operatorType = 1;
            } else if (operator.equals("46001")) {
                operatorType = 3;
            } else if (operator.equals("46003")) {
                operatorType = 2;
            } else {
                operatorType = 4;
            }

            int apiType = 0;
            switch (operatorType) {
                case 1: apiType = 1; break;
                case 2: apiType = 2; break;
                case 3: apiType = 3; break;
                case 4: apiType = 99; break;
            }
            network.put("operator_type", apiType);

            return network;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Wraps the force decision as is_force 1 or 0, next to a fixed iad of -1. On failure it logs
     * and returns null, which leaves strategy out of the body.
     */
    public static JSONObject buildForceJson(boolean forceShow) {
        try {
            JSONObject forceInfo = new JSONObject();
            forceInfo.put("is_force", forceShow ? 1 : 0);
            forceInfo.put("iad", -1L);
            return forceInfo;
        } catch (JSONException e) {
            NovelLog.logException(e);
            return null;
        }
    }

    /**
     * Splits Build.VERSION.RELEASE on dots into major, minor and micro, each defaulting to 0. A
     * part that is not an integer keeps its 0, and later parts still parse. For example, "8.1.0"
     * gives 8, 1, 0; "13" gives 13, 0, 0; and "4.4W" gives 4, 0, 0. Parts after the third are
     * ignored.
     */
    public static JSONObject getOsVersionJson() {
        try {
            JSONObject osVersion = new JSONObject();
            osVersion.put("major", 0);
            osVersion.put("minor", 0);
            osVersion.put("micro", 0);

            String release = Build.VERSION.RELEASE;
            String[] parts = release.split("\\.");

            if (parts.length > 0) {
                try {
                    osVersion.put("major", Integer.valueOf(parts[0]));
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
            if (parts.length > 1) {
                try {
                    osVersion.put("minor", Integer.valueOf(parts[1]));
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
            if (parts.length > 2) {
                try {
                    osVersion.put("micro", Integer.valueOf(parts[2]));
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
            return osVersion;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Asks the reader engine, through notifyAdState, to show an ad page, but only when both bookId
     * and title are non-empty; otherwise it only logs. adType chooses which kind of ad the log
     * names.
     */
    public static void showAdvertPage(String bookId, String title, int offset, boolean adType) {
        NovelLog.logDebugWithTag("adinside",
            TextBuilder.start("step3 in host: showAdvertPage： ")
            .append(adType ? "页广告" : "章节广告").toString());
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(title)) {
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge != null) {
                readerBridge.isConnected();
            }
            AppEnv.getAppContext();

            NovelLog.logDebugWithTag("adinside",
                "step4 in host: condition checked，notify reader to showad = toBitmap");
            // When the reader is not active, state 1 is sent, which is TO_AD_BITMAP in
            // notifyAdState's table.
            if (NovelUtility.isReaderActive()) {
                notifyAdState(offset);
            } else {
                notifyAdState(1);
            }

        }
    }

    /**
     * Adds the shared reader keys to json. cno holds the current page when it is 0 or more,
     * frommodular is added when the pay stats extra has a fromaction, fontsize is always added,
     * and pagespeed is added when non-empty. A null json does nothing.
     */
    public static void fillCommonParams(JSONObject json, String bookId) {
        if (json == null) return;
        ReaderManager readerMgr = ReaderManager.getInstance(AppEnv.getAppContext());
        int page = -1;
        // Any Throwable while reading the page leaves page at -1, so cno is left out.
        try {
            page = readerMgr.getCurrentPage();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String extra = PayStatsHelper.getExtra(bookId);
        String modular = null;

        // frommodular joins fromaction and region with an underscore:
        // {"fromaction":"shelf","region":"top"} gives "shelf_top", and a missing region gives
        // "shelf_". Malformed extra JSON is printed and skipped.
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject extraJson = new JSONObject(extra);
                String action = extraJson.optString("fromaction", "");
                String region = extraJson.optString("region", "");
                if (!TextUtils.isEmpty(action)) {
                    modular = action + "_" + region;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String fontSize = String.valueOf(NovelUtility.getTextSizeLevel());
        String speed = NovelUtility.getCurrentReaderKey();

        try {
            if (page >= 0) {
                json.put("cno", String.valueOf(page));
            }
            if (!TextUtils.isEmpty(modular)) {
                json.put("frommodular", modular);
            }
            json.put("fontsize", fontSize);
            if (!TextUtils.isEmpty(speed)) {
                json.put("pagespeed", speed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only runs while the reader is open; the value stored is the name of the chapter on the
     * reader's page.
     */
    public static void addChapterTitle(JSONObject json) {
        boolean isActive = NovelCoreReaderManagerCallbackImpl.isReaderActive;
        if (!isActive) {
            return;
        }

        ReaderModel readerModel = BookInfoHelper.getCurrentBookModel();
        String title = readerModel != null ? readerModel.getChapterName() : null;
        // An empty or missing chapter name adds nothing, and a failing put is ignored.
        if (!TextUtils.isEmpty(title)) {
            try {
                json.put("chapter_title", title);
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    public static void notifyAdState(int state) {
        // state: 0 = SHOW_AD_VIEW, 1 = TO_AD_BITMAP, 2 = FROM_AD_BITMAP, 3 = HIDE_AD
        NovelLog.logDebugWithTag("adinside", "notifyAdState：" + state + "SHOW_AD_VIEW = 0, TO_AD_BITMAP = 1,FROM_AD_BITMAP = 2,  HIDE_AD = 3");
        // Only state 3 with an active reader also resets the current ad view processor to state 0.
        // Every state, 3 included, is then sent to the engine as the string value of adShowState.
        if (state == 3 && NovelUtility.isReaderActive()) {
            // Hide ad view
            ReaderAdViewProcessor processor = ReaderAdManager.getInstance().currentAdView;
            if (processor != null) {
                processor.setAdState(0);
            }
        }
        ReaderManager readerMgr = ReaderManager.getInstance(AppEnv.getAppContext());
        readerMgr.sendEngineMessage("adShowState", String.valueOf(state));
    }

    public static void prepareAdState() {
        ReaderAdViewProcessor processor = ReaderAdManager.getInstance().currentAdView;
    }

    /**
     * With the reader active, the only call is setBrightness(2) on the reader manager. Otherwise
     * state 3 is sent, and the processor reset inside it is skipped because the reader is
     * inactive. The engine message that hides the chapter tail ad follows.
     */
    public static void resetChapterTailAd() {
        boolean active = NovelUtility.isReaderActive();
        if (active) {
            ReaderManager readerMgr = ReaderManager.getInstance(AppEnv.getAppContext());
            readerMgr.setBrightness(2);
        } else {
            notifyAdState(3);
            ReaderManager readerMgr = ReaderManager.getInstance(AppEnv.getAppContext());
            readerMgr.sendEngineMessage("HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD", null);
        }
    }

    /**
     * Returns true for every argument, including null.
     */
    public static boolean checkCondition(String param) {
        return true;
    }

    /**
     * Shows an in-chapter ad once the reader has moved far enough from the cached position. Only
     * ads of type "chapter" with a positive interval are considered, and nothing happens while the
     * reader manager reports a bookmark.
     */
    public static void showChapterAdIfNeeded(ChapterAdInfo adInfo) {
        if (adInfo == null) return;
        NovelLog.logDebugWithTag("adinside", "showChapterAdPageIfNeeded");

        boolean shouldShow = false;
        if ("chapter".equals(adInfo.type) && adInfo.interval > 0) {
            ReaderManager readerMgr = ReaderManager.getInstance(AppEnv.getAppContext());
            if (!readerMgr.isBookmarked()) {
                ChapterAdInfo cached = NovelAdRepository.INSTANCE.getAdByKey(adInfo.chapterId);
                // With nothing cached for the chapter, the ad is not shown, and this info becomes
                // the cached baseline. With a cached offset of 100 and an interval of 500, offset
                // 650 gives 550 >= 500 and shows. Offset 400 gives 300, does not show, and keeps
                // the baseline at 100.
                if (cached == null) {
                    shouldShow = false;
                } else {
                    int cachedOffset = cached.offset;
                    shouldShow = Math.abs(adInfo.offset - cachedOffset) >= adInfo.interval;
                }

                if (cached == null) {
                    NovelAdRepository.INSTANCE.cacheAd(adInfo);
                }
            }
        }

        if (!shouldShow) return;

        String chapterId = String.valueOf(adInfo.chapterId);
        String content = adInfo.getContent();
        int offset = adInfo.offset;
        String gid = adInfo.bookId;

        showAdvertPage(chapterId, content, offset, false);

        NovelAdRepository.INSTANCE.cacheAd(adInfo);
    }
}
