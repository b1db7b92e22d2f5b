/*
 * Keeps the novel bookshelf in step with the cloud: it starts upload and fetch tasks, merges a
 * fetched cloud list into the local shelf, and caches books whose upload could not start or
 * failed. syncShelf is the main entry point. When logged in, it first tries to upload pending
 * books, and the upload callbacks then call runFullSync so the fetch follows the upload. The fetch
 * task runs directly only when no upload was started. Upload paths raise the shared activeTasks
 * counter after a successful execute and the shelf callbacks lower it, so hasActiveTasks reflects
 * uploads in flight, while logged-out paths clear stored server timestamps and work on local
 * state.
 */
package app.novel.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ad.data.bean.AdPayload;
import app.model.BaseBookInfo;
import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.DeleteIdsTask;
import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import app.novel.detail.BookShelfManager;
import app.novel.detail.NovelLog;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;
import app.shelf.prefs.PrefsStore;
import app.toast.ToastBuilder;
import novel.util.AdListener;
import novel.util.AdRequest;
import reader.data.pirated.ChapterCache;

/**
 * 云端同步工具类
 * 封装书架相关的云端同步逻辑与本地缓存管理。
 */
public abstract class CloudSyncUtil {
    /**
     * JSON keys under which uploadReadingRecord packs a hijacked book's chapter title, JS
     * parameter, website URL, chapter id and hijack id into currentChapter2.
     */
    private static final String KEY_HIJACK_TITLE = "hijack_current_chapter_title";
    private static final String KEY_HIJACK_JSPARAM = "hijack_jsparam";
    private static final String KEY_HIJACK_WEBSITE = "hijack_website_url";
    private static final String KEY_HIJACK_CHAPTER = "hijack_chapter_id";
    private static final String KEY_HIJACKID = "hijackid";

    /**
     * Shared across threads and guarded by the class lock. It is raised only when execute reports
     * success, and lowered once by the matching callback.
     */
    public static int activeTasks; // 活动任务计数器

    /**
     * 执行全量同步
     * 创建书架获取任务并执行
     *
     * @param callback 同步完成后的回调
     * @param forced 是否强制同步
     * @param source 数据来源标识
     * @param pullFromBackend 传给书架获取任务的标志
     */
    public static void runFullSync(AdListener callback, boolean forced, String source, boolean pullFromBackend) {
        // Unlike the upload paths, a fetch started here never raises activeTasks, so fetches are
        // not seen by hasActiveTasks.
        AdRequest task = new ShelfGetTask(forced, source, pullFromBackend);
        task.listener = callback;
        task.execute();
    }

    /**
     * 清除同步时间戳
     * 清除所有与书架同步相关的时间戳记录
     */
    public static void clearSyncTimestamps() {
        // 遍历所有键值，找出并删除所有包含服务器时间戳标识的条目
        for (String key : PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getAll().keySet()) {
            // Matching is by substring, so every key containing the marker anywhere is removed
            // whatever prefix or suffix it has, and each removal is applied on its own.
            if (key != null && key.contains("key_shelf_server_time_stamp")) {
                PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.edit().remove(key).apply();
            }
        }
    }

