/*
 * Keeps the novel bookshelf in step with server payloads, turns ad JSON into shelf ad models,
 * resolves theme-aware drawables and colors, and starts simple view animations and landing pages.
 * Resource lookups go through getNightModeResources, which first aligns the app Resources' night
 * bits with NightMode and then calls flushResourcesCache, so drawables cached under the old mode
 * are not reused. The static reflection handles declared below belong to that flush. Ad data flows
 * from parseAdInfo into an AdResponse, which buildAdData and buildAdItem reshape into a
 * ShelfSnapshot. Content URIs become file paths through queryDataColumn, or through a copy made
 * with copyStream when no path column is found.
 */
package novel.ad.util;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;
import com.example.novelaarmerge.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.text.builder.TextBuilder;
import app.callback.AdViewCallback;
import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.novel.detail.BookShelfManager;
import app.novel.detail.BookshelfRefreshPrefs;
import app.novel.detail.NovelLog;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.core.feature.shelf.book.ShelfBookCache;
import novel.shelf.group.ShelfGroupOwner;
import app.shelf.model.ShelfItem;
import app.shelf.model.ShelfOptions;
import app.shelf.model.ShelfRequest;
import app.shelf.model.ShelfSnapshot;
import app.shelf.tts.TtsPolicy;
import app.shelf.prefs.PrefsStore;
import com.google.gson.Gson;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import app.toast.ToastType;
import app.reader.manager.ReaderManager;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import ad.model.AfdInfo;
import ad.data.bean.AdCompose;
import ad.data.bean.AdConfig;
import ad.data.bean.AdInfo;
import ad.data.bean.AdMaterialItem;
import ad.data.bean.AdPayload;
import ad.data.bean.AdResponse;
import ad.data.bean.OnlineBookInfo;
import ad.data.bean.RewardInfo;
import app.novel.task.CloudSyncUtil;
import novel.util.NovelUtils;
import app.theme.NightMode;


/**
 * Declared abstract and holds only static members, so it is used without instances.
 */
public abstract class NovelUiUtils {

    /**
     * Reflection handles for the drawable-cache flush. Each has a Resolved flag that is set after
     * the first lookup attempt, whether or not the lookup succeeded. A failed lookup is therefore
     * never retried, and its handle stays null for the rest of the process.
     */
    public static Field drawableCacheField;
    public static boolean drawableCacheFieldResolved;
    public static Class<?> themedResourceCacheClass;
    public static boolean themedCacheClassResolved;
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesResolved;
    public static Field resourcesImplField;
    public static boolean resourcesImplResolved;
    /**
     * Both fields are written only by getRomType as a side effect, so they stay null until it has
     * run once.
     */
    public static String romName;
    public static String displayVersion;

