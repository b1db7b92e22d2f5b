/*
 * Gathers the novel reader's static helpers around one book's on-disk cache and the reader engine.
 * A book's catalog lives in two files in its cache folder: a protobuf catalog read by loadCatalog,
 * and a ";"-separated menu text file written by writeMenuFile. updateCatalogCacheWithOptions loads
 * both through loadCatalogWithFallback, merges fresh chapters in mergeCatalog and writes the menu
 * file back. Each of these file accesses first takes the book's ReentrantReadWriteLock from
 * fileLocks, looked up under lockMonitor; writers are exclusive and readers share. Other helpers
 * read reward-video and per-account guide state from SharedPreferences, turn chapter and catalog
 * beans into reader-engine objects, build JSON strings and start activities.
 */
package app.novel.reader;

import android.app.Activity;
import app.util.text.builder.TextBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelStatisticListenerImpl;
import com.baidu.searchbox.story.ReaderFloatActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.prefs.impl.NovelPreference;
import app.novel.detail.NovelLog;
import app.novel.detail.NovelUbcEvents;
import app.novel.detail.BookShelfManager;
import app.novel.detail.ReaderStats;
import app.base.novel.shelf.scheme.invoke.SchemeInvoker;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.shelf.tab.callback.ShelfEvent;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.offline.FastClickGuard;
import app.novel.offline.NovelFileUtils;
import app.novel.business.common.task.BookInfoUpdateTask;
import app.eventbus.EventBusFactory;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.state.SizeListener;
import app.reader.control.EventDispatcher;
import novel.sdk.app.report.AdConfig;
import app.data.model.TaskRegistry;
import app.model.BaseBookInfo;
import app.browser.bridge.AppEnv;
import app.novel.host.AccountHelper;
import app.novel.host.HostConfig;
import novel.download.data.DownloadDataManager;
import app.shelf.model.TrialEntity;
import app.shelf.prefs.PrefsStore;
import app.shelf.update.PluginRegistry;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import reader.data.pirated.AdViewRegistry;
import reader.data.pirated.BookCacheHelper;
import app.novel.readflow.ReadFlowManager;
import ad.data.bean.Book;
import ad.data.bean.BookRecord;
import ad.data.bean.CatalogItem;
import ad.data.bean.ChapterInfo;
import ad.data.bean.ChapterMeta;
import ad.data.bean.DownloadBatch;
import ad.data.bean.OnlineBookInfo;
import novel.util.NovelUtils;
import app.novel.sdk.common.util.io.IoUtils;

/**
 * Holds only static members and is declared abstract, so it is used through its class name and is
 * not instantiated.
 */
public abstract class NovelUtility {
    private static final String NOVEL_USER_NAME = "key_novel_user_name";
    private static final String EVA_VIDEO_STATE_KEY = "novel_eva_video_state";
    /**
     * Together with bookKeyMid and bookKeyTail, these are the three parts that buildCacheKey joins
     * with "_". If any of them is empty, that key is null.
     */
    public static String bookKeyHead;
    public static String bookKeyMid;
    public static String bookKeyTail;
    /**
     * Listener waiting for a reward-video result. checkVideoRewardState and handleRewardVideoState
     * call onSizeChanged(rewardState, 0) on it and then set it to null, so each registration is
     * notified at most once.
     */
    public static SizeListener rewardListener;
    /**
     * When this equals 2 and a listener is waiting, both reward methods notify the listener at
     * once and return without reading or resetting the stored video state.
     */
    public static int rewardState;
    /**
     * Gates the extra Log output and some stack traces below; errors are caught the same way
     * whether it is true or false.
     */
    public static final boolean DEBUG = AppEnv.isDebug;
    public static final Map<Long, DownloadBatch> catalogCache = new HashMap<>();
    /**
     * Per-book read/write locks keyed by book id or book key. WeakHashMap is not synchronized, so
     * every get and put here happens inside lockMonitor. Keys are held weakly, so an entry can
     * vanish once nothing else references the key string, and the next lookup then creates a new
     * lock.
     */
    public static final Map<String, ReentrantReadWriteLock> fileLocks = new WeakHashMap<>();
    /**
     * Guards only the lookup or creation of a lock in fileLocks; the file work itself runs under
     * the per-book lock after this monitor is left.
     */
    public static final Object lockMonitor = new Object();
    public static String TAG = "NovelUtility";

    public static void onDataReady(String startIndex, String endIndex) {
    }

    /**
     * Asks the ReaderManager singleton for the book URL, which serves as the key of the book now
     * open.
     */
    public static String getCurrentReaderKey() {
        ReaderManager readerManager = ReaderManager.getInstance(AppEnv.getAppContext());
        return readerManager.getBookUrl();
    }

    /**
     * True only when a manager exists, its scroll mode equals 3 and the static
     * ReaderManager.enabled flag is set.
     */
    public static boolean isReaderActive() {
        ReaderManager readerManager = ReaderManager.getInstance(AppEnv.getAppContext());
        if (readerManager == null || readerManager.getScrollMode() != 3 || !ReaderManager.enabled) {
            return false;
        }
        return true;
    }

    /**
     * Finds where a book's cache folder lives. The primary "download_novel_cache" path wins when
     * the book folder already exists there. Otherwise the second storage path is used if the
     * folder exists there. In every other case, including an empty primary path, the primary path
     * is used. For bookId "42" that exists only under the second path, the result is that path
     * plus the separator plus "42". No folder is created here.
     */
    public static String getNovelCacheDir(String bookId) {
        StringBuilder stringBuilder;
        String primaryDir = FastClickGuard.getStoragePath("download_novel_cache");
        if (!TextUtils.isEmpty(primaryDir)) {
            if (!new File(primaryDir + File.separator + bookId).exists()) {
                String extraStorage = FastClickGuard.getStoragePath("/examplecorp/searchbox/download_novel_cache");
                if (TextUtils.isEmpty(extraStorage) || !new File(extraStorage + File.separator + bookId).exists()) {
                    stringBuilder = TextBuilder.newBuilder(FastClickGuard.getStoragePath("download_novel_cache"));
                } else {
                    stringBuilder = TextBuilder.newBuilder(extraStorage);
                }
            } else {
                stringBuilder = TextBuilder.newBuilder(primaryDir);
            }
        } else {
            stringBuilder = TextBuilder.newBuilder(FastClickGuard.getStoragePath("download_novel_cache"));
        }
        // Every branch ends here, so the result always ends with the separator and bookId.
        return TextBuilder.appendAndBuild(stringBuilder, File.separator, bookId);
    }

    /**
     * Uses the same lookup order as getNovelCacheDir, but for "download_chapter_cache": an
     * existing chapter entry under the primary path comes first, then one under the second storage
     * path, and otherwise the primary path is used. AccountHelper.prepare() runs before each
     * return; the path was already chosen before that call.
     */
    public static String getChapterCachePath(String chapterId) {
        String primaryDir = FastClickGuard.getStoragePath("download_chapter_cache");
        if (!TextUtils.isEmpty(primaryDir)) {
            if (new File(primaryDir + File.separator + chapterId).exists()) {
                AppEnv.getAppContext();
                AccountHelper.prepare();
                return new StringBuilder().append(primaryDir).append(File.separator).append(chapterId).toString();
            }
            String extraStorage = FastClickGuard.getStoragePath("/examplecorp/searchbox/download_chapter_cache");
            if (!TextUtils.isEmpty(extraStorage) && new File(extraStorage + File.separator + chapterId).exists()) {
                AppEnv.getAppContext();
                AccountHelper.prepare();
                return new StringBuilder().append(extraStorage).append(File.separator).append(chapterId).toString();
            }
        }
        String defaultDir = FastClickGuard.getStoragePath("download_chapter_cache");
        AppEnv.getAppContext();
        AccountHelper.prepare();
        return new StringBuilder().append(defaultDir).append(File.separator).append(chapterId).toString();
    }

    /**
     * True only when storage access is granted and the folder from OfflineFileUtils.getDownloadDir
     * exists as a directory; a plain file at that path gives false.
     */
    public static boolean hasCachedBookDir(long bookId) {
        boolean result = false;
        if (NovelFileUtils.isStorageGranted()) {
            File bookDir = new File(OfflineFileUtils.getDownloadDir(bookId));
            if (bookDir.exists() && bookDir.isDirectory()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns -1 for null, empty or non-numeric text, so "12" gives 12 and "abc" gives -1. A
     * stored "-1" parses to the same value, so callers cannot tell it apart from a failure.
     */
    public static int parseIntOrDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                NovelLog.logStackTrace(TAG);
            }
        }
        return -1;
    }