    /**
     * 合并书架并执行同步
     * 将本地书籍与云端数据进行合并，并处理同步逻辑
     *
     * @param cloudBooks 从云端获取的书籍列表
     */
    public static void mergeShelfAndSync(List<OnlineBookInfo> cloudBooks) {
        Context context = AppEnv.getAppContext();

        // 如果设备尚未同步且书架可见，则显示成功同步提示
        if (!AdSettings.isCloudSynced(NovelUtility.getDeviceId())
                && NovelBookShelfTab.shelfVisible
                && !TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
            // The tip needs all three conditions: the device id not yet marked, the shelf tab
            // visible and a non-empty account id. The mark is set before the toast, and
            // mergeShelfLocal reads and sets the same mark.
            AdSettings.markCloudSynced(NovelUtility.getDeviceId());
            ToastBuilder.create(context, R.string.novel_cloud_sync_success_tip).show(false);
        }

        // 获取本地书架书籍列表
        List localBooks = NovelBookManager.getInstance().getShelfBooks();

        // 将云端书籍转换为稀疏数组以便快速查找
        LongSparseArray<OnlineBookInfo> cloudOnlyBooks = new LongSparseArray<>();
        // Cloud books are keyed by groupId; if the cloud list holds two entries with the same
        // groupId, the later one replaces the earlier.
        for (OnlineBookInfo book : cloudBooks) {
            cloudOnlyBooks.put(book.groupId, book);
        }

        // cloudOnlyBooks stays complete for lookups, while the clone loses each id as a local book
        // claims it, so whatever is left in the clone afterwards exists only in the cloud.
        LongSparseArray<OnlineBookInfo> cloudPending = cloudOnlyBooks.clone();
        ArrayList<Long> deleteIds = new ArrayList<>();
        ArrayList<OnlineBookInfo> updateBooks = new ArrayList<>();

        // 遍历本地书籍列表，与云端数据进行匹配
        for (OnlineBookInfo localBook : (List<OnlineBookInfo>) localBooks) {
            // The id is removed even on a miss, which makes a second local book with an already
            // claimed id miss here. For example, two local entries with id 7 and a cloud entry 7
            // give one update, and the second entry reaches the else branch, where cloudOnlyBooks
            // still has 7, so it is neither updated nor deleted.
            OnlineBookInfo matchedCloudBook = cloudPending.get(localBook.groupId);
            cloudPending.remove(localBook.groupId);

            // 如果在云端找到了对应的书籍，则更新本地书籍信息
            if (matchedCloudBook != null) {
                // Cloud values for latest chapter, update time, url, needNew and lastChapterId
                // overwrite the local ones, and the book is forced to status add and type 1.
                localBook.latestChapter = matchedCloudBook.latestChapter;
                localBook.updateTime = matchedCloudBook.updateTime;
                localBook.groupId = matchedCloudBook.groupId;
                localBook.url = matchedCloudBook.url;
                localBook.operateStatus = "add";
                // operateTime is refreshed only when the local book was type 2 before being
                // switched to type 1; books already of type 1 keep their old time.
                if (localBook.type == 2) {
                    localBook.operateTime = System.currentTimeMillis();
                }
                localBook.type = 1;
                localBook.needNew = matchedCloudBook.needNew;
                localBook.lastChapterId = matchedCloudBook.lastChapterId;
                updateBooks.add(localBook);
            } else {
                // 如果在云端未找到对应书籍，则将其标记为待删除（除非是匿名书籍）
                if (cloudOnlyBooks.get(localBook.groupId) == null) {
                    // Books tagged anonymous in extraData and ids of zero or below are never
                    // deleted, so local-only entries without a real cloud id survive the merge.
                    if (!TextUtils.equals(localBook.extraData, "anonymous") && localBook.groupId > 0) {
                        deleteIds.add(localBook.groupId);
                    }
                }
            }
        }

        // 处理云端独有的书籍，将其标记为新设备书籍
        ArrayList<BaseBookInfo> newDeviceBooks = new ArrayList<>();
        // Each leftover cloud book gets extraInfo "0" before being handed over as a new book; the
        // objects from the argument list are changed in place.
        for (int i = 0; i < cloudPending.size(); i++) {
            OnlineBookInfo book = cloudPending.get(cloudPending.keyAt(i));
            book.extraInfo = "0";
            newDeviceBooks.add(book);
        }

        // 执行书籍合并操作
        NovelBookManager.getInstance().mergeBooks(updateBooks, deleteIds, newDeviceBooks);
    }

    /**
     * 同步单本书籍
     *
     * @param bookInfo 要同步的书籍信息
     * @param callback 同步完成后的回调
     * @param source 数据来源标识
     * @return 同步任务是否成功启动
     */
    public static boolean syncBook(BaseBookInfo bookInfo, AdListener<String> callback, String source) {
        // A null book starts no task and leaves activeTasks untouched; the listener is set before
        // execute so it is in place when the task reports back.
        if (bookInfo != null) {
            // 创建书籍上传任务
            BookUploadTask task = new BookUploadTask(bookInfo, source);
            task.listener = callback;
            boolean success = task.execute();
            if (success) {
                incrementActiveTasks();
            }
            return success;
        }
        return false;
    }

    /**
     * 同步书籍列表
     *
     * @param changes 书籍列表变更信息
     * @param callback 同步完成后的回调
     * @param source 数据来源标识
     * @return 同步任务是否成功启动
     */
    public static boolean syncBookList(List<BaseBookInfo> changes, AdListener<String> callback, String source) {
        // An empty change list starts nothing and returns false; changes itself must not be null,
        // since isEmpty is called on it directly.
        if (!changes.isEmpty()) {
            // 创建书籍上传任务
            BookUploadTask task = new BookUploadTask(changes, source);
            task.listener = callback;
            boolean success = task.execute();
            if (success) {
                incrementActiveTasks();
            }
            return success;
        }
        return false;
    }

