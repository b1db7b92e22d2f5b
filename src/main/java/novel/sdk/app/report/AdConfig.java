package novel.sdk.app.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.animation.Animator;
import android.os.SystemClock;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.util.Locale;

import com.airbnb.lottie.LottieAnimationView;

import app.novel.host.AccountHelper;

/**
 * Small shared helpers of the novel screens: click throttling, the host's https and login state,
 * the default book cover and the download progress text.
 */
public final class AdConfig {

    public static long lastClickTime;

    /** The region the current novel page names in its stat log (slog "region"); "" until a page sets it. */
    public static String region = "";

    private AdConfig() {
    }

    /**
     * True when a click comes later than the last accepted one but within the given interval; the
     * click is then to be ignored. An accepted click starts a new interval.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime > 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Whether the novel pages are loaded over https, as the host is set up. */
    public static boolean useHttps() {
        return AccountHelper.useHttps();
    }

    /** The signed-in user's session key as the novel API's cookie wants it; null while nobody is signed in. */
    public static String getBduss() {
        return isLoggedIn() ? AccountHelper.getAccountId(null) : null;
    }

    /** Whether a user is signed in to the host. */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AccountHelper.getAccountId(null));
    }

    /** The cover shown for a book whose own cover is not loaded. */
    public static Drawable getDefaultCover(Context context) {
        return context.getResources().getDrawable(R.drawable.novel_bookshelf_cover, context.getTheme());
    }

    /** A download progress ratio (0..1) as a percentage text with one decimal, e.g. "42.5%". */
    public static String formatPercent(double ratio) {
        if (Double.isNaN(ratio) || ratio < 0) {
            ratio = 0;
        } else if (ratio > 1) {
            ratio = 1;
        }
        return String.format(Locale.US, "%.1f%%", ratio * 100);
    }

    /** The statistics source of a shelf action: pirated (not legal) books report "novel_hijack". */
    public static String getDefaultFrom(boolean isLegal) {
        return isLegal ? "novel" : "novel_hijack";
    }

    /**
     * A count as the comment cards show it: as given below ten thousand, else in units of ten
     * thousand with one decimal, e.g. "12500" gives "1.3万". Text that is not a number is shown as
     * given.
     */
    public static String formatCount(Context context, String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long value;
        try {
            value = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        return String.format(Locale.US, "%.1f", value / 10000.0) + "\u4e07";
    }

    /**
     * A comment's creation time (unix seconds, or ms) as the comment cards show it, relative to now
     * as formatDuration gives it. Text that is not a time gives "".
     */
    public static String formatCommentTime(Context context, String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(createTime.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (time < 100000000000L) {
            time *= 1000;
        }
        return formatDuration(context, time);
    }

    /**
     * The time since a moment (ms) as the shelf and the comment cards show it: "just now" within a
     * minute, then minutes, hours, days, months and years ago. No time (0 or less) or a time in
     * the future gives "".
     */
    public static String formatDuration(Context context, long millis) {
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (millis <= 0 || seconds < 0) {
            return "";
        }
        if (seconds < 60) {
            return "\u521a\u521a";
        } else if (seconds < 3600) {
            return seconds / 60 + "\u5206\u949f\u524d";
        } else if (seconds < 86400) {
            return seconds / 3600 + "\u5c0f\u65f6\u524d";
        } else if (seconds < 30L * 86400) {
            return seconds / 86400 + "\u5929\u524d";
        } else if (seconds < 365L * 86400) {
            return seconds / (30L * 86400) + "\u6708\u524d";
        }
        return seconds / (365L * 86400) + "\u5e74\u524d";
    }

    /** Sets a lottie animation from the app assets (json or zip), its images folder and repeat count. */
    public static void loadAnimation(LottieAnimationView view, String assetName, String imageFolder, int repeatCount) {
        if (view == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        if (imageFolder != null) {
            view.setImageAssetsFolder(imageFolder);
        }
        view.setAnimation(assetName);
        view.setRepeatCount(repeatCount);
    }

    /** Sets a lottie animation from the assets as loadAnimation does and plays it. */
    public static void playLottie(LottieAnimationView view, String assetName, String imageFolder, int repeatCount) {
        if (view == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        loadAnimation(view, assetName, imageFolder, repeatCount);
        view.playAnimation();
    }

    /**
     * Sets a lottie animation from the assets and plays it at the given speed, repeat count and
     * repeat mode (a mode of 0 keeps the view's own), telling the listener when one is given.
     */
    public static void playLottie(LottieAnimationView view, String assetName, String imageFolder, float speed,
                                  int repeatCount, int repeatMode, Animator.AnimatorListener listener) {
        if (view == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        loadAnimation(view, assetName, imageFolder, repeatCount);
        view.setSpeed(speed);
        if (repeatMode != 0) {
            view.setRepeatMode(repeatMode);
        }
        if (listener != null) {
            view.addAnimatorListener(listener);
        }
        view.playAnimation();
    }

    /** A JSON object of text values as a map; empty for no text or text that is not a JSON object. */
    public static java.util.HashMap<String, String> toMap(String json) {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (org.json.JSONException e) {
            map.clear();
        }
        return map;
    }

    /**
     * The shelf's cells for the given books: a cell for each of the user's groups, then the books
     * in none (a new list, so cells can be added).
     */
    public static <T extends novel.shelf.group.NovelShelfItemData> java.util.List<novel.shelf.group.NovelShelfItemData> toItems(java.util.List<T> books) {
        java.util.List<novel.shelf.group.NovelShelfItemData> items = new java.util.ArrayList<>();
        // the user's groups, last edited first, each a cell holding the given books it lists
        novel.shelf.group.ShelfGroupOwner owner = novel.shelf.group.ShelfGroupOwner.getInstance();
        java.util.List<novel.shelf.group.ShelfBook> groups = new java.util.ArrayList<>(owner.getGroups());
        java.util.Collections.sort(groups, new novel.shelf.group.ShelfBookTimeComparator(owner));
        java.util.Set<String> grouped = new java.util.HashSet<>();
        for (novel.shelf.group.ShelfBook group : groups) {
            java.util.List<String> ids = novel.shelf.group.ShelfGroupOwner.splitIds(group.gidList);
            novel.shelf.group.NovelShelfGroupData cell = new novel.shelf.group.NovelShelfGroupData();
            cell.groupId = group.groupId;
            cell.groupName = group.groupName;
            cell.title = group.groupName;
            java.util.List<String> covers = new java.util.ArrayList<>();
            for (T item : books != null ? books : java.util.Collections.<T>emptyList()) {
                if (item instanceof app.novel.detail.ShelfBook && ids.contains(String.valueOf(((app.novel.detail.ShelfBook) item).gid))) {
                    cell.books.add((app.novel.detail.ShelfBook) item);
                    covers.add(((app.novel.detail.ShelfBook) item).coverUrl);
                }
            }
            cell.bookCount = cell.books.size();
            cell.coverUrls = covers.toArray(new String[0]);
            grouped.addAll(ids);
            items.add(cell);
        }
        // then the books in no group
        if (books != null) {
            for (T item : books) {
                if (!(item instanceof app.novel.detail.ShelfBook) || !grouped.contains(String.valueOf(((app.novel.detail.ShelfBook) item).gid))) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** The ids as text, in the collection's order; a null collection gives an empty list. */
    public static java.util.List<String> toIdStrings(java.util.Collection<Long> ids) {
        java.util.List<String> result = new java.util.ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                result.add(String.valueOf(id));
            }
        }
        return result;
    }

    /**
     * Whether the forum (Tieba) plugin can take the novel pages' forum and post commands. This app
     * hosts no such plugin, so the callers show their "update the plugin" tip instead.
     */
    public static boolean isPluginInstalled(Context context) {
        return false;
    }

    /**
     * Applies one entry of a page's bottom-button refresh ("btn_type" 1 start/continue reading,
     * 2 the remove-ads button, 3 the jump button) to the buttons the detail page shows.
     */
    public static void applyButtonInfo(String btnType, app.shelf.model.ReadingProgress progress, org.json.JSONObject json) {
        novel.sdk.core.ui.detail.bottom.model.ButtonInfo button;
        if ("1".equals(btnType)) {
            button = progress.startPoint != null ? progress.startPoint : new novel.sdk.core.ui.detail.bottom.model.ButtonInfo();
            progress.startPoint = button;
        } else if ("2".equals(btnType)) {
            button = progress.endPoint != null ? progress.endPoint : new novel.sdk.core.ui.detail.bottom.model.ButtonInfo();
            progress.endPoint = button;
            button.clickType = json.optString("clicktype", button.clickType);
            button.ruleDoc = json.optString("rule_doc", button.ruleDoc);
        } else if ("3".equals(btnType)) {
            button = progress.jumpPoint != null ? progress.jumpPoint : new novel.sdk.core.ui.detail.bottom.model.ButtonInfo();
            progress.jumpPoint = button;
            button.scheme = json.optString("scheme", button.scheme);
        } else {
            return;
        }
        button.content = json.optString("btn_content", button.content);
        if (json.has("tip_content")) {
            button.showTip = "1".equals(json.optString("tip_content"));
        }
        org.json.JSONObject ext = json.optJSONObject("extInfo");
        if (ext != null) {
            button.bookName = ext.optString("bookName", button.bookName);
            button.author = ext.optString("author", button.author);
            button.coverImage = ext.optString("coverImage", button.coverImage);
            button.lastChapterName = ext.optString("lastChapterName", button.lastChapterName);
            button.gid = ext.optString("gid", button.gid);
            if (ext.has("isInShelf")) {
                button.inShelf = ext.optInt("isInShelf") == 1;
            }
        }
    }

    /** How often each waiting install reminder was shown, by its id. */
    public static final java.util.Map<String, Integer> installShowCounts = new java.util.HashMap<>();

    /**
     * The app an ad downloaded that still waits to be installed, for the banner's install
     * reminder (forFeed: the feed's banner rather than the reader's). Ad downloads go through the
     * "no ad" stand-ins here, so no app waits and this is null.
     */
    public static app.shelf.model.InstallRequest getInstallRequest(boolean forFeed) {
        return null;
    }

    /**
     * The download of the app an install reminder offers (adId: the ad's app id; extInfo: the ad's
     * report data; the download button shows no version), shown from entrance (an AdEntrance value).
     */
    public static novel.sdk.lib.biz.ui.download.AdDownloadTask createAdInfo(String appName, String packageName,
            String versionName, String adId, String downloadUrl, String iconUrl, String extInfo, String entrance) {
        app.info.AdBottomViewData data = new app.info.AdBottomViewData();
        data.name = appName;
        data.title = appName;
        data.logo = iconUrl;
        data.packageName = packageName;
        data.appId = adId;
        data.downloadUrl = downloadUrl;
        data.extra = extInfo;
        data.type = entrance;
        return new novel.sdk.lib.biz.ui.download.AdDownloadTask(data);
    }

    /** As createAdInfo, for the install popup's request (the button keeps no referrer). */
    public static novel.sdk.lib.biz.ui.download.AdDownloadTask createDownloadTask(String downloadUrl, String title,
            String packageName, String iconUrl, String source, String referrer, String extra, String entrance) {
        app.info.AdBottomViewData data = new app.info.AdBottomViewData();
        data.name = title;
        data.title = title;
        data.logo = iconUrl;
        data.packageName = packageName;
        data.downloadUrl = downloadUrl;
        data.source = source;
        data.extra = extra;
        data.type = entrance;
        return new novel.sdk.lib.biz.ui.download.AdDownloadTask(data);
    }

    /** Keeps how often the install reminder of the given id was shown. */
    public static void increaseShowCount(String id, int count) {
        installShowCounts.put(id, count);
    }

    /*
     * The reader's ad container holds the ad SDK's own views, which would be told here when the
     * container is shown, hidden, paused, resumed or given up. The ad SDKs are "no ad" stand-ins in
     * this app, so the container holds none of their views and there is nothing to tell.
     */

    public static void onContainerShown(android.view.ViewGroup container) {
    }

    public static void onContainerHidden(android.view.ViewGroup container) {
    }

    public static void releaseAdContainer(android.view.ViewGroup container) {
    }

    public static void pause(android.view.ViewGroup container) {
    }

    public static void resume(android.view.ViewGroup container) {
    }

    /**
     * Whether the reader shows ads (the ad SDK's switch). The ad SDK is a "no ad" stand-in here,
     * so it never does.
     */
    public static boolean isAdEnabled(Context context) {
        return false;
    }

    /** The status bar of a novel page: white with dark icons by day, dark with light icons at night. */
    public static void applyStatusBar(android.app.Activity activity, boolean nightMode) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        android.view.Window window = activity.getWindow();
        window.setStatusBarColor(nightMode ? NIGHT_BAR_COLOR : DAY_BAR_COLOR);
        android.view.View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (nightMode) {
            flags &= ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** A page's own top bar takes the status bar's colour, so the two read as one bar. */
    public static void applyTopBarStyle(android.view.View topBar, boolean nightMode) {
        if (topBar != null) {
            topBar.setBackgroundColor(nightMode ? NIGHT_BAR_COLOR : DAY_BAR_COLOR);
        }
    }

    /** Bar colours of the novel pages (day: white, night: near black). */
    public static final int DAY_BAR_COLOR = 0xFFFFFFFF;
    public static final int NIGHT_BAR_COLOR = 0xFF191919;

    /**
     * The "admould" of a shelf ad's report: the ad's style, as the reader's and detail page's ad
     * reports send it (the ad type is not part of it).
     */
    public static String getStatAdKey(String style, int adType) {
        return style;
    }

    /** The "adtype" of an ad report, by the ad's style: a video style reports "video", others "normal". */
    public static String getStatAdId(String style) {
        if (style != null && style.contains("Video")) {
            return "video";
        }
        return "normal";
    }

    /** The shelf ads shown so far in this run: row index to the ad's track tag. */
    public static final java.util.Map<Integer, String> shownAds = new java.util.HashMap<>();

    /** Records that the shelf ad at the given row was shown. */
    public static void recordAdShow(int index, String trackTag) {
        shownAds.put(index, trackTag);
    }
}