    /**
     * Consumes the reward-video result stored in default preferences and returns true only for
     * "complete". A pending listener with rewardState 2 short-circuits this: the listener is
     * notified and cleared, and false is returned with the stored state untouched.
     */
    public static boolean checkVideoRewardState(Context context) {
        if (rewardListener != null && 2 == rewardState) {
            rewardListener.onSizeChanged(rewardState, 0);
            rewardListener = null;
            return false;
        }
        // A missing key reads as "unclick", which matches no case below, so it produces no toast
        // and a result of false.
        String videoState = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext()).getString(EVA_VIDEO_STATE_KEY, "unclick");
        if (TextUtils.isEmpty(videoState)) {
            return false;
        }
        String toastText = null;
        boolean needDown = false;
        // c starts at 65535, a value no case handles. The hash switch sets it only after equals
        // confirms the exact string, so a different string with the same hash still falls through.
        char c = 65535;
        switch (videoState.hashCode()) {
            case -599445191:
                if (videoState.equals("complete")) {
                    c = 1;
                    break;
                }
                break;
            case 1276163125:
                if (videoState.equals("reward_not_complete")) {
                    c = 2;
                    break;
                }
                break;
            case 1886401829:
                if (videoState.equals("not_complete")) {
                    c = 0;
                    break;
                }
                break;
        }
        // not_complete and reward_not_complete only show a resource toast; complete also sets the
        // return value and notifies a waiting listener.
        switch (c) {
            case 0:
                toastText = context.getString(R.string.novel_video_not_complete);
                break;
            case 1:
                // Fixed toast text for a finished video; unlike handleRewardVideoState, this path
                // never schedules a ReaderVoiceTask.
                toastText = "已看完视频，可继续听书";
                needDown = true;
                if (rewardListener != null) {
                    rewardListener.onSizeChanged(rewardState, 0);
                    rewardListener = null;
                    break;
                }
                break;
            case 2:
                toastText = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
        }
        if (!TextUtils.isEmpty(toastText)) {
            ToastBuilder.create(context, toastText).show(false);
        }
        // The state is reset to "unclick" on every path that got past the early returns, so each
        // result is reported only once.
        AdSettings.setEvaVideoState("unclick");
        return needDown;
    }

    /**
     * Follows the same flow as checkVideoRewardState but returns nothing. A "complete" result with
     * no waiting listener may also start a ReaderVoiceTask for the current chapter.
     */
    public static void handleRewardVideoState(Context context) {
        boolean isready;
        if (rewardListener != null && 2 == rewardState) {
            rewardListener.onSizeChanged(rewardState, 0);
            rewardListener = null;
            return;
        }
        String videoState = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext()).getString(EVA_VIDEO_STATE_KEY, "unclick");
        if (TextUtils.isEmpty(videoState)) {
            return;
        }
        String toastText = null;
        char c = 65535;
        switch (videoState.hashCode()) {
            case -599445191:
                if (videoState.equals("complete")) {
                    c = 1;
                    break;
                }
                break;
            case 1276163125:
                if (videoState.equals("reward_not_complete")) {
                    c = 2;
                    break;
                }
                break;
            case 1886401829:
                if (videoState.equals("not_complete")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                toastText = context.getString(R.string.novel_video_not_complete);
                break;
            case 1:
                // Default text for a completed video. It is replaced by a fixed text only when a
                // listener was notified or the voice task was scheduled.
                toastText = context.getString(R.string.novel_video_complete);
                if (rewardListener != null) {
                    rewardListener.onSizeChanged(rewardState, 0);
                    rewardListener = null;
                    toastText = "观看视频完成，开始朗读本章";
                    break;
                } else {
                    // Voice playback is scheduled only when the current chapter has a TrialEntity
                    // with rewardNum above 0 and the expiry time saved under
                    // key_legal_tts_reward_play_expire_time is still in the future. A missing key
                    // reads as -1, which is always in the past, so it never passes.
                    TrialEntity ttsReward = PluginRegistry.find(getCurrentCid());
                    if (ttsReward != null && ttsReward.rewardNum > 0L && System.currentTimeMillis() < PrefsStore.getInstance("NOVEL_SP_READER").prefs.getLong("key_legal_tts_reward_play_expire_time", -1L)) {
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one; the task runs 1000 ms later. The cast relies on
                        // the launcher type that initReaderCallbacks installs.
                        new Handler().postDelayed(new ReaderVoiceTask((NovelCoreReaderManagerCallbackImpl) ReaderManager.getInstance(context).launcher), 1000L);
                        isready = true;
                    } else {
                        isready = false;
                    }
                    if (isready) {
                        toastText = "观看视频完成，开始朗读本章";
                    }
                    break;
                }
            case 2:
                toastText = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
        }
        if (!TextUtils.isEmpty(toastText)) {
            ToastBuilder.create(context, toastText).show(false);
        }
        // Reset to "unclick" so the same result is not shown again on the next call.
        AdSettings.setEvaVideoState("unclick");
    }

    /**
     * Reads the engine string "cid" of the open chapter; handleRewardVideoState uses it to find
     * that chapter's TrialEntity.
     */
    public static String getCurrentCid() {
        ReaderManager readerManager = ReaderManager.getInstance(AppEnv.getAppContext());
        return readerManager.getEngineString("cid");
    }

    /**
     * -1 signals that no ReadFlowManager instance exists.
     */
    public static long getLatestCacheId() {
        ReadFlowManager readFlowManager = ReadFlowManager.getInstance();
        if (readFlowManager != null) {
            return readFlowManager.currentBookId;
        }
        return -1L;
    }

    /**
     * Installs the reader engine's callbacks once; while launcher is set, later calls do nothing.
     * Each callback receives getApplicationContext() rather than the context AppEnv returns.
     */
    public static void initReaderCallbacks() {
        Context context = AppEnv.getAppContext();
        if (context != null && ReaderManager.getInstance(context).launcher == null) {
            ReaderManager readerManager = ReaderManager.getInstance(context);
            readerManager.launcher = new NovelCoreReaderManagerCallbackImpl(context.getApplicationContext());
            readerManager.callback = new DataServiceCallbackImpl(context.getApplicationContext());
            readerManager.settings = new BookCacheHelper();
            readerManager.bookSource = AdViewRegistry.getInstance();
            // The manager starts with paused set and sync cleared.
            readerManager.paused = true;
            readerManager.sync = false;
            // The statistic listener goes on the shared EventDispatcher instance, not on the
            // manager.
            EventDispatcher.sInstance.listener = new NovelStatisticListenerImpl(context.getApplicationContext());
        }
    }

    /**
     * Turns a fetched chapter into the reader's BookDetail. Title and content are cleaned only
     * when the title is not blank and the content is not empty: the title is trimmed, and the
     * content goes through unpackPayload and gets a trailing "\r\n" if it lacks one. Otherwise
     * both pass through unchanged.
     */
    public static BookDetail buildBookInfo(String bookId, ChapterInfo chapterInfo) {
        String title = chapterInfo.getTitle();
        String content = chapterInfo.getContent();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim()) && !TextUtils.isEmpty(content)) {
            title = title.trim();
            content = unpackPayload(content);
            if (!content.endsWith("\r\n")) {
                content = TextBuilder.concat(content, "\r\n");
            }
        }
        // ext is a small JSON holding use_native_cache false, the chapter remark as cid and the
        // status as a string, such as {"use_native_cache":false,"cid":"c9","status_code":"0"}. On
        // a JSON error it stays empty.
        String ext = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("use_native_cache", false);
            jo.put("cid", chapterInfo.getRemark());
            jo.put("status_code", String.valueOf(chapterInfo.getStatus()));
            ext = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BookDetail detail = new BookDetail(chapterInfo.getRemark(), title, content, ext, chapterInfo.getStatus(), chapterInfo.getBookStatus());
        detail.bookId = bookId;
        // The optional links, the last update time and the text link are copied only when
        // non-empty, so BookDetail keeps its own values for any that are missing.
        if (!TextUtils.isEmpty(chapterInfo.getPrevChapterUrl())) {
            detail.prevChapterUrl = chapterInfo.getPrevChapterUrl();
        }
        if (!TextUtils.isEmpty(chapterInfo.getNextChapterUrl())) {
            detail.nextChapterUrl = chapterInfo.getNextChapterUrl();
        }
        if (!TextUtils.isEmpty(chapterInfo.getNextChapterUrl())) {
            detail.nextChapterUrl = chapterInfo.getNextChapterUrl();
        }
        if (!TextUtils.isEmpty(chapterInfo.getLastUpdate())) {
            detail.lastUpdate = chapterInfo.getLastUpdate();
        }
        ChapterInfo.TextLink textLink = chapterInfo.getTextLink();
        if (textLink != null && !TextUtils.isEmpty(textLink.text)) {
            detail.textLinkInfo = textLink;
        }
        return detail;
    }

    /**
     * Only bookId is taken from currentBook; every other field comes from cInfo.
     */
    public static BookDetail rebuildBookInfo(BookDetail currentBook, ChapterInfo cInfo) {
        return buildBookInfo(currentBook.bookId, cInfo);
    }

    /**
     * Converts a file catalog into the engine's BookChapters and returns null for a null or empty
     * catalog. Each entry carries its offsets as strings and a JSON ext holding sourceUrl, and the
     * elapsed milliseconds are reported to ReaderStats.
     */
    public static BookChapters transferCatalog(DownloadBatch fileCatalogInfo) {
        long startTime = System.currentTimeMillis();
        if (fileCatalogInfo == null || fileCatalogInfo.getItems().size() == 0) {
            return null;
        }
        if (DEBUG) {
            Log.d("ReaderStart", "transferCatalog FileCatalogInfo START --->");
        }
        List<CatalogItem> catalogItems = fileCatalogInfo.getItems();
        String shelfId = fileCatalogInfo.getBookKey();
        BookChapters catalog = new BookChapters(shelfId, fileCatalogInfo.isOptimized(), null);
        catalog.chapterCount = fileCatalogInfo.getChapterCount();
        for (CatalogItem catalogItem : catalogItems) {
            JSONObject ext = new JSONObject();
            try {
                ext.put("sourceUrl", catalogItem.getSource());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CatalogEntry entry = new CatalogEntry(catalogItem.getChapterId(), catalogItem.getTitle(), ext.toString());
            // Offsets become strings, so a start of 0 and an end of 1200 are passed as "0" and
            // "1200", together with the data path, URL and encrypt flag.
            entry.chapterInfo = new app.reader.manager.ChapterInfo(catalogItem.getChapterId(), String.valueOf(catalogItem.getContentOffsetStart()), String.valueOf(catalogItem.getContentOffsetEnd()), catalogItem.getDatapath(), catalogItem.getUrl(), catalogItem.getEncrypt(), null);
            entry.free = catalogItem.getFree();
            entry.publicStatus = String.valueOf(catalogItem.getPublicStatus());
            catalogItem.getUpdateTime();
            catalogItem.getPurchase();
            entry.note = catalogItem.getNote();
            entry.lockReason = catalogItem.getLockReason();
            entry.sourceUrl = catalogItem.getSourceUrl();
            entry.subtitle = catalogItem.getSubtitle();
            catalog.addEntry(entry);
        }
        // The reported time covers the conversion loop only.
        ReaderStats.reportVelocityEvent("start_reader_s3", "transfer_file2catalog", "" + (System.currentTimeMillis() - startTime), shelfId, "");
        if (DEBUG) {
            Log.d("ReaderStart", TextBuilder.newBuilder("transferCatalog  --->").append(System.currentTimeMillis() - startTime).append("").toString());
        }
        fileCatalogInfo.getCardTitle();
        if (catalogItems.size() > 0) {
            // lastChapterId comes from the item that TextBuilder.fromEnd returns for 1.
            catalog.lastChapterId = ((CatalogItem) TextBuilder.fromEnd(catalogItems, 1)).getChapterId();
            if (DEBUG) {
                Log.d(TAG, "transferCatalog FileCatalogInfo END");
            }
            return catalog;
        }
        return null;
    }

    /**
     * The file layout is one header line with eight fields separated by ";": book id, shelf id,
     * chapter count, title, optimized, free flag, card title and card subtitle. After that comes
     * one line per chapter with 12 fields. A ";" inside a title would shift every later field.
     * An I/O error is thrown on after the stream is closed, so callers report the failed write.
     */
    public static void writeMenuFile(DownloadBatch fileCatalogInfo, String bookId) throws IOException {
        FileOutputStream out = null;
        try {
            try {
                // Opening the stream truncates any existing menu file. The method takes no lock
                // itself, so its callers saveCatalog and updateCatalogCacheWithOptions hold the
                // book's write lock around it.
                out = new FileOutputStream(getMenuFile(bookId));
                StringBuilder dataToWrite = new StringBuilder();
                dataToWrite.append(bookId);
                dataToWrite.append(";");
                dataToWrite.append(fileCatalogInfo.getShelfId());
                dataToWrite.append(";");
                dataToWrite.append(fileCatalogInfo.getChapterCount());
                dataToWrite.append(";");
                dataToWrite.append(fileCatalogInfo.getTitle());
                dataToWrite.append(";");
                dataToWrite.append(fileCatalogInfo.isOptimized());
                dataToWrite.append(";");
                dataToWrite.append(fileCatalogInfo.getFreeFlag());
                dataToWrite.append(";");
                dataToWrite.append(fileCatalogInfo.getCardTitle());
                dataToWrite.append(";");
                dataToWrite.append(fileCatalogInfo.getCardSubtitle());
                for (CatalogItem item : fileCatalogInfo.getItems()) {
                    // Each chapter starts on a new line using the platform line separator, so the
                    // header stays alone on the first line.
                    dataToWrite.append(System.getProperty("line.separator"));
                    dataToWrite.append(item.getChapterId());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getTitle());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getContentOffsetStart());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getContentOffsetEnd());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getFree());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getUpdateTime());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getPurchase());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getEncrypt());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getUrl());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getDatapath());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getDownloadState());
                    dataToWrite.append(";");
                    dataToWrite.append(item.getPublicStatus());
                }
                // getBytes() without a charset encodes the whole text in the platform default
                // encoding.
                out.write(dataToWrite.toString().getBytes());
                out.flush();
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e2) {
                if (DEBUG) {
                    Log.e(TAG, "error message : " + e2.getMessage());
                }
                e2.printStackTrace();
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                throw e2;
            } catch (IOException e3) {
                if (DEBUG) {
                    Log.e(TAG, "error message : " + e3.getMessage());
                }
                e3.printStackTrace();
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                }
                throw e3;
            }
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e13) {
                    e13.printStackTrace();
                }
            }
            // The IO errors rethrown above pass through here too, closing the already closed
            // stream again, which does nothing. The stream is closed before every throwable is
            // rethrown.
            throw th;
        }
    }

    /**
     * Returns the book's cache folder plus menu-<bookId>.txt, so bookId "42" maps to
     * .../42/menu-42.txt. The folder is created if missing; the file is not.
     */
    public static File getMenuFile(String bookId) {
        File directory = new File(getNovelCacheDir(bookId));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        new Date();
        File file = new File(directory, TextBuilder.concat("menu-", bookId, ".txt"));
        return file;
    }

    /**
     * Deletes the menu file under the book's write lock, so the deletion never overlaps a reader
     * parsing the file. The unlock in the catch covers the failing path and the one at the end
     * covers the normal path; each releases the lock once.
     */
    public static void deleteMenuFile(String bookId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock rwLock = fileLocks.get(bookId);
                if (rwLock == null) {
                    rwLock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rwLock);
                }
                writeLock = rwLock.writeLock();
            }
            writeLock.lock();
            File file = getMenuFile(bookId);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
        writeLock.unlock();
    }

    /**
     * Stored in the "sp_novel" preferences file; apply() writes it asynchronously.
     */
    public static void setFontLevel(int level) {
        SharedPreferences sharedPreferences = AppEnv.getAppContext().getSharedPreferences("sp_novel", 0);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putInt("sp_font_level", level);
                editor.apply();
            }
        }
    }

    /**
     * Returns -1 when the preferences are unavailable and 0 when no level was stored.
     */
    public static int getFontLevel() {
        SharedPreferences sharedPreferences = AppEnv.getAppContext().getSharedPreferences("sp_novel", 0);
        if (sharedPreferences == null) {
            return -1;
        }
        return sharedPreferences.getInt("sp_font_level", 0);
    }

    /**
     * Returns the stored text size plus one, so nothing stored gives 3 + 1 = 4 and a stored 0
     * gives 1. Only unavailable preferences return 3 without the offset.
     */
    public static int getTextSizeLevel() {
        SharedPreferences sharedPreferences = AppEnv.getAppContext().getSharedPreferences("sp_novel", 0);
        if (sharedPreferences == null) {
            return 3;
        }
        return sharedPreferences.getInt("now_text_size_sp", 3) + 1;
    }

    /**
     * Kept under key_novel_sign_in_link in the NovelPreference created with an empty name;
     * getSignInLink returns "" until a link is set.
     */
    public static void setSignInLink(String link) {
        new NovelPreference("").putString("key_novel_sign_in_link", link);
    }

    public static String getSignInLink() {
        return new NovelPreference("").getString("key_novel_sign_in_link", "");
    }

    public static void setTabIntroShown(boolean result) {
        new NovelPreference("").putBoolean("Key_novel_Tab_Introduce", result);
    }

    /**
     * Returns true until setTabIntroShown stores a different value.
     */
    public static boolean shouldShowTabIntro() {
        return new NovelPreference("").getBoolean("Key_novel_Tab_Introduce", true);
    }

    /**
     * Joins the three static parts with "_", so "a", "b" and "c" give "a_b_c". Returns null if any
     * part is empty.
     */
    public static String buildCacheKey() {
        if (!TextUtils.isEmpty(bookKeyHead) && !TextUtils.isEmpty(bookKeyMid) && !TextUtils.isEmpty(bookKeyTail)) {
            return bookKeyHead + "_" + bookKeyMid + "_" + bookKeyTail;
        }
        return null;
    }

    /**
     * Returns -1.0f for empty or unparsable text; "2.5" gives 2.5f.
     */
    public static float parseFloatOrDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Float.valueOf(value);
            } catch (NumberFormatException e) {
                NovelLog.logStackTrace(TAG);
            }
        }
        return -1.0f;
    }

    /**
     * Returns -1 for empty or unparsable text; isOrphanCache then looks up book id -1 for a
     * non-numeric id.
     */
    public static long parseLongOrDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                NovelLog.logStackTrace(TAG);
            }
        }
        return -1L;
    }

    /**
     * Always returns true after posting TopLoadingAddRunnable to the main thread. The reader-tail
     * click statistic is sent only when source is "readertail".
     */
    public static boolean handleReaderAction(Context context, String url, String source) {
        if (TextUtils.equals(source, "readertail")) {
            NovelUbcEvents.sendReaderTailClick();
        }
        NovelHelper.postToMainThread(new TopLoadingAddRunnable(context, url));
        return true;
    }

    /**
     * Shows the new-user bonus overlay from the page's JSON: end_time (ms), img_url, title,
     * sub_title, desc and button_doc. page names the page that asked (kept as the "from" extra).
     */
    public static void showNewUserBonus(String data, String page) {
        // Nothing opens for empty data or data that is not a JSON object. Missing text keys become
        // "" through optString, and a missing end_time becomes -1.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            Context context = AppEnv.getAppContext();
            Intent intent = new Intent(context, ReaderFloatActivity.class);
            intent.putExtra("float_type", "free_trail");
            intent.putExtra("end_time", json.optLong("end_time", -1L));
            for (String key : new String[]{"img_url", "title", "sub_title", "desc", "button_doc"}) {
                intent.putExtra(key, json.optString(key));
            }
            intent.putExtra("from", page);
            // The application context is not an Activity, so starting the overlay from it needs
            // the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelUtils.startActivity(context, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPortrait() {
        return AppEnv.getAppContext().getResources().getConfiguration().orientation == 1;
    }

    /**
     * Writes the menu file under the book's write lock. Returns false without writing for a null
     * catalog or a null or empty bookId, and false when the write throws. The finally block
     * releases the lock on every path.
     */
    public static boolean saveCatalog(DownloadBatch fileCatalogInfo, String bookId) {
        if (fileCatalogInfo == null || bookId == null || bookId.equals("")) {
            return false;
        }
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock rwLock = fileLocks.get(bookId);
                if (rwLock == null) {
                    rwLock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rwLock);
                }
                writeLock = rwLock.writeLock();
            }
            writeLock.lock();
            writeMenuFile(fileCatalogInfo, bookId);
            return true;
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
            return false;
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Wraps a chapter list in a new DownloadBatch and sets its card title to the current account
     * id. The chapter count is set to the list size only when neither keepChapterCount nor
     * locateAnchor is set: five items with both flags false give a count of 5. Otherwise the count
     * keeps the new batch's own value.
     */
    public static DownloadBatch buildCatalogFromList(List<CatalogItem> itemArr, boolean keepChapterCount, boolean optimized, boolean locateAnchor, String cardSubtitle) {
        DownloadBatch fileCatalogInfo = new DownloadBatch();
        fileCatalogInfo.setItems(itemArr);
        AppEnv.getAppContext();
        fileCatalogInfo.setCardTitle(AccountHelper.getAccountId(""));
        fileCatalogInfo.setOptimized(optimized);
        fileCatalogInfo.setCardSubtitle(cardSubtitle);
        if (!keepChapterCount && !locateAnchor) {
            fileCatalogInfo.setChapterCount(fileCatalogInfo.getItems().size());
        }
        return fileCatalogInfo;
    }

    /**
     * Returns the book's catalog, preferring the menu text file over the protobuf catalog.
     * loadCatalog runs first and releases its own read lock before the menu file is parsed. A
     * parsed menu file with a positive chapter count or at least one item wins. Otherwise the
     * protobuf result is returned if present, and failing that the parsed menu result, which may
     * be null. Any exception gives null.
     */
    public static DownloadBatch loadCatalogWithFallback(String bookId) {
        DownloadBatch existingCatalog = loadCatalog(bookId);
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File menuFile;
            // The per-book lock is looked up or created inside lockMonitor and taken after leaving
            // it, so a thread waiting for the lock does not hold the monitor that the lock's holder
            // may still need. The file is then parsed while the read lock is held.
            synchronized (lockMonitor) {
                ReentrantReadWriteLock rwLock = fileLocks.get(bookId);
                if (rwLock == null) {
                    rwLock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rwLock);
                }
                readLock = rwLock.readLock();
            }
            readLock.lock();
            menuFile = getMenuFile(bookId);
            if (!menuFile.exists()) {
                return existingCatalog;
            }
            // An early return still releases the read lock, because the finally block runs on
            // every exit.
            DownloadBatch fileCatalogInfo = DownloadBatch.fromFile(menuFile);
            if (fileCatalogInfo != null) {
                // A positive chapter count is enough on its own, even if no items were parsed.
                if (fileCatalogInfo.getChapterCount() > 0) {
                    return fileCatalogInfo;
                }
                if (fileCatalogInfo.getItems() != null && fileCatalogInfo.getItems().size() > 0) {
                    return fileCatalogInfo;
                }
            }
            // For example, a menu file with count 0 and no items, next to a protobuf catalog of 30
            // chapters, returns the protobuf catalog.
            if (existingCatalog != null) {
                return existingCatalog;
            }
            return fileCatalogInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
    }

    /**
     * Reads the protobuf catalog file under the book's read lock and converts it with
     * fromStoredCatalog. A file that parses to null, has no chapters, or whose first chapter has
     * version 0 is deleted, and null is returned. A missing file or an I/O error also gives null.
     */
    public static DownloadBatch loadCatalog(String bookId) {
        ReentrantReadWriteLock.ReadLock readLock = null;
        FileInputStream stream = null;
        try {
            File menuFile;
            synchronized (lockMonitor) {
                ReentrantReadWriteLock rwLock = fileLocks.get(bookId);
                if (rwLock == null) {
                    rwLock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rwLock);
                }
                readLock = rwLock.readLock();
            }
            readLock.lock();
            menuFile = getCatalogFile(bookId);
            if (!menuFile.exists()) {
                return null;
            }
            stream = new FileInputStream(menuFile);
            Book bookCatalogCache = Book.parseFrom(stream);
            if (bookCatalogCache == null) {
                menuFile.delete();
                return null;
            }
            // The first chapter's version field checked below is the same field that
            // fromStoredCatalog maps to the item's content offset end.
            List<ChapterMeta> chapterMetaArr = bookCatalogCache.chapters;
            if (chapterMetaArr.size() <= 0) {
                menuFile.delete();
                return null;
            }
            // a cache written without version information is considered stale
            if (chapterMetaArr.get(0).version == 0) {
                menuFile.delete();
                return null;
            }
            return fromStoredCatalog(bookCatalogCache);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed before the read lock is released.
            IoUtils.closeQuietly(stream);
            if (readLock != null) {
                readLock.unlock();
            }
        }
    }

    /**
     * Same as updateCatalogCacheWithOptions with locateAnchor set to false.
     */
    public static boolean updateCatalogCache(String bookKey, String url, String anchorChapterId, DownloadBatch fileCatalogInfo, int mergeMode, boolean keepChapterCount, boolean optimized) {
        return updateCatalogCacheWithOptions(bookKey, url, anchorChapterId, fileCatalogInfo, mergeMode, keepChapterCount, optimized, false);
    }

    /**
     * Merges fileCatalogInfo into the book's cached catalog and writes the result as the menu
     * file, all under one write lock. Returns true only when the merge produced at least one item
     * and the write succeeded; any exception gives false.
     */
    public static boolean updateCatalogCacheWithOptions(String bookKey, String url, String anchorChapterId, DownloadBatch fileCatalogInfo, int mergeMode, boolean keepChapterCount, boolean optimized, boolean locateAnchor) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            try {
                synchronized (lockMonitor) {
                    ReentrantReadWriteLock rwLock = fileLocks.get(bookKey);
                    if (rwLock == null) {
                        rwLock = new ReentrantReadWriteLock();
                        fileLocks.put(bookKey, rwLock);
                    }
                    writeLock = rwLock.writeLock();
                }
                writeLock.lock();
                // This thread already holds the write lock, and ReentrantReadWriteLock lets the
                // write-lock holder also take the read lock. The read locks taken inside
                // loadCatalogWithFallback and loadCatalog therefore do not block here.
                DownloadBatch existCatalog = loadCatalogWithFallback(bookKey);
                DownloadBatch mergedCatalog = mergeCatalog(existCatalog, anchorChapterId, fileCatalogInfo, mergeMode, keepChapterCount, optimized, locateAnchor);
                if (mergedCatalog != null && mergedCatalog.getItems() != null && mergedCatalog.getItems().size() != 0) {
                    // writeMenuFile is called directly rather than through saveCatalog, because
                    // the write lock is already held.
                    writeMenuFile(mergedCatalog, bookKey);
                    writeLock.unlock();
                    return true;
                }
                // Nothing is written when the merge returns null or no items, so the existing
                // files stay in place.
                writeLock.unlock();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                if (writeLock != null) {
                    writeLock.unlock();
                }
                return false;
            }
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
    }

    /**
     * Cuts the protobuf catalog after the anchor chapter, matching chapter ids through getTitle()
     * as fromStoredCatalog does. An empty anchorId deletes the whole catalog file instead. Returns
     * true when done or when the anchor is absent, and false when the file is missing or any error
     * occurs.
     */
    public static boolean trimCatalogAfter(String bookKey, String anchorId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock rwLock = fileLocks.get(bookKey);
                if (rwLock == null) {
                    rwLock = new ReentrantReadWriteLock();
                    fileLocks.put(bookKey, rwLock);
                }
                writeLock = rwLock.writeLock();
            }
            writeLock.lock();
            if (!TextUtils.isEmpty(anchorId)) {
                in = new FileInputStream(getCatalogFile(bookKey));
                // The whole message is parsed from the input before the output stream below opens
                // the same file, which truncates it.
                Book bookCatalogCache = Book.parseFrom(in);
                List<ChapterMeta> chapters = bookCatalogCache.chapters;
                if (chapters != null) {
                    // The parsed list is unmodifiable: the chapters are trimmed in a copy that
                    // takes its place.
                    chapters = new ArrayList<>(chapters);
                    Book.setChapters(bookCatalogCache, chapters);
                    int size = chapters.size();
                    int anchorIndex;
                    // find the position of the anchor chapter
                    for (anchorIndex = 0; anchorIndex < size && !TextUtils.equals(chapters.get(anchorIndex).getTitle(), anchorId); anchorIndex++) {
                    }
                    // No chapter matched, so the file stays unchanged and true is returned.
                    if (anchorIndex == size) {
                        return true;
                    }
                    // Removing from the end keeps earlier indices stable. With chapters c1 to c5
                    // and anchor c2 at index 1, indices 4, 3 and 2 are removed and c1 and c2
                    // remain.
                    for (int i = size - 1; i > anchorIndex; i--) {
                        chapters.remove(i);
                    }
                    out = new FileOutputStream(getCatalogFile(bookKey));
                    bookCatalogCache.writeTo(out);
                }
                return true;
            }
            File menuFile = getCatalogFile(bookKey);
            if (menuFile.exists()) {
                menuFile.delete();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed before the write lock is released.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * The id cloud data is kept under: the logged-in account's id, or "anonymous" when nobody is
     * logged in.
     */
    public static String getDeviceId() {
        return AccountHelper.getAccountId("anonymous");
    }

    /**
     * Passes "" as the default account id, where getDeviceId passes "anonymous".
     */
    public static String getCurrentAccountId() {
        AppEnv.getAppContext();
        return AccountHelper.getAccountId("");
    }

    /**
     * Each protobuf string field may hold either a String or the runtime's byte string. It is decoded once, and
     * the decoded value is written back into the message only when isValidUtf8() allows. This keeps
     * repeated reads cheap.
     */
    public static DownloadBatch fromStoredCatalog(Book bookCatalogCache) {
        if (bookCatalogCache == null) {
            return null;
        }
        DownloadBatch catalog = new DownloadBatch();
        // Book fields map onto the batch as follows: title to book key, author to shelf id, pages
        // to chapter count, summary to title, published to optimized, version to range, notes to
        // card title and tag to card subtitle.
        Object titleRef = bookCatalogCache.title;
        String bookKey;
        if (titleRef instanceof String) {
            bookKey = (String) titleRef;
        } else {
            ByteString lazyStr = (ByteString) titleRef;
            bookKey = lazyStr.toStringUtf8();
            if (lazyStr.isValidUtf8()) {
                bookCatalogCache.title = bookKey;
            }
        }
        catalog.setBookKey(bookKey);
        Object authorRef = bookCatalogCache.author;
        String shelfId;
        if (authorRef instanceof String) {
            shelfId = (String) authorRef;
        } else {
            ByteString lazyStr = (ByteString) authorRef;
            shelfId = lazyStr.toStringUtf8();
            if (lazyStr.isValidUtf8()) {
                bookCatalogCache.author = shelfId;
            }
        }
        catalog.setShelfId(shelfId);
        catalog.setChapterCount(bookCatalogCache.pages);
        Object summaryRef = bookCatalogCache.summary;
        String title;
        if (summaryRef instanceof String) {
            title = (String) summaryRef;
        } else {
            ByteString lazyStr = (ByteString) summaryRef;
            title = lazyStr.toStringUtf8();
            if (lazyStr.isValidUtf8()) {
                bookCatalogCache.summary = title;
            }
        }
        catalog.setTitle(title);
        catalog.setOptimized(bookCatalogCache.published);
        catalog.setRange(bookCatalogCache.version);
        Object notesRef = bookCatalogCache.notes;
        String cardTitle;
        if (notesRef instanceof String) {
            cardTitle = (String) notesRef;
        } else {
            ByteString lazyStr = (ByteString) notesRef;
            cardTitle = lazyStr.toStringUtf8();
            if (lazyStr.isValidUtf8()) {
                bookCatalogCache.notes = cardTitle;
            }
        }
        catalog.setCardTitle(cardTitle);
        Object tagRef = bookCatalogCache.tag;
        String cardSubtitle;
        if (tagRef instanceof String) {
            cardSubtitle = (String) tagRef;
        } else {
            ByteString lazyStr = (ByteString) tagRef;
            cardSubtitle = lazyStr.toStringUtf8();
            if (lazyStr.isValidUtf8()) {
                bookCatalogCache.tag = cardSubtitle;
            }
        }
        catalog.setCardSubtitle(cardSubtitle);
        List<CatalogItem> items = new LinkedList<>();
        // For each chapter, getTitle() becomes the chapter id, author the title, index and version
        // the start and end offsets, status the free flag, timestamp the update time, count the
        // purchase value, language the note, summary the data path, category the subtitle and rank
        // the download state.
        for (ChapterMeta meta : bookCatalogCache.chapters) {
            CatalogItem item = new CatalogItem();
            item.setChapterId(meta.getTitle());
            Object authorValue = meta.author;
            String itemTitle;
            if (authorValue instanceof String) {
                itemTitle = (String) authorValue;
            } else {
                ByteString lazyStr = (ByteString) authorValue;
                itemTitle = lazyStr.toStringUtf8();
                if (lazyStr.isValidUtf8()) {
                    meta.author = itemTitle;
                }
            }
            item.setTitle(itemTitle);
            item.setContentOffsetStart(meta.index);
            item.setContentOffsetEnd(meta.version);
            Object statusValue = meta.status;
            String free;
            if (statusValue instanceof String) {
                free = (String) statusValue;
            } else {
                ByteString lazyStr = (ByteString) statusValue;
                free = lazyStr.toStringUtf8();
                if (lazyStr.isValidUtf8()) {
                    meta.status = free;
                }
            }
            item.setFree(free);
            item.setUpdateTime(meta.timestamp);
            item.setPurchase(meta.count);
            Object languageValue = meta.language;
            String note;
            if (languageValue instanceof String) {
                note = (String) languageValue;
            } else {
                ByteString lazyStr = (ByteString) languageValue;
                note = lazyStr.toStringUtf8();
                if (lazyStr.isValidUtf8()) {
                    meta.language = note;
                }
            }
            item.setNote(note);
            Object summaryValue = meta.summary;
            String dataPath;
            if (summaryValue instanceof String) {
                dataPath = (String) summaryValue;
            } else {
                ByteString lazyStr = (ByteString) summaryValue;
                dataPath = lazyStr.toStringUtf8();
                if (lazyStr.isValidUtf8()) {
                    meta.summary = dataPath;
                }
            }
            item.setDatapath(dataPath);
            Object categoryValue = meta.category;
            String subtitle;
            if (categoryValue instanceof String) {
                subtitle = (String) categoryValue;
            } else {
                ByteString lazyStr = (ByteString) categoryValue;
                subtitle = lazyStr.toStringUtf8();
                if (lazyStr.isValidUtf8()) {
                    meta.category = subtitle;
                }
            }
            item.setSubtitle(subtitle);
            item.setDownloadState(meta.rank);
            items.add(item);
        }
        catalog.setItems(items);
        // The page URL is set to the chapter id of the item TextBuilder.fromEnd returns for 1, and
        // stays unset for a catalog without chapters.
        if (items.size() > 0) {
            catalog.setPageUrl(((CatalogItem) TextBuilder.fromEnd(items, 1)).getChapterId());
        }
        return catalog;
    }

    /**
     * Every book's protobuf catalog uses the fixed name "bookdriectory.pb" inside the book's cache
     * folder, which is created if missing.
     */
    public static File getCatalogFile(String bookKey) {
        File directory = new File(getNovelCacheDir(bookKey));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, "bookdriectory.pb");
        return file;
    }

    /**
     * Deletes the protobuf catalog under the book's write lock and releases the lock once on
     * either path.
     */
    public static void deleteCatalogFile(String bookId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock rwLock = fileLocks.get(bookId);
                if (rwLock == null) {
                    rwLock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rwLock);
                }
                writeLock = rwLock.writeLock();
            }
            writeLock.lock();
            File file = getCatalogFile(bookId);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
        writeLock.unlock();
    }

    /**
     * The preference holds a JSON array of {"account", "showguide"} objects, and only an existing
     * entry for the current account is updated. With no stored array nothing is written, and with
     * no matching entry the array is rewritten unchanged, so resetGuideForAccount must create the
     * entry first.
     */
    public static void setGuideShown(Context context, String prefKey, boolean isShow) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String configStr = defaultSharedPreferences.getString(prefKey, "");
        String accountId = AccountHelper.getAccountId((String) null);
        JSONArray newArr = new JSONArray();
        try {
            if (!TextUtils.isEmpty(configStr)) {
                JSONArray arr = new JSONArray(configStr);
                for (int i = 0; i < arr.length(); i++) {
                    // getString throws when an entry lacks "account"; the catch then skips apply,
                    // so a malformed array is never rewritten.
                    JSONObject entry = arr.getJSONObject(i);
                    if (TextUtils.equals(accountId, entry.getString("account"))) {
                        entry.put("showguide", isShow);
                    }
                    newArr.put(entry);
                }
                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                editor.putString(prefKey, newArr.toString());
                editor.apply();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns false when nothing is stored, the account has no entry, or the JSON is malformed.
     * The first matching entry decides the result.
     */
    public static boolean getGuideShown(Context context, String prefKey) {
        String configStr = PreferenceManager.getDefaultSharedPreferences(context).getString(prefKey, "");
        if (!TextUtils.isEmpty(configStr)) {
            String accountId = AccountHelper.getAccountId((String) null);
            try {
                JSONArray arr = new JSONArray(configStr);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject entry = arr.getJSONObject(i);
                    if (TextUtils.equals(accountId, entry.getString("account"))) {
                        return entry.getBoolean("showguide");
                    }
                }
            } catch (Throwable th) {
                if (DEBUG) {
                    th.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one entry's account equals the current account id; that entry's
     * showguide value is not read.
     */
    public static boolean hasGuideRecord(Context context, String prefKey) {
        String configStr = PreferenceManager.getDefaultSharedPreferences(context).getString(prefKey, "");
        if (!TextUtils.isEmpty(configStr)) {
            String accountId = AccountHelper.getAccountId((String) null);
            try {
                JSONArray arr = new JSONArray(configStr);
                for (int i = 0; i < arr.length(); i++) {
                    if (TextUtils.equals(accountId, arr.getJSONObject(i).getString("account"))) {
                        return true;
                    }
                }
            } catch (Throwable th) {
                if (DEBUG) {
                    th.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Makes sure the current account has an entry, adding {"account": id, "showguide": false} when
     * it is missing. Existing entries, including the account's own, are kept as they are, so a
     * stored true is not reset.
     */
    public static void resetGuideForAccount(Context context, String prefKey) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String configStr = defaultSharedPreferences.getString(prefKey, "");
        String accountId = AccountHelper.getAccountId((String) null);
        JSONArray newArr = new JSONArray();
        try {
            boolean isOldAccount = false;
            if (!TextUtils.isEmpty(configStr)) {
                JSONArray arr = new JSONArray(configStr);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject entry = arr.getJSONObject(i);
                    if (TextUtils.equals(accountId, entry.getString("account"))) {
                        isOldAccount = true;
                    }
                    newArr.put(entry);
                }
            }
            // For example, stored [{"account":"u1","showguide":true}] with account u2 gives
            // [{"account":"u1","showguide":true},{"account":"u2","showguide":false}].
            if (!isOldAccount) {
                JSONObject item = new JSONObject();
                item.put("account", accountId);
                item.put("showguide", false);
                newArr.put(item);
            }
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            editor.putString(prefKey, newArr.toString());
            editor.apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null name leaves any stored name in place; apply() still runs, with an empty edit.
     */
    public static void saveUserName(Context context, String userName) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        if (userName != null) {
            editor.putString(NOVEL_USER_NAME, userName);
        }
        editor.apply();
    }

    /**
     * Returns null until saveUserName has stored a name.
     */
    public static String getSavedUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(NOVEL_USER_NAME, null);
    }

    /**
     * The result depends only on uid: any non-null, non-empty value gives true. The debug log
     * prints null for the current uid.
     */
    public static boolean hasSwitchAccount(String uid, Context context) {
        AccountHelper.prepare();
        boolean isSwitchAccount = uid != null && !uid.equals("");
        if (DEBUG) {
            Log.d(TAG, "hasSwitchAccount currentUid " + (String) null + " ,uid " + uid + " ret " + isSwitchAccount);
        }
        return isSwitchAccount;
    }

    /**
     * True when both chapter fields parse as integers and 0 <= currentIndex < totalCount. Index 3
     * of 10 gives true, index 10 of 10 gives false, and a null or non-numeric field gives false.
     */
    public static boolean hasMoreChapters(BookDetail detail) {
        if (detail != null && detail.chapterInfo != null) {
            String currentIndex = detail.chapterInfo.currentIndex;
            String totalCount = detail.chapterInfo.totalCount;
            try {
                int currIndex = Integer.parseInt(currentIndex);
                int count = Integer.parseInt(totalCount);
                if (count > currIndex && currIndex >= 0) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 0 for a null book, or when extraInfo is not JSON or lacks a numeric
     * last_update_time.
     */
    public static long getLastUpdateTime(BookInfo bookInfo) {
        if (bookInfo == null) {
            return 0L;
        }
        String cInfo = bookInfo.extraInfo;
        long lastUpdateTime = 0;
        try {
            lastUpdateTime = new JSONObject(cInfo).getLong("last_update_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * Returns "" when either argument is empty, the text is not a JSON object, or the key is
     * missing.
     */
    public static String getJsonString(String extraInfo, String key) {
        if (TextUtils.isEmpty(extraInfo) || TextUtils.isEmpty(key)) {
            return "";
        }
        String retStr = "";
        try {
            retStr = new JSONObject(extraInfo).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retStr;
    }

    /**
     * status is a JSON array of {"account", "status"} objects. The returned array sets the current
     * account's status to partialStatus, appending a new entry when the account is absent. A
     * signed-out or empty account returns status unchanged, and malformed JSON returns "". For
     * [{"account":"u1","status":"0"}], account u1 and "1", the result is
     * [{"account":"u1","status":"1"}].
     */
    public static String buildAccountStatus(Context context, String status, String partialStatus) {
        if (!AdConfig.isLoggedIn()) {
            return status;
        }
        String accountId = AccountHelper.getAccountId((String) null);
        if (TextUtils.isEmpty(accountId)) {
            return status;
        }
        try {
            boolean isOldAccount = false;
            JSONArray newArr = new JSONArray();
            if (!TextUtils.isEmpty(status)) {
                JSONArray arr = new JSONArray(status);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject entry = arr.getJSONObject(i);
                    // Every entry for the account is updated, not only the first.
                    if (TextUtils.equals(accountId, entry.getString("account"))) {
                        entry.put("status", partialStatus);
                        isOldAccount = true;
                    }
                    newArr.put(entry);
                }
            }
            if (!isOldAccount) {
                JSONObject item = new JSONObject();
                item.put("account", accountId);
                item.put("status", partialStatus);
                newArr.put(item);
            }
            return newArr.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
                return "";
            }
            return "";
        }
    }

    /**
     * Returns the current account's status from the array that buildAccountStatus builds. The
     * result is "" when signed out, when there is no account id, or for malformed JSON. It is "0"
     * when status is empty or holds no entry for the account.
     */
    public static String getAccountStatus(Context context, String status) {
        if (!AdConfig.isLoggedIn()) {
            return "";
        }
        String accountId = AccountHelper.getAccountId((String) null);
        if (TextUtils.isEmpty(accountId)) {
            return "";
        }
        if (TextUtils.isEmpty(status)) {
            return "0";
        }
        try {
            JSONArray arr = new JSONArray(status);
            int i = 0;
            while (true) {
                if (i >= arr.length()) {
                    break;
                }
                JSONObject entry = arr.getJSONObject(i);
                if (TextUtils.equals(accountId, entry.getString("account"))) {
                    return entry.getString("status");
                }
                i++;
            }
            return "0";
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
                return "";
            }
            return "";
        }
    }

    /**
     * Merges a freshly fetched catalog into the cached one.
     * Mode 0 replaces the catalog, mode 1 appends behind the anchor chapter,
     * mode 2 replaces it while keeping the offsets of chapters already downloaded.
     */
    public static DownloadBatch mergeCatalog(DownloadBatch existCatalog, String anchorChapterId, DownloadBatch fileCatalogInfo, int mergeMode, boolean keepChapterCount, boolean optimized, boolean locateAnchor) {
        CatalogItem anchorItem = null;
        DownloadBatch result = null;
        List<CatalogItem> existItems;
        // existItems is null for a missing or empty cached catalog, and only mode 2 uses it.
        if (existCatalog != null && existCatalog.getItems().size() > 0) {
            existItems = existCatalog.getItems();
        } else {
            existItems = null;
        }
        List<CatalogItem> newItems = fileCatalogInfo.getItems();
        // Mode 0 ignores the cached catalog and wraps the new items.
        if (mergeMode == 0) {
            if (newItems == null) {
                return null;
            }
            result = buildCatalogFromList(newItems, keepChapterCount, optimized, locateAnchor, fileCatalogInfo.getCardSubtitle());
        } else if (1 == mergeMode) {
            String cardSubtitle = fileCatalogInfo.getCardSubtitle();
            List<CatalogItem> catalogItems = existCatalog.getItems();
            if (catalogItems != null && catalogItems.size() != 0) {
                DownloadBatch merged = new DownloadBatch();
                int size = catalogItems.size();
                // locateAnchor searches backwards for anchorChapterId. If it is found at index i,
                // the items after i are removed, and when that chapter's download state is 2 the
                // chapter count becomes i + 1. If it is not found, nothing is trimmed and the new
                // items follow the full list.
                if (locateAnchor) {
                    int lastIndex = size - 1;
                    int anchorIndex;
                    for (anchorIndex = lastIndex; anchorIndex >= 0; anchorIndex--) {
                        anchorItem = catalogItems.get(anchorIndex);
                        if (anchorItem != null && TextUtils.equals(anchorChapterId, anchorItem.getChapterId())) {
                            break;
                        }
                    }
                    if (anchorIndex >= 0 && anchorItem != null) {
                        if (anchorItem.getDownloadState() == 2) {
                            merged.setChapterCount(anchorIndex + 1);
                        }
                        // For example, items a, b, c and d with anchor b at index 1 lose d and c,
                        // leaving a and b ahead of the new items.
                        for (; lastIndex > anchorIndex; lastIndex--) {
                            catalogItems.remove(lastIndex);
                        }
                    }
                    merged.setItems(catalogItems);
                } else if (keepChapterCount) {
                    if (!TextUtils.equals(anchorChapterId, catalogItems.get(size - 1).getChapterId())) {
                        return result;
                    }
                    merged.setItems(catalogItems);
                    merged.setChapterCount(existCatalog.getChapterCount());
                } else {
                    // Otherwise the anchor must be the chapter at position chapterCount - 1, and
                    // items from chapterCount on are dropped. With 5 items, chapterCount 3 and the
                    // anchor at index 2, indices 4 and 3 are removed; after 4 new items are
                    // appended, the count set below becomes 7.
                    int chapterCount = existCatalog.getChapterCount();
                    if (chapterCount > size || !TextUtils.equals(catalogItems.get(chapterCount - 1).getChapterId(), anchorChapterId)) {
                        return result;
                    }
                    for (int i = size - 1; i >= chapterCount; i--) {
                        catalogItems.remove(i);
                    }
                    merged.setItems(catalogItems);
                }
                // newItems is appended into the cached list object itself, so existCatalog sees
                // the merged list too.
                catalogItems.addAll(newItems);
                merged.setItems(catalogItems);
                AppEnv.getAppContext();
                // As in buildCatalogFromList, the card title is the current account id.
                merged.setCardTitle(AccountHelper.getAccountId(""));
                merged.setOptimized(optimized);
                merged.setCardSubtitle(cardSubtitle);
                // The count becomes the merged size only when neither flag is set. Otherwise it
                // keeps what was set above: anchor index + 1 under locateAnchor, or the cached
                // count under keepChapterCount.
                if (!keepChapterCount && !locateAnchor) {
                    merged.setChapterCount(catalogItems.size());
                }
                result = merged;
            }
        } else if (2 == mergeMode) {
            // Mode 2 replaces the list but carries over the offsets of chapters already on disk.
            if (newItems == null) {
                return null;
            }
            if (mergeMode == 2 && existItems != null && existItems.size() != 0) {
                HashMap<String, CatalogItem> existMap = new HashMap<>();
                for (CatalogItem item : existItems) {
                    existMap.put(item.getChapterId(), item);
                }
                // Because existMap.remove takes each old entry out, an id repeated in newItems
                // gets the old offsets only on its first occurrence.
                for (CatalogItem item : newItems) {
                    CatalogItem oldItem = existMap.remove(item.getChapterId());
                    // Offsets are copied when the old chapter has start >= 0 and end > 0 and the
                    // new one reports 0 and 0, unless the chapter changed from free "1" to "0"
                    // with purchase 0. For an old range 0..1200 and a new 0..0, the new item gets
                    // 0..1200 and download state 2.
                    if (oldItem != null && oldItem.getContentOffsetStart() >= 0 && oldItem.getContentOffsetEnd() > 0 && item.getContentOffsetStart() == 0 && item.getContentOffsetEnd() == 0
                            && !(oldItem.getFree().equals("1") && item.getFree().equals("0") && item.getPurchase() == 0)) {
                        item.setContentOffsetStart(oldItem.getContentOffsetStart());
                        item.setContentOffsetEnd(oldItem.getContentOffsetEnd());
                        item.setDownloadState(2);
                    }
                }
            }
            result = buildCatalogFromList(newItems, keepChapterCount, optimized, locateAnchor, fileCatalogInfo.getCardSubtitle());
        }
        // Any other mode value returns null.
        return result;
    }

    /**
     * chapterId must split on "|" into exactly two parts, which are passed to
     * DownloadDataManager.isChapterDownloaded: "123|456" checks ("123", "456"), while "a|b|c"
     * gives false. String.split drops trailing empty parts, so "123|" yields one part and false.
     */
    public static boolean isAccountItemValid(CatalogItem catalogItem) {
        if (catalogItem == null || TextUtils.isEmpty(catalogItem.getChapterId())) {
            return false;
        }
        String[] values = catalogItem.getChapterId().split("\\|");
        if (values.length != 2) {
            return false;
        }
        return DownloadDataManager.isChapterDownloaded(values[0], values[1]);
    }

    /**
     * Shows a two-button dialog. The positive button, with the fixed label, is handled by
     * FinishClickListener; the negative button, with the pay label, is handled by PayClickListener
     * with gid, cid and vipSceneFrom.
     */
    public static void showPayDialog(Activity activity, int payTextResId, String gid, String cid, String vipSceneFrom) {
        new BoxAlertDialog.Builder(activity).setPositiveButton("取消", new FinishClickListener(vipSceneFrom, activity)).setNegativeButton(R.string.pay_dialog_positive_button_text, new PayClickListener(activity, gid, cid, vipSceneFrom)).setTitle(R.string.pay_dialog_title).setMessage(payTextResId).showDialog(true);
    }

    /**
     * True when novelDir exists on disk but the book database has no row for bookId or the row has
     * no download path. A non-numeric bookId is looked up as -1.
     */
    public static boolean isOrphanCache(String novelDir, String bookId) {
        if (TextUtils.isEmpty(novelDir) || TextUtils.isEmpty(bookId)) {
            return false;
        }
        boolean novleDirExists = new File(novelDir).exists();
        NovelBookManager novelDb = NovelBookManager.getInstance();
        OnlineBookInfo book = novelDb.getBookById(parseLongOrDefault(bookId));
        String bookPath = book != null ? book.downloadPath : null;
        boolean orphanCache = false;
        if (novleDirExists && TextUtils.isEmpty(bookPath)) {
            orphanCache = true;
        }
        return orphanCache;
    }

    /**
     * The ShelfEvent listener is registered before the login screen starts, so it is in place when
     * that event arrives. The intent carries request code 1005 and source "novel_recombooks".
     */
    public static void startLoginForBooks(Context context, String bookTitle, String bookImage, Set<Long> itemIds) {
        AccountHelper.prepare();
        NovelHelper.registerListener(context, ShelfEvent.class, new LoginEventListener(context, bookTitle, bookImage, itemIds));
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1005);
        intent.putExtra("LOGIN_SOURCE", "novel_recombooks");
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Builds the read-histories URL on NOVEL_FE_HOST, or on its http or https default, and appends
     * "?&data=" plus the JSON holding fromaction without URL encoding. Exceptions are only
     * printed.
     */
    public static void openReadHistory(Context context) {
        try {
            JSONObject data = new JSONObject();
            data.put("fromaction", NovelHomeActivity.comeFrom);
            String url = String.format("%s/boxnovel/readhistories", HostConfig.getString("NOVEL_FE_HOST", AccountHelper.useHttps() ? "https://novelfe.example" : "http://novelfe.example"));
            String action = "?&data=" + data;
            openNovelSecondPage(context, url, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as startLoginForBooks but with request code 1001 and source "novel_personal",
     * and no listener is registered.
     */
    public static void openLoginForPersonal(Context context) {
        AccountHelper.prepare();
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1001);
        intent.putExtra("LOGIN_SOURCE", "novel_personal");
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Passes url under bdsb_light_start_url.
     */
    public static void openObnoVik(Context activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, NovelObnoVikActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.addFlags(268435456);
        NovelUtils.startActivity(activity, intent);
    }

    /**
     * url and requestParams are joined with no separator, so requestParams must carry its own "?"
     * or "&". The method is always "get" and need-params is always true.
     */
    public static void openNovelSecondPage(Context context, String url, String requestParams) {
        Intent intent = new Intent();
        intent.setClass(context, DiscoveryNovelSecondActivity.class);
        intent.putExtra("key_request_url", url + requestParams);
        intent.putExtra("key_request_method", "get");
        intent.putExtra("key_need_params", true);
        NovelUtils.startActivity(context, intent);
    }

    /**
     * URLs starting with "http" open in the light browser. Anything else is run as an app scheme,
     * and is dropped silently if no handler takes it.
     */
    public static void openUrlCompat(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                SchemeInvoker.invoke(url);
            } else {
                openObnoVik(context, url);
            }
            return;
        }
        // Reached only for a null context or an empty url.
        NovelLog.logDebugWithTag(TAG, "openUrlCompat param is invalid");
    }

    /**
     * Reads the whole file with one read call into a buffer the size of the file. With isHtml the
     * full buffer goes to decryptBytes; otherwise the bytes read are decoded as UTF-8. Returns
     * null for an empty path or key, a missing or empty file, a directory, or an I/O error.
     */
    public static String readFileText(String filePath, String key, boolean isHtml) {
        FileInputStream inStream = null;
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(key)) {
            File file = new File(filePath);
            if (file.exists() && !file.isDirectory() && file.length() > 0L) {
                try {
                    inStream = new FileInputStream(file);
                    byte[] data = new byte[(int) file.length()];
                    int readSize = inStream.read(data);
                    if (isHtml) {
                        return decryptBytes(data);
                    }
                    return new String(data, 0, readSize, StandardCharsets.UTF_8);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return null;
                } finally {
                    IoUtils.closeQuietly(inStream);
                }
            }
        }
        return null;
    }

    /**
     * Reads bytes from startPosition to endPosition inclusive, so 10 and 19 read 10 bytes. Returns
     * null for empty or non-numeric positions, end < start, a negative start, a missing file or an
     * I/O error. Returns "" when nothing can be read, such as when the start lies past the end of
     * the file.
     */
    public static String readFileRange(String filePath, String startPosition, String endPosition, boolean readBytes) {
        RandomAccessFile randomFile = null;
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(startPosition) && !TextUtils.isEmpty(endPosition)) {
            int startIndex;
            int endIndex;
            try {
                startIndex = Integer.parseInt(startPosition);
                endIndex = Integer.parseInt(endPosition);
                if (endIndex < startIndex || startIndex < 0) {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    byte[] dataBuffer = new byte[(endIndex - startIndex) + 1];
                    randomFile = new RandomAccessFile(file, "r");
                    randomFile.seek(startIndex);
                    int readSize = randomFile.read(dataBuffer);
                    if (readSize <= 0) {
                        return "";
                    }
                    String content = new String(dataBuffer, 0, readSize, StandardCharsets.UTF_8);
                    // With readBytes, the UTF-8 text is replaced by decryptBytes of the whole
                    // dataBuffer.
                    if (readBytes) {
                        content = decryptBytes(dataBuffer);
                    }
                    return content;
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    return null;
                } catch (IOException e3) {
                    e3.printStackTrace();
                    return null;
                } finally {
                    IoUtils.closeQuietly(randomFile);
                }
            }
        }
        return null;
    }

    /**
     * Reads the file with one read call into a buffer of its length and decodes it as UTF-8; any
     * exception returns null.
     */
    public static String readFileAsString(File file) {
        byte[] data = new byte[Long.valueOf(file.length()).intValue()];
        try {
            FileInputStream stream = new FileInputStream(file);
            stream.read(data);
            stream.close();
            return new String(data, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the bytes with the prefix "novel_" to NativeBds.dae1 and decodes the result as UTF-8.
     * Null input and any failure both give "".
     */
    public static String decryptBytes(byte[] encData) {
        if (encData == null) {
            return "";
        }
        try {
            byte[] rawData = NativeBds.dae1("novel_", encData);
            return new String(rawData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
                return "";
            }
            return "";
        }
    }

    /**
     * Converts the text with FastClickGuard.hexToBytes and passes the bytes to decryptBytes. Empty
     * input gives "". A null conversion or any exception returns the input unchanged, so text that
     * does not convert passes through as is.
     */
    public static String unpackPayload(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return "";
        }
        try {
            byte[] data = FastClickGuard.hexToBytes(payload.toCharArray());
            if (data == null) {
                return payload;
            }
            return decryptBytes(data);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return payload;
        }
    }

    /**
     * chapterKey must split on "|" into exactly two parts. Only the second part is used, together
     * with currentChapterId, in DownloadDataManager.isChapterFileExists.
     */
    public static boolean matchesBookId(BookDetail book, String currentChapterId) {
        if (book == null || book.chapterInfo == null || TextUtils.isEmpty(currentChapterId)) {
            return false;
        }
        String key = book.chapterKey;
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String[] values = key.split("\\|");
        if (values.length != 2) {
            return false;
        }
        return DownloadDataManager.isChapterFileExists(currentChapterId, values[1]);
    }

    /**
     * Returns the text after the first "_" of the saved read position, so "3_abc" gives "abc".
     * Without "_", indexOf gives -1 and the start is 0, so the whole string is returned; "3_"
     * gives "" because the start equals the length. Records that are not OnlineBookInfo give "".
     */
    public static String getReadChapterId(long bookId) {
        BaseBookInfo record = NovelBookManager.getInstance().findBookById(String.valueOf(bookId));
        if (!(record instanceof OnlineBookInfo)) {
            return "";
        }
        BaseBookInfo bookInfo = (OnlineBookInfo) record;
        if (bookInfo != null) {
            String readPosition = bookInfo.readPosition;
            if (!TextUtils.isEmpty(readPosition)) {
                int chapterIndex = readPosition.indexOf("_") + 1;
                if (chapterIndex >= 0 && chapterIndex < readPosition.length()) {
                    return readPosition.substring(chapterIndex);
                }
            }
        }
        return "";
    }

    /**
     * Returns null only when no ReaderManager exists; otherwise returns the launcher that
     * initReaderCallbacks installs.
     */
    public static ReaderBridge getReaderCallback() {
        ReaderManager readerManager = ReaderManager.getInstance(AppEnv.getAppContext());
        if (readerManager != null) {
            return readerManager.launcher;
        }
        return null;
    }

    /**
     * Takes "cuid" from the host delegate's system ids; if that is empty, returns
     * NovelUtils.md5Hex of the whole ids JSON text. Returns "" when there is no delegate or no
     * ids.
     */
    public static String getCuid() {
        NovelAPIDelegate delegate = TaskRegistry.apiDelegate;
        if (delegate != null) {
            JSONObject systemIds = delegate.getSystemIds();
            if (systemIds != null) {
                String cuid = systemIds.optString("cuid");
                if (!TextUtils.isEmpty(cuid)) {
                    return cuid;
                }
                return NovelUtils.md5Hex(systemIds.toString().getBytes(), true);
            }
        }
        return "";
    }

    /**
     * Consumes url, method, args, title, needParams and pagetype from params, so the caller's map
     * loses those keys. pagetype "0", "1" and "3" choose the second, detail and special
     * activities; any other value, or an empty url, returns null.
     */
    public static Intent createNovelIntent(Context context, HashMap<String, String> params) {
        if (params != null && params.size() > 0) {
            String url = params.remove("url");
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String method = params.remove("method");
            String args = params.remove("args");
            String title = params.remove("title");
            String needParams = params.remove("needParams");
            String pageType = params.remove("pagetype");
            Intent intent;
            if (TextUtils.equals(pageType, "0")) {
                intent = new Intent(context, DiscoveryNovelSecondActivity.class);
            } else if (TextUtils.equals(pageType, "1")) {
                intent = new Intent(context, DiscoveryNovelDetailActivity.class);
            } else {
                if (!TextUtils.equals(pageType, "3")) {
                    return null;
                }
                intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
            }
            intent.putExtra("key_request_url", url);
            intent.putExtra("key_request_method", method);
            intent.putExtra("key_request_postdata", args);
            intent.putExtra("key_novel_title", title);
            // True only when needParams is exactly ""; a missing key gives false.
            intent.putExtra("key_need_params", TextUtils.equals(needParams, ""));
            // Starting an activity from a context that is not an Activity needs the new-task flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            return intent;
        }
        return null;
    }

    /**
     * Formats the time left until expireTime as the prefix plus minutes; hours and minutes; or
     * days, hours and minutes, with unit texts from resources. Returns null at one minute or less.
     * 3,900,000 ms is 65 minutes, which gives 1 hour and 5 minutes; 25 hours and 5 minutes give 1
     * day, 1 hour and 5 minutes.
     */
    public static String formatFreeRemainTime(String prefix, long expireTime) {
        Context context = AppEnv.getAppContext();
        long remain = expireTime - System.currentTimeMillis();
        if (remain <= 60000L) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        long minutes = remain / 60000L;
        String minuteText = context.getResources().getString(R.string.novel_temp_free_minute);
        if (minutes < 60L) {
            return builder.append(prefix).append(minutes).append(minuteText).toString();
        }
        long hours = minutes / 60L;
        // restMinutes is taken from the full minute count, so it stays below 60 in both the hour
        // and the day formats.
        long restMinutes = minutes - 60L * hours;
        String hourText = context.getResources().getString(R.string.novel_temp_free_hour);
        if (hours < 24L) {
            return TextBuilder.appendAndBuild(builder.append(prefix).append(hours).append(hourText), restMinutes, minuteText);
        }
        long days = hours / 24L;
        String dayText = context.getResources().getString(R.string.novel_temp_free_day);
        return builder.append(prefix).append(days).append(dayText).append(hours - 24L * days).append(hourText).append(restMinutes)
                .append(minuteText).toString();
    }

    public static String buildPageJson(String page, String type, String name) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("type", type);
            object.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * A null cid becomes "" so its key is still present. Other null values are left out, since
     * JSONObject.put with null removes the key. The JSON is then URL-encoded with the one-argument
     * URLEncoder.encode.
     */
    public static String buildPayParams(String gid, String cid, String source, String extra, String webData, String autoBuy) {
        if (cid == null) {
            cid = "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            object.put("source", source);
            object.put("extra", extra);
            object.put("cid", cid);
            object.put("webdata", webData);
            object.put("autobuy", autoBuy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return URLEncoder.encode(object.toString());
    }

    /**
     * Builds a JavaScript URL that calls callback with a success object: callback "cb" and true
     * give javascript:cb({"status":"0","message":"success","data":{"hasWatched":true}}).
     */
    public static String buildWatchedCallback(String callback, boolean hasWatched) {
        JSONObject object = new JSONObject();
        String result;
        try {
            object.put("status", "0");
            object.put("message", "success");
            JSONObject data = new JSONObject();
            data.put("hasWatched", hasWatched);
            object.put("data", data);
            result = "javascript:" + callback + "(" + object + ")";
        } catch (JSONException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Pairs keys[i] with values[i], and a later duplicate key replaces the earlier value. Null
     * arrays, mismatched lengths or a JSON error give "".
     */
    public static String buildJson(String[] keys, String[] values) {
        if (keys != null && values != null && keys.length == values.length) {
            try {
                JSONObject object = new JSONObject();
                int length = keys.length;
                for (int i = 0; i < length; i++) {
                    object.put(keys[i], values[i]);
                }
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Reads the JSON stored under "param", which is removed from params, and starts the reader
     * through BookShelfManager when gid is present.
     */
    public static void openReaderFromParams(Context context, HashMap<String, String> params, boolean openDirectly) {
        if (params != null && params.size() > 0) {
            String param = params.remove("param");
            if (TextUtils.isEmpty(param)) {
                return;
            }
            try {
                JSONObject object = new JSONObject(param);
                String gid = object.optString("gid");
                String name = object.optString("name");
                // Falls back to "bookname" through getString, which throws if that key is also
                // absent; the outer catch then opens nothing.
                String bookName = TextUtils.isEmpty(name) ? object.getString("bookname") : name;
                String author = object.optString("author");
                String image = object.optString("image");
                String flag = object.optString("flag");
                String cid = object.optString("cid");
                String updateTime = object.optString("updateTime");
                String fromAction;
                try {
                    String slog = object.optString("slog");
                    // slog is handed to PayStatsHelper before its fromaction is read; invalid slog
                    // JSON only leaves fromAction empty.
                    PayStatsHelper.putExtra(gid, slog);
                    if (!TextUtils.isEmpty(slog)) {
                        fromAction = new JSONObject(slog).optString("fromaction");
                    } else {
                        fromAction = "";
                    }
                } catch (Exception e) {
                    NovelLog.logStackTrace(TAG);
                    fromAction = "";
                }
                int flagValue;
                try {
                    // An empty or non-numeric flag becomes 0.
                    flagValue = Integer.parseInt(flag);
                } catch (Exception e) {
                    NovelLog.logException(e);
                    flagValue = 0;
                }
                if (!TextUtils.isEmpty(gid)) {
                    BookShelfManager.getInstance(AppEnv.getAppContext())
                            .startReader(context, gid, fromAction, flagValue, cid, bookName, author, image, openDirectly, updateTime);
                }
            } catch (JSONException e) {
                NovelLog.logStackTrace(TAG);
            }
        }
    }

    public static void syncReaderSetting(Context context, boolean enabled) {
    }

    /**
     * Posts a BookInfoUpdateTask to the main thread; nothing runs on the caller's thread.
     */
    public static void updateBookInfoAsync(OnlineBookInfo bookInfo, String extraInfo) {
        NovelHelper.postToMainThread(new BookInfoUpdateTask(bookInfo, extraInfo));
    }

    /**
     * True when OfflineFileUtils.getOfflineDataDir gives an existing directory; unlike
     * hasCachedBookDir, this does not check storage permission.
     */
    public static boolean hasOfflineBookDir(long bookId) {
        String path = OfflineFileUtils.getOfflineDataDir(bookId);
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    public static String getBookUid(long bookId) {
        AppEnv.getAppContext();
        AccountHelper.prepare();
        return null;
    }
}