    /**
     * 合并书架本地数据
     * 与 mergeShelfAndSync 相同，但不删除本地独有的书籍
     *
     * @param cloudBooks 从云端获取的书籍列表
     */
    public static void mergeShelfLocal(List<OnlineBookInfo> cloudBooks) {
        Context context = AppEnv.getAppContext();

        // 如果设备尚未同步且书架可见，则显示成功同步提示
        if (!AdSettings.isCloudSynced(NovelUtility.getDeviceId())
                && NovelBookShelfTab.shelfVisible
                && !TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
            AdSettings.markCloudSynced(NovelUtility.getDeviceId());
            ToastBuilder.create(context, R.string.novel_cloud_sync_success_tip).show(false);
        }

        // 获取本地书架书籍列表
        List localBooks = NovelBookManager.getInstance().getShelfBooks();

        // 将云端书籍转换为稀疏数组以便快速查找
        LongSparseArray<OnlineBookInfo> cloudOnlyBooks = new LongSparseArray<>();
        for (OnlineBookInfo book : cloudBooks) {
            cloudOnlyBooks.put(book.groupId, book);
        }

        LongSparseArray<OnlineBookInfo> cloudPending = cloudOnlyBooks.clone();
        ArrayList<OnlineBookInfo> updateBooks = new ArrayList<>();

        // 遍历本地书籍列表，与云端数据进行匹配
        for (OnlineBookInfo localBook : (List<OnlineBookInfo>) localBooks) {
            // As in mergeShelfAndSync, a duplicate local id after the first match finds nothing in
            // the clone and is simply skipped, since nothing is ever deleted here.
            OnlineBookInfo matchedCloudBook = cloudPending.get(localBook.groupId);
            cloudPending.remove(localBook.groupId);

            // 如果在云端找到了对应的书籍，则更新本地书籍信息
            if (matchedCloudBook != null) {
                localBook.latestChapter = matchedCloudBook.latestChapter;
                localBook.updateTime = matchedCloudBook.updateTime;
                localBook.groupId = matchedCloudBook.groupId;
                localBook.url = matchedCloudBook.url;
                localBook.operateStatus = "add";
                if (localBook.type == 2) {
                    localBook.operateTime = System.currentTimeMillis();
                }
                localBook.type = 1;
                localBook.needNew = matchedCloudBook.needNew;
                localBook.lastChapterId = matchedCloudBook.lastChapterId;
                updateBooks.add(localBook);
            }
        }

        // 处理云端独有的书籍，将其标记为新设备书籍
        ArrayList<BaseBookInfo> newDeviceBooks = new ArrayList<>();
        // Leftover cloud books are added as new with extraInfo "0", exactly as in the full merge.
        for (int i = 0; i < cloudPending.size(); i++) {
            OnlineBookInfo book = cloudPending.get(cloudPending.keyAt(i));
            book.extraInfo = "0";
            newDeviceBooks.add(book);
        }

        // 执行书籍合并操作
        NovelBookManager.getInstance().mergeBooks(updateBooks, null, newDeviceBooks);
    }

    /**
     * 上传阅读记录
     * 上传用户的阅读进度、章节信息等数据
     *
     * @param bookInfo 当前阅读的书籍信息
     */
    public static void uploadReadingRecord(BookInfo bookInfo) {
        // Negative progress skips the method entirely; the book object built next is only used
        // when an account id is present.
        if (bookInfo != null && !(bookInfo.progress < 0.0f)) {
            OnlineBookInfo novelBook = new OnlineBookInfo(bookInfo);

            // 如果用户未登录，则清除时间戳并退出
            if (TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
                // Without an account, the stored server timestamps are wiped and nothing is
                // uploaded or cached.
                clearSyncTimestamps();
                return;
            }

            // 如果书籍被劫持，则添加相关劫持信息到 shelf 数据
            if (bookInfo.hijacked) {
                // Any exception while packing the hijack fields is swallowed, leaving
                // currentChapter2 unchanged, and the upload still goes ahead.
                try {
                    JSONObject object = new JSONObject();
                    object.put(KEY_HIJACK_TITLE, bookInfo.currentChapterTitle);
                    object.put(KEY_HIJACK_JSPARAM, bookInfo.jsParam);
                    object.put(KEY_HIJACK_WEBSITE, bookInfo.websiteUrl);
                    object.put(KEY_HIJACK_CHAPTER, bookInfo.chapterId);
                    ChapterCache chapterCache = ChapterCache.getInstance();
                    String bookId = String.valueOf(bookInfo.bookId);
                    // The hijack id is looked up in ChapterCache by the book id as a decimal
                    // string; for example, bookId 42 looks up "42".
                    object.put(KEY_HIJACKID, (String) chapterCache.hijackIds.get(bookId));
                    novelBook.currentChapter2 = object.toString();
                } catch (Exception ignored) {
                }
            }

            // 创建同步回调
            ShelfSyncCallback callback = new ShelfSyncCallback(true, novelBook);
            // 尝试同步书籍，如果失败则添加到缓存
            boolean success = syncBook(novelBook, callback, "");
            // The callback is built with forced true, so a network error also caches the book; the
            // record therefore ends up in ShelfCacheHolder whether execute fails here or the
            // request fails later.
            if (!success) {
                ShelfCacheHolder.manager.addItem(novelBook);
            }
        }
    }