    /**
     * Merges a server shelf payload into the local shelf in three passes. First, account-dependent
     * cloud or local merging. Second, adding preset bottomAds books that are missing. Third,
     * flagging top books that have updates. A null payload does nothing. The bottomAds and update
     * passes run even when no account is signed in.
     */
    public static void syncBookShelf(AdPayload adPayload, boolean isTaskPass) {
        if (adPayload == null) {
            return;
        }


        // Only a non-empty account id enables the merge block. The isTaskPass flag then chooses
        // between a server sync and a local-only merge.
        if (!TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
            if (isTaskPass) {
                if (adPayload.bannerOrTopAds!= null && !adPayload.bannerOrTopAds.isEmpty()) {
                    // On the task-pass path the top list is merged and synced only when it is
                    // non-empty. An empty or null list skips this step entirely.
                    CloudSyncUtil.mergeShelfAndSync(adPayload.bannerOrTopAds);
                }
            } else {

                // The local path merges the top list without a size check, then fetches any extra
                // books whose ids arrive in iconUrls.
                CloudSyncUtil.mergeShelfLocal(adPayload.bannerOrTopAds);

                if (adPayload.iconUrls != null && !adPayload.iconUrls.isEmpty()) {
                    CloudSyncUtil.fetchBooksByIds(adPayload.iconUrls);
                }
                // Compares the local shelf count with the count parsed from adTitle. For example,
                // 12 local books against a parsed 10 differ. If no cloud task is running, the stat
                // is reported and the stored shelf server timestamp is replaced with an empty
                // string. A local count of 0 skips this check.
                int bookCount = app.novel.freeread.BookShelfManager.getInstance().getShelfItemCount();
                int adCount = NovelUtility.parseIntOrDefault(adPayload.adTitle);
                if (bookCount != 0 && bookCount != adCount) {
                    if (!CloudSyncUtil.hasActiveTasks()) {
                        NovelHelper.reportComeFromStat("novel", "show", "shelf", "tuodi", null, null,  null);
                        PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").putString2(NovelHelper.getShelfServerTimeStampKey(), "");
                    }
                }
            }
        }

        // For each bottomAds book, scans the current shelf list for a matching groupId. Only books
        // without a match are pinned to the top, given contentType 1, added to the shelf and
        // marked as a preset novel.
        if (adPayload.bottomAds != null && adPayload.bottomAds.size() > 0) {
            List<OnlineBookInfo> shelfList = NovelBookManager.getInstance().getShelfBooks();
            for (OnlineBookInfo item : adPayload.bottomAds) {
                boolean found = false;
                if (shelfList.size() > 0) {
                    for (OnlineBookInfo existing : shelfList) {
                        if (existing.groupId == item.groupId) {
                            found = true;
                            break;
                        }
                    }
                }
                // The list is rebuilt for every item. It holds the new book id when the book was
                // added and stays empty when it was found. addToDefaultGroup is called in both
                // cases.
                List<String> groupsNeedSync = new ArrayList<>();
                if (!found) {
                    // The group cache is cleared before the new book is pinned and added, so group
                    // data is rebuilt with the book present.
                    ShelfGroupOwner.getInstance().clearCache();

                    app.novel.freeread.BookShelfManager.getInstance().setTop(item.groupId, true);
                    String id = String.valueOf(item.groupId);
                    groupsNeedSync.add(id);
                    item.contentType = 1;
                    BookShelfManager.getInstance(AppEnv.getAppContext()).addBookToShelf(item, false);
                    AdSettings.setPresetNovel();
                }
                ShelfGroupOwner.getInstance().addToDefaultGroup(groupsNeedSync);
            }
        }
        // The refresh time is saved once both merge passes have finished, and before the update
        // flags are computed.
        BookshelfRefreshPrefs.getInstance(AppEnv.getAppContext()).saveRefreshTime();
        // Flags top books that have newer content. The key is built from the book id and its
        // updateTime, and items whose key is already in ShelfBookCache are skipped. Each remaining
        // item with updateTime above 0 is passed to surhas and gets needNew set to 1. Exceptions
        // are printed per item, so one bad entry does not stop the loop.
        for (int index =0; adPayload.bannerOrTopAds != null && index < adPayload.bannerOrTopAds.size(); index++) {
            long bookId = adPayload.bannerOrTopAds.get(index).groupId;
            List<OnlineBookInfo> topAds = adPayload.bannerOrTopAds;
            if (topAds != null) {
                OnlineBookInfo serverItem = topAds.get(index);
                try {
                    String key = AdSettings.buildNovelKey(String.valueOf(bookId), String.valueOf(serverItem.updateTime));
                    if (ShelfBookCache.getInstance().getMap().containsKey(key)) {
                      continue;
                    }
                    if (serverItem.updateTime > 0) {
                        app.novel.freeread.BookShelfManager.getInstance().surhas(serverItem);
                        serverItem.needNew = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the stored voice list JSON from the TTS prefs. When no value is stored, it returns a
     * default array of four voice entries, each with display names, an online id, a model name and
     * ext report sources. The third default entry uses online_id 6121 with use_multi_split, which
     * differs from the default in getEncodeTtsConfig.
     */
    public static String getLegalTtsConfig() {
        return PrefsStore.getInstance("NOVEL_SP_TTS").prefs.getString("key_legal_reader_tts_config",
                "[\n" +
                        "    {\n" +
                        "        \"display_name\": \"精品男声\",\n" +
                        "        \"display_name_off\": \"精品男声\",\n" +
                        "        \"online_id\": 4003,\n" +
                        "        \"model_name\": \"yyjw\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_select_man\",\n" +
                        "            \"ubc_source_offline\": \"off_select_man\"\n" +
                        "        }\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"display_name\": \"甜美女声\",\n" +
                        "        \"display_name_off\": \"甜美女声\",\n" +
                        "        \"online_id\": 4100,\n" +
                        "        \"model_name\": \"gezi\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_sweet_woman\",\n" +
                        "            \"ubc_source_offline\": \"off_sweet_woman\"\n" +
                        "        }\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"display_name\": \"情感男声\",\n" +
                        "        \"display_name_off\": \"标准男声\",\n" +
                        "        \"online_id\": 6121,\n" +
                        "        \"model_name\": \"junhao\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_qinggan_man\",\n" +
                        "            \"ubc_source_offline\": \"off_qinggan_man\",\n" +
                        "            \"use_multi_split\": 1\n" +
                        "        }\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"display_name\": \"标准女声\",\n" +
                        "        \"display_name_off\": \"标准女声\",\n" +
                        "        \"online_id\": 4118,\n" +
                        "        \"model_name\": \"duxiaolu\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_standard_woman\",\n" +
                        "            \"ubc_source_offline\": \"off_standard_woman\"\n" +
                        "        }\n" +
                        "    }\n" +
                        "]"
        );
    }

    /**
     * Returns the app Resources after forcing their night bits to match NightMode.isNightMode().
     * Returns null when no app context is available. The configuration is rewritten only when the
     * bits differ, so repeated calls in the same mode cost one comparison.
     */
    public static Resources getNightModeResources() {
        if (AppEnv.getAppContext() != null) {
            Resources curResources = AppEnv.getAppContext().getResources();
            int uiMode = NightMode.isNightMode() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            Configuration config = curResources.getConfiguration();
            // The night bits are isolated with UI_MODE_NIGHT_MASK (0x30) so that the UI mode type
            // bits are ignored when comparing modes.
            int curNightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (curNightMode != uiMode) {
                Configuration newConfig = new Configuration(config);
                DisplayMetrics metrics = curResources.getDisplayMetrics();
                // Replaces only the night bits and keeps the type bits. For example, switching a
                // night config of 0x21 to day gives 0x10 | (0x21 & ~0x30) = 0x11.
                newConfig.uiMode = uiMode | (newConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
                curResources.updateConfiguration(newConfig, metrics);
                // The flush runs after updateConfiguration so that drawables decoded under the
                // previous mode are dropped and reloaded. On API 28 and above the flush returns
                // without doing anything.
                NovelUiUtils.flushResourcesCache(curResources);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    NovelUiUtils.flushResourcesCache(curResources);
                }
            }
            // The same Resources object is mutated in place and returned, so every holder of the
            // app resources sees the new mode.
            return curResources;
        }
        return null;
    }

    /**
     * Returns the readiness of the ReaderManager engine. It does not read the NightMode flag used
     * by getNightModeResources and applyNightFilter.
     */
    public static boolean isNightMode() {
        return ReaderManager.getInstance(AppEnv.getAppContext()).isEngineReady();
    }


    /**
     * Returns true only when the current activity's class name equals the given reader activity
     * name. A null current activity throws inside the try and yields false.
     */
    public static boolean isFbReader() {
        boolean isFb = false;
        try {
            Object activity = NovelHelper.getCurrentActivity();
            String activityClassName = activity.getClass().getName();
            if ("org.geometerplus.android.fbreader.FBReader".equals(activityClassName)) {
                isFb = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFb;
    }

    /**
     * Shows a middle-positioned toast on the app context. Null or empty text is ignored.
     */
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastBuilder toast = ToastBuilder.create(AppEnv.getAppContext(), msg);
        toast.toastType = ToastType.MIDDLE;
        toast.show();
    }

    /**
     * Builds ShelfOptions from an AB switch object. Each known key sets its flag to true only when
     * its "switch" value is exactly "on". Keys that are absent leave those fields as the
     * constructor set them. A null input returns null.
     */
    public static ShelfOptions parseAbConfig(JSONObject abSwitch) {
        if (abSwitch == null) {
            return null;
        }
        ShelfOptions config = new ShelfOptions();
        if (abSwitch.optJSONObject("1_1") != null) {
            JSONObject object = abSwitch.optJSONObject("1_1");
            config.autoSync = "on".equals(object.optString("switch")) ? true : false;

            // test_time is read as seconds and stored as milliseconds; for example, 5 becomes
            // 5000. A missing value gives 0.
            config.sortOrder = object.optInt("test_time") * 1000;
        }
        if (abSwitch.optJSONObject("2_1") != null) {
            JSONObject object = abSwitch.optJSONObject("2_1");
            config.notify = "on".equals(object.optString("switch")) ? true : false;
        }

        if (abSwitch.optJSONObject("2_2") != null) {
            JSONObject object = abSwitch.optJSONObject("2_2");
            config.wifiOnly = "on".equals(object.optString("switch")) ? true : false;
        }

        if (abSwitch.optJSONObject("3_3") != null) {
            JSONObject object = abSwitch.optJSONObject("3_3");
            config.darkMode = "on".equals(object.optString("switch")) ? true : false;
        }
        return config;
    }

    /**
     * Opens the URL through NovelUtils.openUri with the "inside" mode on the app context. Empty
     * URLs are ignored, and any exception is logged instead of thrown.
     */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Context context = AppEnv.getAppContext();
            NovelUtils.openUri(context, Uri.parse(url), "inside");
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Mutates the given drawable and returns it. In night mode it applies the dim color filter
     * from NovelHelper, and otherwise it clears any filter, so calling again after a mode change
     * undoes the previous state. Null passes through unchanged.
     */
    public static Drawable applyNightFilter(Drawable input) {
        if (NightMode.isNightMode()) {
            if (input != null) {
                input.setColorFilter(NovelHelper.createDimColorFilter());
            }
        } else {
            if (input != null) {
                input.clearColorFilter();
            }
        }
        return input;
    }

    // Clears the cached drawables of the resources so that they are reloaded after a ui mode change.
    public static void flushResourcesCache(Resources resources) {
        // API 28 and above returns at once, so nothing is flushed there.
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        // On API 24–27 the drawable cache sits behind Resources.mResourcesImpl. The code reads
        // that object first, then reads its mDrawableCache and hands it to clearThemedCache.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!resourcesImplResolved) {
                try {
                    resourcesImplField = Resources.class.getDeclaredField("mResourcesImpl");
                    resourcesImplField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve Resources#mResourcesImpl field", e);
                }
                // The flag is set even when the lookup failed, so the null check below makes every
                // later call on this path return early.
                resourcesImplResolved = true;
            }
            if (resourcesImplField == null) {
                return;
            }

            Object resourcesImpl;
            try {
                resourcesImpl = resourcesImplField.get(resources);
            } catch (IllegalAccessException e) {
                Log.e("ResourcesFlusher", "Could not retrieve value from Resources#mResourcesImpl", e);
                resourcesImpl = null;
            }
            if (resourcesImpl == null) {
                return;
            }

            if (!drawableCacheFieldResolved) {
                try {
                    drawableCacheField = resourcesImpl.getClass().getDeclaredField("mDrawableCache");
                    drawableCacheField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve ResourcesImpl#mDrawableCache field", e);
                }
                drawableCacheFieldResolved = true;
            }
            Object drawableCache = null;
            if (drawableCacheField != null) {
                try {
                    drawableCache = drawableCacheField.get(resourcesImpl);
                } catch (IllegalAccessException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from ResourcesImpl#mDrawableCache", e);
                }

            }
            if (drawableCache != null) {
                clearThemedCache(drawableCache);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (!drawableCacheFieldResolved) {
                try {
                    drawableCacheField = Resources.class.getDeclaredField("mDrawableCache");
                    drawableCacheField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve Resources#mDrawableCache field", e);
                }
                drawableCacheFieldResolved = true;
            }
            Object drawableCache = null;
            if (drawableCacheField != null) {
                try {
                    drawableCache = drawableCacheField.get(resources);
                } catch (IllegalAccessException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from Resources#mDrawableCache", e);
                }

            }
            if (drawableCache != null) {
                clearThemedCache(drawableCache);
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            if (!drawableCacheFieldResolved) {
                try {
                    drawableCacheField = Resources.class.getDeclaredField("mDrawableCache");
                    drawableCacheField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve Resources#mDrawableCache field", e);
                }
                drawableCacheFieldResolved = true;
            }
            Map drawableCache = null;
            if (drawableCacheField != null) {
                try {
                    drawableCache = (Map) drawableCacheField.get(resources);
                } catch (IllegalAccessException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from Resources#mDrawableCache", e);
                }
            }
            if (drawableCache != null) {
                drawableCache.clear();
            }
        }
    }

    /**
     * Reshapes a parsed ad response into a ShelfSnapshot. The first ad becomes info1. The second
     * ad becomes either info2, when a compose type is set, or a reward video ShelfRequest built
     * from the first ad's reward. Returns null when the response or its afd is null. A null ad
     * list gives a snapshot that holds only the original composeType.
     */
    public static ShelfSnapshot buildAdData(AdResponse item, String type, String postId) {
        if (item == null || item.afd == null) {
            return null;
        }
        ShelfItem info1 = null;
        ShelfItem info2 = null;
        ShelfRequest request = null;
        boolean firstNoAds = false;
        String composeType;
        RewardInfo firstReward = null;
        composeType = item.afd.composeType;
        List<AdConfig> adInfos = item.afd.ads;
        if (adInfos != null) {
                // The first ad counts as "no ads" only when its first AdInfo's first material item
                // has noAds equal to 1. That flag gates the reward request built below.
                if (adInfos.size() >= 1 && adInfos.get(0) != null) {
                    AdConfig adInfo = adInfos.get(0);
                    info1 = buildAdItem(adInfo, item.abTest);
                    firstReward = adInfo.rewardInfo;
                    List<AdInfo> firstAdInfos = adInfo.adInfos;
                    if (firstAdInfos != null && firstAdInfos.size() > 0) {
                        AdInfo firstInfo = firstAdInfos.get(0);
                        if (firstInfo != null) {
                            List<AdMaterialItem> firstAdItems = firstInfo.adItems;
                            if (firstAdItems != null && firstAdItems.size() > 0) {
                            if (firstAdItems.get(0) != null && firstAdItems.get(0).noAds == 1) {
                                firstNoAds = true;
                            }
                            }
                        }
                    }
                }
                // A second ad is used only when at least two ads exist. With fewer, composeType is
                // forced to null in the else branch, so a lone ad is never treated as composed.
                if (adInfos.size() >= 2) {
                    if (!TextUtils.isEmpty(composeType)) {
                        info2 = buildAdItem(adInfos.get(1), item.abTest);
                    } else {
                        AdConfig adInfo = adInfos.get(1);
                        // The reward path runs only without a compose type. It needs the first
                        // ad's noAds flag, a first-ad reward and a non-null second ad. Otherwise
                        // request stays null.
                        if (firstNoAds && firstReward != null && adInfo != null) {
                            AdDataHolder.AdContent settings;
                            novel.sdk.core.ad.video.reward.AdResponse ad = null;
                            List<AdInfo> secondAdInfos = adInfo.adInfos;
                            if (secondAdInfos != null && secondAdInfos.size() > 0) {
                                AdInfo secondInfo = secondAdInfos.get(0);
                                if (secondInfo != null) {
                                    List<AdMaterialItem> secondAdItems = secondInfo.adItems;
                                    if (secondAdItems != null && secondAdItems.size() > 0) {
                                        List<AdMaterialItem> secondAdItems2 = secondInfo.adItems;
                                        String adPlan = secondInfo.extraValue;
                                        // The video AdResponse is filled only when the second ad's
                                        // first material item has content. Otherwise ad stays
                                        // null, but the ShelfRequest below is still created with
                                        // it.
                                        if (secondAdItems2.get(0) != null && secondAdItems2.get(0).getContent() != null) {
                                            settings = secondAdItems2.get(0).getContent();
                                            ad = new novel.sdk.core.ad.video.reward.AdResponse();
                                            // The request timeout is fixed at 2000, and posId
                                            // comes from the caller. Title, material fields and
                                            // video fields are copied from the content, and desc
                                            // defaults to an empty string unless extra info is
                                            // present.
                                            ad.timeout = 2000;
                                            ad.posId = postId;
                                            ad.detail = settings.detail;
                                            ad.title = settings.detail.title;
                                            ad.materialUrl = settings.material.url;
                                            ad.materialMd5 = settings.material.md5;
                                            ad.materialFormat = settings.material.format;
                                            AdDataHolder.VideoInfo video = settings.videoInfo;
                                            if (video != null) {
                                                ad.videoUrl = video.videoUrl;
                                                ad.videoDuration = video.duration;
                                            }
                                            ad.desc = "";
                                            if (settings.extra != null) {
                                                ad.appName = settings.extra.appName;
                                                ad.version = settings.extra.version;
                                                ad.packageName = settings.extra.packageName;
                                                ad.desc = settings.extra.desc;
                                            }
                                            if (secondAdItems2.get(0).appInfo != null) {
                                                ad.appInfo = secondAdItems2.get(0).appInfo;
                                            }
                                            ad.sourceId = adPlan;
                                            ad.applySettings(settings);
                                            ad.deeplinkCmd = secondAdItems2.get(0).deeplinkCmd;
                                        }
                                        // The request pairs the second ad's extraValue with the
                                        // reward taken from the first ad. firstReward was captured
                                        // earlier, so the reward clearing below does not change
                                        // this request.
                                        request = new ShelfRequest(adPlan, firstReward, ad);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    composeType = null;
                }
                if (info1 != null) {
                    if (!TextUtils.isEmpty(( info1.source != null ? info1.source.style : null))) {
                        String style = info1.source != null ? info1.source.style : null;
                        // For the two vertical large-video styles, the first ad's rewardInfo is
                        // nulled on the shared response object. Later readers of the same
                        // AdResponse see no reward on that ad.
                        if (("largeVideoVertical".equals(style) || "largeVideoDownloadVertical".equals(style)) && adInfos != null && adInfos.size() > 0 && adInfos.get(0) != null) {
                            adInfos.get(0).rewardInfo = null;
                        }
                    }
                }
        }
        return new ShelfSnapshot(composeType, info1, info2, request);
    }

    /**
     * Parses only the first element of "ad_info" into an AdResponse. adTypeNew is 2 when the
     * parsed info reports isAfdNon, and 1 otherwise. Returns null for a null input, a missing or
     * empty array, a non-object first element, or a Gson failure, which is swallowed.
     */
    public static AdResponse parseAdInfo(JSONObject result) {
        if (result == null) {
            return null;
        }
        JSONArray array = result.optJSONArray("ad_info");
        if (array != null && array.length() > 0) {
            JSONObject adInfo = array.optJSONObject(0);
            if (adInfo == null) {
                return null;
            }
            AfdInfo reserveInfo = null;
            try {
                reserveInfo = !TextUtils.isEmpty(adInfo.toString()) ? (new Gson()).fromJson(adInfo.toString(), AfdInfo.class) : null;
            } catch (Exception e) {
            }
            if (reserveInfo == null) {
                return null;
            }
            boolean isAfdNon = reserveInfo.isAfdNon();
            AdResponse response = new AdResponse();
            response.adTypeNew = isAfdNon ? 2 : 1;
            AdCompose info = null;
            // When the parsed info is present, afd gets exactly one AdConfig wrapping one AdInfo
            // built from it. When it is absent, afd stays null, and buildAdData returns null for
            // such a response.
            if (reserveInfo.info != null) {
                info = new AdCompose();
                info.ads = new ArrayList<AdConfig>();
                AdConfig config = null;
                if (reserveInfo.info != null) {
                    config = new AdConfig();
                    config.adInfos = new ArrayList<AdInfo>();
                    config.adInfos.add(AdInfo.fromAdGroup(reserveInfo.info));
                }
                info.ads.add(config);
            }
            response.afd = info;
            response.parsed = true;
            return response;
        }
        return null;
    }

    /**
     * Looks up per-book data in one JSON object stored under key_book_data, keyed by book id,
     * whose values are JSON strings. A missing id makes optString return an empty string, so the
     * result is null. Malformed JSON at either level is printed and also gives null.
     */
    public static TtsPolicy getBookData(String bookId) {
        String localBookData = PrefsStore.getInstance("NOVEL_SP_BOOK_DATA").prefs.getString("key_book_data", "");
        TtsPolicy info = null;

        if (!TextUtils.isEmpty(localBookData)) {
            try {
                JSONObject bookObj = new JSONObject(localBookData);
                String bookInfo = bookObj.optString(bookId);
                if (!TextUtils.isEmpty(bookInfo)) {
                    try {
                        info = (new Gson()).fromJson(bookInfo, TtsPolicy.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }



    /**
     * Same lookup and default shape as getLegalTtsConfig, but read from the encode pref key. Its
     * third default voice uses online_id 4121 and the standard-man report sources, without
     * use_multi_split.
     */
    public static String getEncodeTtsConfig() {
        return PrefsStore.getInstance("NOVEL_SP_TTS").prefs.getString("key_encode_reader_tts_config",
                "[\n" +
                        "    {\n" +
                        "        \"display_name\": \"精品男声\",\n" +
                        "        \"display_name_off\": \"精品男声\",\n" +
                        "        \"online_id\": 4003,\n" +
                        "        \"model_name\": \"yyjw\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_select_man\",\n" +
                        "            \"ubc_source_offline\": \"off_select_man\"\n" +
                        "        }\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"display_name\": \"甜美女声\",\n" +
                        "        \"display_name_off\": \"甜美女声\",\n" +
                        "        \"online_id\": 4100,\n" +
                        "        \"model_name\": \"gezi\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_sweet_woman\",\n" +
                        "            \"ubc_source_offline\": \"off_sweet_woman\"\n" +
                        "        }\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"display_name\": \"标准男声\",\n" +
                        "        \"display_name_off\": \"标准男声\",\n" +
                        "        \"online_id\": 4121,\n" +
                        "        \"model_name\": \"junhao\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_standard_man\",\n" +
                        "            \"ubc_source_offline\": \"off_standard_man\"\n" +
                        "        }\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"display_name\": \"标准女声\",\n" +
                        "        \"display_name_off\": \"标准女声\",\n" +
                        "        \"online_id\": 4118,\n" +
                        "        \"model_name\": \"duxiaolu\",\n" +
                        "        \"ext\": {\n" +
                        "            \"ubc_source_online\": \"on_standard_woman\",\n" +
                        "            \"ubc_source_offline\": \"off_standard_woman\"\n" +
                        "        }\n" +
                        "    }\n" +
                        "]"
        );
    }

    /**
     * Builds a ShelfItem from the first material item of the first AdInfo. Show and click URL
     * lists are pulled from that item's monitorUrl array through extractJsonStrings. Returns null
     * whenever any level is null or empty.
     */
    public static ShelfItem buildAdItem(AdConfig adInfo, ShelfOptions settings) {
        if (adInfo == null) {
            return null;
        }
        List<AdInfo> adInfos = adInfo.adInfos;
        if (adInfos != null && adInfos.size() > 0) {
            AdInfo info = adInfos.get(0);
            if (info != null) {
                List<AdMaterialItem> adItems = info.adItems;
                if (adItems != null && adItems.size() > 0) {

                    ShelfItem item = new ShelfItem(adItems.get(0), info.extraValue,
                            extractJsonStrings("show_url", adItems.get(0) != null ? adItems.get(0).monitorUrl : null),
                            extractJsonStrings("click_url", adItems.get(0) != null ? adItems.get(0).monitorUrl : null),
                            settings);

                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Resolves a URI to a local file path. Document URIs are mapped by authority. Other content
     * URIs are queried for _data and, when no path comes back, copied into the app's external
     * files directory. Any other scheme returns the URI path. A null activity or URI returns an
     * empty string, not null.
     */
    public static String getFilePathFromUri(Activity activity, Uri contentUri) {
        if (activity == null || contentUri == null) {
            return "";
        }
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(activity, contentUri)) {
            if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                // Example: the document id "primary:Download/a.txt" splits into "primary" and
                // "Download/a.txt", giving the external storage directory plus "/Download/a.txt".
                // A non-primary volume falls through to the final return of the URI path.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(contentUri);
                // The download document id is parsed as a long and appended to the public
                // downloads URI, then queried for its _data column.
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), NovelUtility.parseLongOrDefault(id));
                return queryDataColumn(activity, contentUri, selection, selectionArgs);
            } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                String[] split = docId.split(":");
                String type = split[0];
                Uri mediaUri = null;
                if ("image".equals(type)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // A media document such as "image:42" queries the images table with _id=42. An
                // unknown type leaves mediaUri null, and queryDataColumn then logs the failure and
                // returns null.
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};

                return queryDataColumn(activity, mediaUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            // A non-empty _data value wins. Otherwise the last path segment becomes the name of a
            // copy under the "temp" folder, so URIs that share a last segment overwrite one
            // another.
            String dataPath = queryDataColumn(activity, contentUri, selection, selectionArgs);
            if (!TextUtils.isEmpty(dataPath)) {
                return dataPath;
            }
            String uriPath = contentUri.getPath();
            String name = null;
            if (uriPath != null) {
                int index = uriPath.lastIndexOf('/');
                if (index != -1) {
                    name = uriPath.substring(index + 1);
                }
            }
            String path = null;
            if (!TextUtils.isEmpty(name)) {
                try {
                    // The temp directory is created when missing. If the external files dir is
                    // unavailable, the exception is logged, path stays null and the method returns
                    // null.
                    path = AppEnv.getAppContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath() + File.separator + "temp";
                    File file = new File(path);
                    if (!file.exists() || !file.isDirectory()) {
                        file.mkdirs();
                    }
                } catch (Exception e) {
                    NovelLog.logErrorMessage(e.toString());
                }
                if (!TextUtils.isEmpty(path)) {
                    File dstFile = new File(TextBuilder.concat(TextBuilder.wrap(path), File.separator, name));
                    try {
                        InputStream inputStream = activity.getContentResolver().openInputStream(contentUri);
                        if (inputStream != null) {
                            try {
                                OutputStream outputStream = new FileOutputStream(dstFile);
                                copyStream(inputStream, outputStream);
                                outputStream.close();
                            } finally {
                                inputStream.close();
                            }
                        }
                    } catch (Exception e) {
                        // On any exception during the copy, the partial file is deleted and null
                        // is returned. Read and write errors inside copyStream are only printed,
                        // so they do not reach this handler.
                        NovelLog.logErrorMessage(e.toString());
                        dstFile.delete();
                        return null;
                    }
                    return dstFile.getAbsolutePath();
                }
            }
            return null;
        } else {
            return contentUri.getPath();
        }
        // Reached for document URIs whose authority or type matched no branch that returns, for
        // example a non-primary external storage volume.
        return contentUri.getPath();
    }

    /**
     * An id of 0 returns null. Otherwise the drawable comes from the night-aligned resources, and
     * the night filter is then applied or cleared on it.
     */
    public static Drawable getNightDrawableById(int drawId) {
        if (drawId == 0) {
            return null;
        }

        Drawable dr = getDrawableById(drawId);
        return  applyNightFilter(dr);
    }

    /**
     * Queries only the _data column and returns its value from the first row. Returns null when
     * the cursor is null or empty, or when the query throws. The cursor is always closed in
     * finally.
     */
    public static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        String data = null;
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                data = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        } finally {
            NovelHelper.closeCursorQuietly(cursor);
        }
        return data;
    }

    /**
     * Only intents whose type is exactly "text/plain" and that carry a data URI are resolved,
     * using the current activity as the context. Any other intent, or a failure, returns null.
     */
    public static String getSharedTextPath(Intent sharedIntent) {
        String path = null;
        if (sharedIntent != null && !TextUtils.isEmpty(sharedIntent.getType()) && "text/plain".equals(sharedIntent.getType())) {
            Uri uri = sharedIntent.getData();
            if (uri != null) {
                try {
                    Activity activity = NovelHelper.getCurrentActivity();
                    path = getFilePathFromUri(activity, uri);
                } catch (Exception e) {
                    NovelLog.logErrorMessage(e.toString());
                }
            }
        }
        return path;
    }

    /**
     * Collects the given key's string value from each object element of the array. Non-object
     * elements are skipped, and objects lacking the key add an empty string. For example, key
     * "show_url" over [{"show_url":"a"},{"click_url":"b"}] gives ["a",""]. A null array or an
     * empty key returns null.
     */
    public static List<String> extractJsonStrings(String key, JSONArray array) {
        if (TextUtils.isEmpty(key) || array == null) {
            return null;
        }
        List<String> res = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                res.add(obj.optString(key));
            }
        }
        return res;
    }

    /**
     * Animates the view's alpha property over the given milliseconds. The bounds are ints, so only
     * whole alpha values such as 0 and 1 can be expressed.
     */
    public static void fadeView(View view, int fromAlpha, int toAlpha, int duration) {
        if (view == null) {
            return;
        }
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{(float) fromAlpha, (float) toAlpha});
        fadeAnim.setDuration((long) duration);
        fadeAnim.start();
    }

    /**
     * Interpolates between the two ARGB colors per channel over the duration. Each frame goes to a
     * CardColorUpdateListener that holds the view, and lifecycle events go to the callback through
     * AnimatorCallbackAdapter. Setup exceptions are logged.
     */
    public static void animateBackgroundColor(View view, int startColor, int endColor, int duration, AnimationCallback animationCallback) {
        if (view == null) {
            return;
        }
        try {
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(startColor), Integer.valueOf(endColor)});
            CardColorUpdateListener updateListener = new CardColorUpdateListener(view);
            colorAnim.addUpdateListener(updateListener);
            colorAnim.addListener(new AnimatorCallbackAdapter(animationCallback));
            colorAnim.setDuration((long) duration);
            colorAnim.start();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Starts a cross-fade from resId1 to resId2 on the image view. Both drawables come straight
     * from the app resources, without the night alignment or filter used elsewhere.
     */
    public static void crossFadeImage(ImageView view, int resId1, int resId2, int duration) {
        if (view == null) {
            return;
        }
        try {
            Drawable start = AppEnv.getAppContext().getResources().getDrawable(resId1);
            Drawable end = AppEnv.getAppContext().getResources().getDrawable(resId2);
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{start, end});
            transitionDrawable.setCrossFadeEnabled(true);
            view.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(duration);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Same ARGB interpolation as animateBackgroundColor. Frames go to a TextColorUpdateListener
     * for the text view, and no end callback is attached.
     */
    public static void animateTextColor(TextView view, int startColor, int endColor, int duration) {
        if (view == null) {
            return;
        }
        try {
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(startColor), Integer.valueOf(endColor)});
            TextColorUpdateListener updateListener = new TextColorUpdateListener(view);
            colorAnim.addUpdateListener(updateListener);
            colorAnim.setDuration((long) duration);
            colorAnim.start();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

    }

    /**
     * Copies in 2048-byte chunks and then closes both buffered wrappers, which also closes the
     * given streams. Read or write failures are printed, not thrown, so callers cannot tell a
     * partial copy from a complete one.
     */
    public static void copyStream(InputStream input, OutputStream output) {
        int bufferSize = 2048;
        byte[] buffer = new byte[bufferSize];
        BufferedInputStream bis = new BufferedInputStream(input, bufferSize);
        BufferedOutputStream bos = new BufferedOutputStream(output, bufferSize);
        try {
            int count = 0 ;
            try {
                while ((count = bis.read(buffer, 0, bufferSize)) != -1) {
                    bos.write(buffer, 0, count);
                }
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.getMessage();
            }

            try {
                bis.close();
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Alias of getDrawableById, returning the drawable without the night filter.
     */
    public static Drawable getDrawable(int drawableId) {
        return getDrawableById(drawableId);
    }

    /**
     * Returns null for id 0 or when no app context exists. Otherwise it loads the drawable from
     * the night-aligned resources, which may trigger a configuration update and cache flush first.
     */
    public static Drawable getDrawableById(int drawableId) {
        if (drawableId == 0) {
            return null;
        }

        Resources resources = getNightModeResources();
        if (resources != null) {
            return resources.getDrawable(drawableId);
        }
        return null;
    }


    /**
     * Clears the unthemed entries of a ThemedResourceCache found by reflection. The class and the
     * field are each looked up at most once per process. If either lookup failed, this and all
     * later calls return without changes.
     */
    public static void clearThemedCache(Object cache) {
        if (!themedCacheClassResolved) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedCacheClassResolved = true;
        }
        if (themedResourceCacheClass == null) {
            return;
        }

        if (!unthemedEntriesResolved) {
            try {
                unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            unthemedEntriesResolved = true;
        }
        if (unthemedEntriesField == null) {
            return;
        }

        LongSparseArray entries = null;
        try {
            entries = (LongSparseArray) unthemedEntriesField.get(cache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
        }
        if (entries != null) {
            entries.clear();
        }
    }

    /**
     * Starts the light web activity with the URL as an extra. FLAG_ACTIVITY_NEW_TASK is needed
     * because the launch uses the application context, not an activity. Empty URLs are ignored,
     * and exceptions are logged.
     */
    public static void openObnoVik(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(AppEnv.getAppContext(), NovelObnoVikActivity.class);
            intent.putExtra("bdsb_light_start_url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelUtils.startActivity(AppEnv.getAppContext(), intent);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Registers the callback in TaskRegistry under the given object, but only when both are
     * non-null.
     */
    public static void bindObject(Object baseObject, AdViewCallback viewCallback) {
        if (baseObject != null && viewCallback != null) {
            TaskRegistry.registerObserver(baseObject, viewCallback);
        }
    }

    /**
     * Removes any callback registered for the object through bindObject. Null is ignored.
     */
    public static void releaseObject(Object baseObject) {
        if (baseObject == null) {
            return;
        }

        TaskRegistry.unregisterObserver(baseObject);
    }

    /**
     * Launches the same light activity as openObnoVik, tagged as an ad page. The adFlag extra is a
     * JSON object holding name, icon, ext and business "novel". If building that JSON throws,
     * adFlag stays an empty string and the page still opens.
     */
    public static void openAdLandingPage(String adUrl, String adFileName, String iconUrl, String adData) {
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        String adFlag = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("name", adFileName);
            obj.put("icon", iconUrl);
            obj.put("ext", adData);
            obj.put("business", "novel");
            adFlag = obj.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        try {
            Intent intent = new Intent();
            intent.setClass(AppEnv.getAppContext(), NovelObnoVikActivity.class);
            intent.putExtra("bdsb_light_start_url", adUrl);
            intent.putExtra("adFlag", adFlag);
            intent.putExtra("lp_org_type", "ad");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelUtils.startActivity(AppEnv.getAppContext(), intent);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Alias of getColorById.
     */
    public static int getColor(int id) {
        return getColorById(id);
    }

    /**
     * Returns 0 for id 0 or when no app context exists. Otherwise it returns the color resolved by
     * the night-aligned resources.
     */
    public static int getColorById(int id) {
        int color = 0;
        if (id == 0) {
            return color;
        }

        Resources resources = getNightModeResources();
        if (resources != null) {
            color = resources.getColor(id);
        }

        return  color;
    }

    /**
     * Detects the ROM from Build.DISPLAY, then stores and returns its name. When the display
     * string contains the checked marker, romName is that marker and displayVersion keeps
     * Build.DISPLAY. Otherwise displayVersion is set to "unknown" and romName is the upper-cased
     * manufacturer.
     */
    public static String getRomType() {
        displayVersion = Build.DISPLAY;
        if (displayVersion.toUpperCase().contains("FLYME")) { // flyme 系统
            romName = "FLYME";
        } else {
            displayVersion = "unknown";
            romName = Build.MANUFACTURER.toUpperCase();
        }
        return romName;
    }

    /**
     * Maps a fixed set of drawable names to resources loaded through getDrawableById, without
     * applying the night filter. Unknown or empty names return null.
     */
    public static Drawable getDrawableByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        if ("bdreader_chapter_list_group_item_indicator_expand".equals(name)) {
            return getDrawableById(R.drawable.bdreader_chapter_list_group_item_indicator_expand);
        } else if ("bdreader_chapter_list_group_item_indicator_normal".equals(name)) {
            return getDrawableById(R.drawable.bdreader_chapter_list_group_item_indicator_normal);
        } else if ("bdreader_seekbar_thumb".equals(name)) {
            return getDrawableById(R.drawable.bdreader_seekbar_thumb);
        } else if ("bdreader_menu_item_bgcolor_default".equals(name)) {
            return getDrawableById(R.drawable.bdreader_menu_item_bgcolor_default);
        } else if ("bdreader_menu_item_bgcolor_green".equals(name)) {
            return getDrawableById(R.drawable.bdreader_menu_item_bgcolor_green);
        } else if ("bdreader_menu_item_bgcolor_yellow".equals(name)) {
            return getDrawableById(R.drawable.bdreader_menu_item_bgcolor_yellow);
        } else if ("bdreader_menu_item_bgcolor_pink".equals(name)) {
            return getDrawableById(R.drawable.bdreader_menu_item_bgcolor_pink);
        } else if ("bdreader_menu_item_bgcolor_gray".equals(name)) {
            return getDrawableById(R.drawable.bdreader_menu_item_bgcolor_gray);
        } else if ("bdreader_menu_item_bgcolor_brown".equals(name)) {
            return getDrawableById(R.drawable.bdreader_menu_item_bgcolor_brown);
        } else if ("bdreader_chapter_toast_bgcolor".equals(name)) {
            // The two gradient backgrounds are recolored with GC24 and GC19 from the night-aligned
            // resources. The color is set on the drawable instance that the resources return.
            GradientDrawable dr = (GradientDrawable) getDrawableById(R.drawable.bdreader_chapter_toast_bgcolor);
            dr.setColor(getColorById(R.color.GC24));
            return dr;
        } else if ("bdreader_menu_background".equals(name)) {
            GradientDrawable dr = (GradientDrawable) getDrawableById(R.drawable.bdreader_menu_background);
            dr.setColor(getColorById(R.color.GC19));
            return dr;
        } else if ("bdreader_chapter_detail_skip_icon".equals(name)) {
            return getDrawableById(R.drawable.bdreader_chapter_detail_skip_icon);
        } else if("novel_chapter_sort_icon".equals(name)) {
            return getDrawableById(R.drawable.novel_chapter_sort_icon);
        } else if("novel_chapter_sort_inverse_icon".equals(name)) {
            return getDrawableById(R.drawable.novel_chapter_sort_inverse_icon);
        } else if("novel_chapter_sort_n".equals(name)) {
            return getDrawableById(R.drawable.novel_chapter_sort_n);
        } else if("novel_chapter_sort_inverse".equals(name)) {
            return getDrawableById(R.drawable.novel_chapter_sort_inverse);
        } else if("bdreader_chapter_tab_indicator_bg".equals(name)) {
            return getDrawableById(R.drawable.bdreader_chapter_tab_indicator_bg);
        } else if("bdreader_bookmark_add_null".equals(name)) {
            return getDrawableById(R.drawable.bdreader_bookmark_add_null);
        } else if("bdreader_bookmark_remove".equals(name)) {
            return getDrawableById(R.drawable.bdreader_bookmark_remove);
        } else if("bdreader_bookmark_add".equals(name)) {
            return getDrawableById(R.drawable.bdreader_bookmark_add);
        } else if("bdreader_actionbar_comment_icon".equals(name)) {
            return getDrawableById(R.drawable.bdreader_actionbar_comment_icon);
        } else if("bdreader_actionbar_detail".equals(name)) {
            return getDrawableById(R.drawable.bdreader_actionbar_detail);
        } else if("bdreader_switch_button_turn_on".equals(name)) {
            return getDrawableById(R.drawable.bdreader_switch_button_turn_on);
        } else if("bdreader_switch_button_turn_off".equals(name)) {
            return getDrawableById(R.drawable.bdreader_switch_button_turn_off);
        } else if("novel_download_chapter_all_downloaded_icon".equals(name)) {
            return getDrawableById(R.drawable.novel_download_chapter_all_downloaded_icon);
        } else if("novel_download_chapter_have_select_vip_chapter".equals(name)) {
            return getDrawableById(R.drawable.novel_download_chapter_have_select_vip_chapter);
        } else if("bdreader_actionbar_danmu_close".equals(name)) {
            return getDrawableById(R.drawable.bdreader_actionbar_danmu_close);
        } else if("bdreader_actionbar_danmu_open".equals(name)) {
            return getDrawableById(R.drawable.bdreader_actionbar_danmu_open);
        } else if("bdreader_menu_auto_paging_disable".equals(name)) {
            return getDrawableById(R.drawable.bdreader_menu_auto_paging_disable);
        } else if("novel_voice_play_entrance_guide".equals(name)) {
            return getDrawableById(R.drawable.novel_voice_play_entrance_guide);
        } else if("novel_tts_tone_background".equals(name)) {
            return getDrawableById(R.drawable.novel_tts_tone_background);
        } else if("novel_tts_tone_background_night_select".equals(name)) {
            return getDrawableById(R.drawable.novel_tts_tone_background_night_select);
        } else if("novel_tts_tone_background_night_unselect".equals(name)) {
            return getDrawableById(R.drawable.novel_tts_tone_background_night_unselect);
        } else if("bdreader_bookmark_add_top".equals(name)) {
            return getDrawableById(R.drawable.bdreader_bookmark_add_top);
        } else if("bdreader_bookmark_remove_top".equals(name)) {
            return getDrawableById(R.drawable.bdreader_bookmark_remove_top);
        }
        return null;
    }

    /**
     * True on API 21 and above.
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Runs the getprop command for the given property and returns the first line of its output.
     * Returns null when the command cannot start or prints nothing. The reader is closed
     * afterwards, but the process is not waited on.
     */
    public static String readSystemProperty(String propName) {
        BufferedReader br = null;
        String result = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            result = br.readLine();
        } catch (IOException e) {
            Log.e("Rom", "Unable to read prop " + propName, e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


}