    /**
     * 根据ID列表处理书籍
     * 将书籍ID字符串列表转换为长整型数组后提交给书架管理器
     *
     * @param bookIds 书籍ID字符串列表
     */
    public static void fetchBooksByIds(List<String> bookIds) {
        // Null or empty input returns before touching the manager, so chapterDataRefresh is set
        // only when there are ids.
        if (bookIds == null || bookIds.isEmpty()) {
            return;
        }

        // 将字符串ID转换为长整型数组
        long[] ids = new long[bookIds.size()];
        for (int i = 0; i < bookIds.size(); i++) {
            String bookId = bookIds.get(i);
            try {
                // An id that fails to parse is logged and left as 0 in its slot, and the whole
                // array is still submitted; for example, ["12", "x"] becomes [12, 0].
                ids[i] = Long.parseLong(bookId);
            } catch (Exception e) {
                NovelLog.logException(e);
            }
        }

        // 执行删除任务
        NovelBookManager bookManager = NovelBookManager.getInstance();
        bookManager.chapterDataRefresh = true;
        if (ids.length > 0) {
            // DeleteIdsTask receives the manager and the parsed ids; no listener is passed, so
            // completion is not reported back here.
            bookManager.<Object>runOperation(new DeleteIdsTask(bookManager, ids), null);
        }
    }

    /**
     * 同步书架
     * 执行书架同步的主要方法，包含各种同步策略和回退机制
     *
     * @param context 上下文环境
     * @param merge 未登录时使用的回调
     * @param direct 已登录时使用的回调
     * @param cloudSync 传给同步任务的标志
     * @param forceRefresh 是否先上传书籍
     * @param source 数据来源标识
     */
    public static void syncShelf(Context context, AdListener<AdPayload> merge, AdListener<AdPayload> direct, boolean cloudSync, boolean forceRefresh, String source) {
        // 如果用户未登录，则清除时间戳并执行本地同步
        if (TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
            // Logged out, timestamps are wiped and ShelfSyncTask runs on the local shelf list with
            // the merge listener; the upload and fetch stages below are not reached.
            clearSyncTimestamps();
            ShelfSyncTask task = new ShelfSyncTask(BookShelfManager.getShelfBookList(), cloudSync, source);
            task.listener = merge;
            task.execute();
        } else {
            // When logged in, three stages are tried in order, and the first whose execute
            // succeeds ends the method: a plain upload when forceRefresh is set, then an upload of
            // cached shelf items, then a direct fetch.
            boolean uploaded = false;

            // 如果需要，则先尝试上传书籍
            if (forceRefresh) {
                // 创建同步重试回调
                SyncRetryCallback retryCallback = new SyncRetryCallback(direct, cloudSync, source, forceRefresh);
                // 创建书籍上传任务
                BookUploadTask uploadTask = new BookUploadTask(source);
                // On success, SyncRetryCallback clears the no-login cache and calls runFullSync
                // with direct, so the fetch still follows the upload; on error it only lowers the
                // counter and direct is not called. Its flags are passed on by position, so that
                // fetch gets the same cloudSync, source and forceRefresh values as the fallback
                // below.
                uploadTask.listener = retryCallback;
                uploaded = uploadTask.execute();
                if (uploaded) {
                    incrementActiveTasks();
                }
            }
            // 如果上传成功，则直接返回
            if (uploaded) {
                return;
            }

            // 尝试从缓存中获取书籍列表
            java.util.List items = ShelfCacheHolder.manager.getShelfItems();

            // 如果缓存中有书籍，则执行上传和合并任务
            if (items != null && !items.isEmpty()) {
                // 创建书架合并回调
                ShelfMergeCallback mergeCallback = new ShelfMergeCallback(items, direct, cloudSync, source, forceRefresh);
                // 创建书籍列表上传任务
                BookUploadTask uploadTask = new BookUploadTask(items, source);
                // ShelfMergeCallback gets the same flags in the same positions; on success it
                // removes the uploaded items from the shelf cache and then fetches, and on error
                // it only logs and lowers the counter.
                uploadTask.listener = mergeCallback;
                boolean success = uploadTask.execute();
                if (success) {
                    incrementActiveTasks();
                }
                // 如果执行成功，则直接返回
                if (success) {
                    return;
                }
            }

            // 作为最终回退方案，执行书架获取任务
            ShelfGetTask getTask = new ShelfGetTask(cloudSync, source, forceRefresh);
            // Reached only when neither upload started; this fetch reports straight to direct and
            // is not counted in activeTasks.
            getTask.listener = direct;
            getTask.execute();
        }
    }

    /**
     * 减少活动任务计数
     * 在任务完成时调用，用于跟踪活动任务数量
     *
     * @return 减少前的任务计数值
     */
    public static synchronized void incrementActiveTasks() {
        activeTasks++;
    }

    /**
     * Returns the count as it was before lowering it; for example, 1 gives back 1 and leaves 0.
     * The shown callbacks ignore the returned value.
     */
    public static synchronized int decrementActiveTasks() {
        // The result can go negative if callbacks outnumber increments, and
        // hasActiveTasks still treats that as idle.
        int count = activeTasks;
        activeTasks = count - 1;
        return count;
    }

    /**
     * 组装 rps 键
     * 根据书籍ID生成 rps 键值
     *
     * @param bookId 书籍ID
     * @return rps 键值，ID为-1或0时返回null
     */
    public static String buildRpsKey(long bookId) {
        // The ids -1 and 0 yield null, while every other value, including other negatives, is
        // formatted; for example, 123 gives "rps:123_0:0:0".
        if (bookId == -1 || bookId == 0) {
            return null;
        }
        return "rps:" + bookId + "_0:0:0";
    }

    /**
     * 解析数字段落
     * 从字符串中解析出数字部分
     *
     * @param str 包含数字的字符串
     * @return 解析出的数字，如果解析失败则返回-1
     */
    public static int parseNumericSegment(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        // 查找冒号后的数字部分
        int start = str.indexOf(":") + 1;
        // The number is the text between the first colon and the first underscore, so
        // "rps:123_0:0:0" from buildRpsKey gives 123. No colon makes start 0, and an underscore
        // before the colon makes start exceed end; both return -1.
        int end = str.indexOf("_");
        if (start <= 0 || end < 0 || start > end) {
            return -1;
        }
        String numStr = str.substring(start, end);
        try {
            // An empty segment such as "rps:_x", a non-digit or a value beyond int range throws
            // NumberFormatException and returns -1.
            return Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 创建列表回调
     * 创建用于处理书架列表同步结果的回调
     *
     * @param books 书籍列表
     * @param callVersion 是否强制同步
     * @return 配置好的回调对象
     */
    public static AdListener<String> createListCallback(List<BaseBookInfo> books, boolean callVersion) {
        // The constructor takes the flag first, so the arguments are swapped here; the callback
        // caches the whole list on error when callVersion is true or an account id is present.
        return new ShelfListSyncCallback(callVersion, books);
    }

    /**
     * 处理指定书籍的本地书架数据
     * 仅在用户未登录时执行
     *
     * @param groupId 书籍组ID
     */
    public static void addBookToShelf(long groupId) {
        // Logged-in users return at once, so everything below only changes local state for
        // logged-out use.
        if (!TextUtils.isEmpty(NovelUtility.getCurrentAccountId())) {
            return;
        }

        Context context = AppEnv.getAppContext();

        // 如果书籍ID有效，则执行相关清理和更新操作
        if (groupId > 0) {
            // 清理该书的阅读器缓存
            ReaderManager.getInstance(context).deleteHijackCache(String.valueOf(groupId), 1);
            // 更新本地书架状态
            NovelBookManager.getInstance().updateShelfState(true, groupId);
            // 删除相关的目录文件和离线文件
            NovelUtility.deleteCatalogFile(String.valueOf(groupId));
            // This is the last cleanup step, run only for positive ids; markPending after the
            // block runs for every id, zero and negative included, passing it as a one-element
            // array.
            OfflineFileUtils.deleteGidDirAsync(groupId);
        }

        // 标记书籍为待处理状态
        NovelBookManager.getInstance().markPending(new long[]{groupId});
    }

    /**
     * 检查是否存在活动任务
     * 判断当前是否有正在执行的同步任务
     *
     * @return 如果存在活动任务则返回true，否则返回false
     */
    public static synchronized boolean hasActiveTasks() {
        return activeTasks > 0;
    }
}
