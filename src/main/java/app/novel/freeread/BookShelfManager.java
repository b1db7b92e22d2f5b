/*
 * Keeps the bookshelf's in-memory state in a lazily created singleton and builds the shelf list
 * from three sources held by NovelBookManager: temp records, online records and offline download
 * records. refreshData converts each source into ShelfBook items, merges them by gid through
 * combineBooks, drops untitled entries and caches the result in shelfDatas until
 * chapterDataRefresh is raised or the cache is empty; sortTopWithDatas then orders that list. Pin
 * flags, new-book flags and free-time stamps live in SharedPreferences, with pin flags mirrored in
 * readCache. Static sets of selected book ids and their titles back the checks made before
 * deleting books. The remaining methods compute download speeds and show free-time toasts while
 * the reader is active.
 */
package app.novel.freeread;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.provider.download.DownloadsContract;
import app.provider.download.TextEncoder;
import app.browser.bridge.AppEnv;
import novel.core.app.base.format.SpeedFormatter;
import app.novel.reader.AdSettings;
import novel.core.app.common.ExtraParams;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import app.model.BaseBookInfo;
import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import ad.data.bean.WelfareInfo;
import novel.util.NovelUtils;
import app.novel.detail.AdShelfItem;
import app.novel.detail.NovelLog;
import app.novel.detail.ShelfBook;
import app.novel.core.feature.shelf.book.ShelfBookCache;
import app.bookshelf.db.task.NovelBookManager;
import novel.shelf.group.NovelShelfItemData;
import app.novel.offline.VipToast;
import app.shelf.delegate.ShelfDelegate;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import app.toast.ToastDismisser;
import app.toast.Toaster;
import novel.sdk.app.report.AdConfig;
import app.core.util.ResourceHelper;
import app.util.text.builder.TextBuilder;

public class BookShelfManager {

    /**
     * Log tag for the debug traces here and for the error logged by refreshBookInfo.
     */
    public static final String TAG = "m";
    /**
     * Filled by getInstance on first use; resetInstance sets it back to null so the next
     * getInstance builds a manager with empty instance caches.
     */
    public static BookShelfManager instance;

    /**
     * List captured by the last loadOfflineItems call; getLocalPath searches it, so it stays null
     * until a refresh has run.
     */
    public ArrayList<BookRecord> oldOfflineList;

    /**
     * Update time per gid as a decimal string, written by loadOfflineItems, convertTempItem and
     * surhas; surhas compares against it to detect a change, and flushChapterRecord writes out and
     * removes an entry.
     */
    public HashMap<Long, String> surhasList;

    /**
     * Receives the filtered list from removeBooks and is told to redraw; when null, only
     * shelfDatas changes.
     */
    public ShelfDelegate delegate;

    /**
     * Cached merged shelf list; null or empty makes needRefresh report true and refreshData
     * rebuild it.
     */
    public List<ShelfBook> shelfDatas;

    /**
     * Set to true by loadOfflineItems for every record outside status 200 and for segments still
     * within their processing window; no method here sets it back to false.
     */
    public boolean mHasDownloadJobs = false;

    /**
     * Static time of the previous calculateSpeed call per gid, shared by every instance and kept
     * across resetInstance.
     */
    public static LongSparseArray<Long> mLastTimeMills;

    /**
     * Downloaded byte count seen at the previous calculateSpeed call for each gid.
     */
    public static LongSparseArray<Long> mLastDoneSizes;

    /**
     * Memory copy of the pin flags from the recommend_state preferences, keyed by gid as a decimal
     * string; setTop writes both, while isSetTop and getNonTopCount fill it on a miss. Created
     * lazily.
     */
    public ConcurrentHashMap<String, Boolean> readCache = null;

    /**
     * Last formatted speed per gid that did not contain 0.00, reused when the current reading
     * shows 0.00 or the status passed in is 193.
     */
    public static LongSparseArray<String> mLastSpeeds;

    /**
     * Orders only the unpinned items in sortTopWithDatas.
     */
    public Comparator<NovelShelfItemData> mItemComparator = new RecentTimeComparator(this);

    /**
     * Cached result of getCustomWelfareInfo; a null value makes the next call parse the sign-in
     * response again.
     */
    public WelfareInfo welfareInfo;

    /**
     * Static ids of the currently selected books, created lazily by the accessors below; negative
     * ids count as invalid in the checks that follow.
     */
    public static Set<Long> sharedIds;

    /**
     * Titles of selected books by id; since putTitle skips empty titles, an id without an entry
     * reads as untitled in the checks below.
     */
    public static HashMap<Long, String> sharedTitleMap;

    public static AdShelfItem centerItem;

    /**
     * Pinned items from the last sortTopWithDatas call, in shelfDatas order.
     */
    public List<ShelfBook> topItems;

    /**
     * Timestamp and label stored by setPendingRequest, created on first use.
     */
    public TimeLabel callbackInfo;

    /**
     * Never returns null: the set is created on first access, and the live set is returned, so
     * changes made by callers reach every check below.
     */
    public static Set<Long> getSharedIds() {
        if (sharedIds == null) {
            sharedIds = new HashSet<>();
        }
        return sharedIds;
    }

    /**
     * Duplicate ids are absorbed by the HashSet, so adding the same id twice leaves one entry.
     */
    public static void addSharedId(long id) {
        if (sharedIds == null) {
            sharedIds = new HashSet<>();
        }
        sharedIds.add(id);

    }

    /**
     * Returns null for an id never given a non-empty title; also creates the map when it is
     * absent.
     */
    public static String getTitle(Long bookId) {
        if (sharedTitleMap == null) {
            sharedTitleMap = new HashMap<>();
        }
        return sharedTitleMap.get(bookId);
    }

    /**
     * Empty or null titles are dropped rather than stored, so a book keeps its previous title or
     * stays untitled.
     */
    public static void putTitle(long bookId, String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (sharedTitleMap == null) {
            sharedTitleMap = new HashMap<>();
        }
        sharedTitleMap.put(bookId, title);
    }


    /**
     * Empties the selected-id set in place, so a reference taken earlier from getSharedIds sees
     * the clear too; the title map is left as it is.
     */
    public static void clearNeteaseAds() {
        if (sharedIds == null) {
            sharedIds = new HashSet<>();
        }
        sharedIds.clear();
    }

    // 没有标题的已选书籍
    public static Set<Long> getItemsNoT() {
        // A new set is built on each call; with no selection it is empty, and an id is included
        // when getTitle yields null or an empty string.
        Set<Long> itemsNoT = new HashSet<>();
        if (sharedIds != null && sharedIds.size() > 0) {
            Iterator<Long> itIds = sharedIds.iterator();
            while (itIds.hasNext()) {
                Long item = itIds.next();
                if (TextUtils.isEmpty(getTitle(item))) {
                    itemsNoT.add(item);
                }
            }
        }
        return itemsNoT;
    }

    /**
     * Returns true at the first id that is negative, or that has no title and whose book type is
     * pirated or hijack; a null or empty set gives false. For example {5, -3} gives true through
     * -3 even when 5 has a title.
     */
    public static boolean containsInvalidBook(Set<Long> ids) {
        if (ids != null && ids.size() > 0) {
            Iterator<Long> itIds = ids.iterator();
            while (itIds.hasNext()) {
                Long item = itIds.next();
                if (item < 0) {
                    return true;
                }
                if (TextUtils.isEmpty(getTitle(item))) {
                    // Only untitled ids reach the type lookup, so a titled book is never flagged
                    // by its type.
                    String type = AdSettings.getBookType("" + item);
                    if ("pirated".equals(type) || "hijack".equals(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 已选书籍中是否含有无效或盗版书籍
    public static boolean hasNeteaseAds() {
        // Same test as containsInvalidBook, applied to the shared selection; false when nothing is
        // selected.
        if (sharedIds != null && sharedIds.size() > 0) {
            Iterator<Long> it = sharedIds.iterator();
            while (it.hasNext()) {
                Long item = it.next();
                if (item < 0) {
                    return true;
                }
                if (TextUtils.isEmpty(getTitle(item))) {
                    String type = AdSettings.getBookType("" + item);
                    if ("pirated".equals(type) || "hijack".equals(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects selected untitled ids whose type in the stored novel_book_type_map is neither
     * pirated nor hijack, including ids with no type entry and negative ids. The result is empty
     * when the map is missing or empty, even if untitled ids are selected.
     */
    public static Set<Long> getItemsJustDel() {
        Set<Long> itemsJustDel = new HashSet<>();
        Map<String, String> typeMap = AdSettings.loadStringMap("novel_book_type_map");
        if (typeMap != null && !typeMap.isEmpty() && sharedIds != null && sharedIds.size() > 0) {
            Iterator<Long> itIds = sharedIds.iterator();
            while (itIds.hasNext()) {
                Long item = itIds.next();
                if (TextUtils.isEmpty(getTitle(item))) {
                    // Keys in the map are the decimal form of the id, the same string shape passed
                    // to getBookType above.
                    String type = typeMap.get(String.valueOf(item));
                    if (!"pirated".equals(type) && !"hijack".equals(type)) {
                        itemsJustDel.add(item);
                    }
                }
            }
        }
        return itemsJustDel;
    }

    /**
     * Returns true as soon as two positive, untitled ids typed neither pirated nor hijack are
     * found; unlike getItemsJustDel, zero and negative ids are not counted. For example, untitled
     * ids {7, -2, 9} with no type entries count 7 and 9, so delCnt reaches 2 and it returns true,
     * while {7, -2} gives false. A missing or empty type map also gives false.
     */
    public static boolean canDelBooks() {
        Map<String, String> typeMap = AdSettings.loadStringMap("novel_book_type_map");
        if (typeMap != null && !typeMap.isEmpty() && sharedIds != null && sharedIds.size() > 0) {
            int delCnt = 0;
            Iterator<Long> itIds = sharedIds.iterator();
            while (itIds.hasNext()) {
                Long item = itIds.next();
                if (TextUtils.isEmpty(getTitle(item))) {
                    String type = typeMap.get(String.valueOf(item));
                    if (!"pirated".equals(type) && !"hijack".equals(type)) {
                        if (item > 0) {
                            delCnt++;
                            if (delCnt >= 2) return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Estimates a speed string for gid from the change since its previous call, storing the
     * current time and size for the next call. On the first call for a gid there is no earlier
     * time, so timeDuration stays 0 and the result is 0.00B/S; two calls in the same millisecond
     * give the same result.
     */
    public String calculateSpeed(long gid, long downloadedSize, int status) {
        // 初始化 & 判断开始时间
        if (mLastTimeMills == null) {
            mLastTimeMills = new LongSparseArray<>();
        }
        Long lastUpdateTime = mLastTimeMills.get(gid);
        long timeDuration = 0;
        if (lastUpdateTime != null) {
            long curTime = System.currentTimeMillis();
            timeDuration = curTime - lastUpdateTime;
            mLastTimeMills.put(gid, curTime);
        } else {
            mLastTimeMills.put(gid, System.currentTimeMillis());
        }
        if (mLastDoneSizes == null) {
            mLastDoneSizes = new LongSparseArray<>();
        }
        Long lastDoneSize = mLastDoneSizes.get(gid);
        // -1 stands for no earlier size; each call stores the time and the size for the gid
        // together.
        long sizeDuration = -1;
        if (lastDoneSize != null) {
            sizeDuration = downloadedSize - lastDoneSize.longValue();
            mLastDoneSizes.put(gid, downloadedSize);
        } else {
            mLastDoneSizes.put(gid, downloadedSize);
        }
        String speedStr = "0.00B/S";
        if (timeDuration != 0) {
            // Speed in bytes per second from the change since the last call. For example, 5000
            // bytes over 2000 ms gives 5000 * 1000 / 2000 = 2500.
            long speed = sizeDuration * 1000 / timeDuration;
            SpeedFormatter speedFormatter = new SpeedFormatter(speed);
            String curSpeedStr = speedFormatter.text;
            // A null formatted text returns the zero string early, before the last-speed cache is
            // touched.
            if (curSpeedStr == null) {
                return "0.00B/S";
            }
            if (mLastSpeeds == null) {
                mLastSpeeds = new LongSparseArray<String>();
            }
            // 速度为 0 或状态为 193 时沿用上一次的有效速度
            if (curSpeedStr.contains("0.00") || status == 193) {
                String preStr = mLastSpeeds.get(gid);
                // Only a stored speed without 0.00 replaces the default, so with no usable earlier
                // speed the result stays 0.00B/S.
                if (preStr != null && !preStr.contains("0.00")) {
                    speedStr = mLastSpeeds.get(gid);
                }
            } else {
                // A reading without 0.00 outside status 193 is both shown and remembered, with /S
                // appended to the formatter text.
                speedStr = curSpeedStr + "/S";
                mLastSpeeds.put(gid, curSpeedStr + "/S");
            }
        }
        return speedStr;
    }

    /**
     * True when chapterDataRefresh is raised or no non-empty list is cached, the same test
     * refreshData applies before rebuilding.
     */
    public boolean needRefresh() {
        if (!NovelBookManager.getInstance().chapterDataRefresh) {
            List<ShelfBook> datas = shelfDatas;
            if (datas != null && datas.size() > 0) {
                return false;
            }
        }
        return true;
    }

    // 统计未置顶的书籍数量
    public int getNonTopCount() {
        ArrayList<BookRecord> offlineList = NovelBookManager.getInstance().getOfflineList();
        Set<Long> bookIds = NovelBookManager.getInstance().getBookIds();
        // Offline group ids and the manager's book ids are merged into one set, so a book present
        // in both counts once.
        Set<Long> allIds = new HashSet<>();
        Iterator<BookRecord> it = offlineList.iterator();
        while (it.hasNext()) {
            BookRecord record = it.next();
            if (record != null) {
                allIds.add(record.groupId);
            }
        }
        allIds.addAll(bookIds);
        // Starts from every id, including zero and negative ones, and subtracts one per positive
        // id whose pin flag is true, so non-positive ids always count as unpinned. For example,
        // ids {1, 2, 3} with 2 pinned give 3 - 1 = 2.
        int size = allIds.size();
        // All stored flags are read once up front, so cache misses below need no further
        // preference reads.
        Map<String, ?> all = ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "recommend_state").getAll();
        for (Long id : allIds) {
            if (id <= 0) {
                continue;
            }
            ConcurrentHashMap<String, Boolean> cache = this.readCache;
            // With no cache yet, the method creates one and fills it from the stored flags below.
            if (cache == null) {
                this.readCache = new ConcurrentHashMap<>();
                cache = this.readCache;
            }
            Boolean cached = cache.get("" + id);
            if (cached != null) {
                if (!cached) {
                    continue;
                }
            } else {
                boolean top = false;
                Object stored = all.get(String.valueOf(id));
                if (stored != null) {
                    try {
                        // Stored values are read through their string form, so a Boolean true or
                        // the text true both count as pinned; any other value counts as not
                        // pinned.
                        top = Boolean.parseBoolean(String.valueOf(stored));
                    } catch (Exception e) {
                        NovelLog.logException(e);
                    }
                }
                // The parsed flag is cached even when false, so the next call skips the lookup for
                // this id.
                this.readCache.put("" + id, top);
                if (!top) {
                    continue;
                }
            }
            size--;
        }
        return size;
    }

    /**
     * Linear search of the list captured by the last loadOfflineItems; returns the path of the
     * first record with this gid, or null when no list was loaded or nothing matches.
     */
    public String getLocalPath(long gid) {
        ArrayList<BookRecord> list = oldOfflineList;
        if (list == null) {
            return null;
        }
        Iterator<BookRecord> it = list.iterator();
        while (it.hasNext()) {
            BookRecord record = it.next();
            if (record.groupId == gid) {
                return record.bookPath;
            }
        }
        return null;
    }

    // 数据排序
    public List<ShelfBook> sortTopWithDatas(Context context) {
        // refreshData runs first so shelfDatas is current; it only rebuilds when flagged or empty.
        refreshData(context);
        boolean topFlag;
        List<ShelfBook> temp = new ArrayList<>();
        List<ShelfBook> ids = new ArrayList<>();
        // Each book lands in exactly one of two lists by its pin flag, and the pinned list keeps
        // shelfDatas order.
        for (ShelfBook bookInfo : shelfDatas) {
            topFlag = isSetTop(bookInfo.gid);
            if (topFlag) {
                temp.add(bookInfo);
            } else {
                ids.add(bookInfo);
            }
        }
        // Only unpinned books are sorted; pinned books are then appended unsorted, so the returned
        // list ends with them. For example, shelf [A, B pinned, C] returns sorted [A, C] followed
        // by [B].
        Collections.sort(ids, mItemComparator);
        ids.addAll(temp);
        // topItems holds the same book objects as the tail of the returned list, in its own list.
        topItems = temp;
        return ids;
    }

    /**
     * Parses the response from NovelUtility.getSignInLink into a WelfareInfo and caches it in
     * welfareInfo. When NovelUtils.isConnected is false the value is parsed again on every call;
     * otherwise a cached value is returned as is and parsing happens only while it is null. An
     * empty response or a parse error leaves null.
     */
    public WelfareInfo getCustomWelfareInfo(Context context) {
        if (!NovelUtils.isConnected()) {
            try {
                WelfareInfo info = null;
                String response = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(response)) {
                    JSONObject rootJson = new JSONObject(response);
                    info = WelfareInfo.fromJson(rootJson);
                }
                welfareInfo = info;
            } catch (Exception ex) {
                ex.printStackTrace();
                welfareInfo = null;
            }
        }

        if (welfareInfo == null) {
            WelfareInfo info = null;
            try {
                String response = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(response)) {
                    JSONObject rootJson = new JSONObject(response);
                    info = WelfareInfo.fromJson(rootJson);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            welfareInfo = info;
        }
        return welfareInfo;
    }


    /**
     * Starts a free-info request for gid through loadBookInfo with a FreeInfoHandler that carries
     * the context and the toast flag; an exception while starting is logged under TAG and not
     * rethrown.
     */
    public void refreshBookInfo(Context context, long gid, boolean clickFreeTime) {
        try {
            loadBookInfo(gid, new FreeInfoHandler(this, gid, context, clickFreeTime));
        } catch (Exception e) {
            NovelLog.logErrorWithTag(TAG, e.getMessage());
        }
    }

    /**
     * The gid goes into the request as a decimal string, and the listener is attached before
     * execute so the request has it when it runs.
     */
    public void loadBookInfo(long gid, FreeInfoCallback callback) {
        BookFreeRequest request = new BookFreeRequest("" + gid);
        request.listener = new FreeInfoFetchListener(this, callback, gid);
        request.execute();
    }

    public void notifyUpdate(Context context, BookFreeInfo bookFreeInfo, long gid) {}

    /**
     * Rebuilds only when chapterDataRefresh is set or the cached list is null or empty; otherwise
     * the cached list is returned unchanged.
     */
    public List<ShelfBook> refreshData(Context context) {
        if (NovelBookManager.getInstance().chapterDataRefresh || shelfDatas == null || shelfDatas.size() <= 0) {
            List<ShelfBook> temps = new ArrayList<>();
            List<BaseBookInfo> dataList;
            try {
                // offline data and online data.
                ArrayList<ShelfBook> items = loadOfflineItems(context);
                ArrayList<ShelfBook> onlines = loadOnlineItems(context);

                // Temp records whose operateStatus is del are left out, but convertTempItem still
                // runs for them, so their update time is recorded in surhasList.
                ArrayList<ShelfBook> unlineBooks = null;
                dataList = NovelBookManager.getInstance().getTempList();
                if (!dataList.isEmpty()) {
                    unlineBooks = new ArrayList<>();
                    for (BaseBookInfo item : dataList) {
                        ShelfBook shelfBook = convertTempItem(item);
                        if (!TextUtils.equals(item.operateStatus, "del")) {
                            unlineBooks.add(shelfBook);
                        }
                    }
                }
                HashMap<Long, ShelfBook> bookMap = new HashMap<>();
                // Temp items enter the map first, then online, then offline items; combineBooks
                // keeps the first entry for a gid unless a later one has a higher percent, or an
                // equal percent with a positive downloadId replacing a negative one.
                if (unlineBooks != null && unlineBooks.size() > 0) {
                    bookMap = combineBooks(bookMap, unlineBooks);
                }
                if (onlines.size() > 0) {
                    bookMap = combineBooks(bookMap, onlines);
                }

                if (items.size() > 0) {
                    bookMap = combineBooks(bookMap, items);
                }
                // The result follows HashMap order, not source order; sortTopWithDatas applies the
                // display order.
                Set<Map.Entry<Long, ShelfBook>> entrySet = bookMap.entrySet();
                ShelfBook book;
                for (Map.Entry<Long, ShelfBook> item : entrySet) {
                    book = item.getValue();
                    if (book != null) {
                        if (!isTitleInvalid(book)) {
                            temps.add(item.getValue());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // The finally block stores whatever was collected, which is an empty list when a
                // Throwable hit before the last loop, and clears chapterDataRefresh, so a later
                // call returns that list without retrying unless the list is empty.
                shelfDatas = temps;
                NovelBookManager.getInstance().chapterDataRefresh = false;
            }
        }
        return shelfDatas;
    }

    /**
     * A title equal to the four-letter text null counts as missing, just like an empty or null
     * title.
     */
    public final boolean isTitleInvalid(ShelfBook book) {
        return TextUtils.isEmpty(book.title) || book.title.equals("null");
    }

    /**
     * Turns each offline download record into a ShelfBook whose label, state and openability
     * follow downloadStatus, recording the list in oldOfflineList and non-zero update times in
     * surhasList. Records with gid 0 or below are dropped at the end, after their speed
     * bookkeeping and any segment update have already run.
     */
    public final ArrayList<ShelfBook> loadOfflineItems(Context context) {
        ShelfBook item_book = null;
        OfflineFileUtils.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb", "input offlineBookInfo into NovelBookShelfItemInfo");
        ArrayList<BookRecord> offlineList = NovelBookManager.getInstance().getOfflineList();
        // Stored before the empty check, so getLocalPath sees the latest list even when it is
        // empty.
        this.oldOfflineList = offlineList;
        if (offlineList.size() > 0) {
            if (AppEnv.isDebug) {
                Log.d(TAG, TextBuilder.beginText("oldOfflineList info count = ").append(offlineList.size()).toString());
            }
            Iterator<BookRecord> it = offlineList.iterator();
            while (it.hasNext()) {
                BookRecord info = it.next();
                if (AppEnv.isDebug) {
                    Log.d(TAG, TextBuilder.beginText("oldOfflineList info = ").append(info.toString()).toString());
                }
            }
        }
        ArrayList<ShelfBook> books = new ArrayList<>();
        if (offlineList.size() == 0) {
            return books;
        }
        Iterator<BookRecord> it = offlineList.iterator();
        while (it.hasNext()) {
            BookRecord info = it.next();
            String title = info.novelName;
            // bookName is the encoded title without a .txt suffix, unlike the name built by
            // convertTempItem.
            String bookName = TextEncoder.encode(info.novelName);
            long gid = info.groupId;
            long downloadId = info.downloadId;
            long lastReadTime = info.readTime;
            int unReadNum = info.needNew;
            int bookType = info.type;
            long modifyTime = info.novelUpdateTime;
            Double percentDouble =  0.0D;
            String percent = AdConfig.formatPercent(percentDouble);
            long downloadTaskId = info.downloadId;
            // With totalSize 0 the percent stays at the format of 0.0, which avoids a division by
            // zero. For example, 300 of 1200 bytes gives 0.25 before formatting.
            if (info.totalSize != 0) {
                percentDouble = info.downloadedSize
                        / (double) info.totalSize;
                percent = AdConfig.formatPercent(percentDouble);
            }
            int intPercent = 0;
            try {
                // If the formatted percent is not a plain integer string, intPercent stays 0.
                intPercent = Integer.parseInt(percent);
            } catch (NumberFormatException e) {
                if (AppEnv.isDebug) {
                    e.printStackTrace();
                }
            }
            if (info.novelUpdateTime != 0) {
                if (this.surhasList == null) {
                    this.surhasList = new HashMap<>();
                }
                this.surhasList.put(gid, TextBuilder.appendLong(new StringBuilder(), info.novelUpdateTime, ""));
            }
            OfflineFileUtils.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb",
                    TextBuilder.beginText("book ").append(info.novelName)
                            .append(" status ").append(info.downloadStatus)
                            .append("seg status ").append(info.segStatus)
                            .append(" mHasDownloadJobs ").append(mHasDownloadJobs).toString());

            // Statuses 190, 192, 193 and 194 to 196 count as download jobs and can be opened; 190
            // and 192 pass state 1, the 193 group passes state 2, and any other status except 200
            // passes state 3 with percent -1.
            switch (info.downloadStatus) {
                case 190:
                    mHasDownloadJobs = true;
                    item_book = new ShelfBook(title, bookName, null,
                            AdConfig.formatDuration(context, modifyTime),
                            calculateSpeed(info.groupId, info.downloadedSize, 192),
                            false, gid, downloadId, lastReadTime, 1,
                            false, intPercent, bookType, downloadTaskId);
                    item_book.canOpen = true;
                    break;
                case 192:
                    mHasDownloadJobs = true;
                    // Status 192 shows the integer percent followed by the novel_percent string
                    // instead of a time label.
                    String timePercent = TextBuilder.beginText("").append(intPercent).append(context.getResources().getString(R.string.novel_percent)).toString();
                    long downSize = info.downloadedSize;
                    item_book = new ShelfBook(title, bookName, null, timePercent,
                            calculateSpeed(info.groupId, downSize, 192),
                            false, gid, downloadId, lastReadTime, 1,
                            false, intPercent, bookType, downloadTaskId);
                    item_book.canOpen = true;
                    break;
                case 193:
                    mHasDownloadJobs = true;
                    item_book = new ShelfBook(title, bookName, null,
                            AdConfig.formatDuration(context, modifyTime * 1000),
                            calculateSpeed(info.groupId, info.downloadedSize, 193),
                            false, gid, downloadId, lastReadTime, 2,
                            false, intPercent, bookType, downloadTaskId);
                    item_book.canOpen = true;
                    break;
                case 194:
                case 195:
                case 196:
                    mHasDownloadJobs = true;
                    item_book = new ShelfBook(title, bookName, null,
                            AdConfig.formatDuration(context, modifyTime * 1000),
                            calculateSpeed(info.groupId, info.downloadedSize, 193),
                            false, gid, downloadId, lastReadTime, 2,
                            false, intPercent, bookType, downloadTaskId);
                    item_book.canOpen = true;
                    break;
                case 200:
                    boolean segmentInterrupt = false;
                    if (info.segStatus == 3 || info.segStatus == 1 || info.segStatus == 2) {
                        // 分段下载仍在处理中
                        if (System.currentTimeMillis() - info.statusTime < 15000) {
                            mHasDownloadJobs = true;
                            String processing = context.getResources().getString(R.string.novel_processing);
                            item_book = new ShelfBook(title, bookName, null, processing,
                                    null, false, gid, downloadId, lastReadTime, 0,
                                    false, intPercent, bookType, downloadTaskId);
                            item_book.canOpen = false;
                            break;
                        }
                        OfflineFileUtils.logDebug("NovelBookShelfTab", "", "segmentInterrupt " + true);
                        segmentInterrupt = true;
                    }
                    // A completed book shows its latest chapter, or novel_have_no_data when none
                    // is stored; its percent is -1, so in combineBooks any clash involving it
                    // keeps whichever entry came first.
                    String updateDate = info.latestChapter;
                    if (updateDate == null) {
                        updateDate = ResourceHelper.getString3(R.string.novel_have_no_data);
                    }
                    String lastUpdateDate = AdConfig.formatDuration(context, modifyTime * 1000);
                    item_book = new ShelfBook(title, bookName, updateDate,
                            lastUpdateDate, null, unReadNum == 1, gid,
                            downloadId, lastReadTime, 0, downloadId >= 0, -1, bookType, downloadTaskId);
                    if (segmentInterrupt) {
                        // 分段下载超时，标记分段状态为 4
                        NovelBookManager manager = NovelBookManager.getInstance();
                        long segmentDownloadId = item_book.downloadId;
                        manager.chapterDataRefresh = true;
                        OfflineFileUtils.logDebug("SearchboxDownloadManager", "setSegmentStatus",
                                TextBuilder.beginText("setSegmentStatus time ")
                                        .append(System.currentTimeMillis()).append(" thread ")
                                        .append(Thread.currentThread().getId()).append(" , downloadid ").append(segmentDownloadId)
                                        .append(" status ").append(4).toString());
                        // The whole extra_info column of the download row whose _id equals this
                        // downloadId is replaced by the new JSON, so other keys that column held
                        // are not kept.
                        ContentValues values = new ContentValues();
                        JSONObject extraInfo = new JSONObject();
                        try {
                            extraInfo.put("segment_status", 4);
                            extraInfo.put("status_timestamp", System.currentTimeMillis());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        values.put("extra_info", extraInfo.toString());
                        AppEnv.getAppContext().getContentResolver()
                                .update(DownloadsContract.CONTENT_URI, values, "_id = ?",
                                        new String[]{String.valueOf(segmentDownloadId)});
                    }
                    break;
                default:
                    mHasDownloadJobs = true;
                    item_book = new ShelfBook(title, bookName, null,
                            AdConfig.formatDuration(context, modifyTime),
                            calculateSpeed(info.groupId, info.downloadedSize, 193),
                            false, gid, downloadId, lastReadTime, 3,
                            false, -1, bookType, downloadTaskId);
                    item_book.canOpen = true;
                    break;
            }

            // These fields are copied for every status before the gid check below.
            item_book.readPosition = info.readPosition;
            item_book.downloadUrl = info.url;
            item_book.recentAccessTime = info.accessTime;
            item_book.operateTime = info.operateTime;
            item_book.readProgress = info.readProgress;
            // Only positive gids reach the shelf.
            if (item_book.gid > 0) {
                books.add(item_book);
            }
        }
        return books;
    }


    /**
     * Converts the online list into ShelfBook items. When the online map is non-empty, a record
     * whose groupId has an entry in that map is skipped; with an empty map every record is
     * converted. The type map is loaded once here and passed down, so convertOnlineItem does not
     * look up each type on its own.
     */
    public final ArrayList<ShelfBook> loadOnlineItems(Context context) {
        ArrayList<OnlineBookInfo> onlineList = NovelBookManager.getInstance().getOnlineList();
        LongSparseArray<OnlineBookInfo> onlineMap = NovelBookManager.getInstance().getOnlineMap();
        ArrayList<ShelfBook> books = new ArrayList<>();
        Map<String, String> lsMap = AdSettings.loadStringMap("novel_book_type_map");

        int size = onlineMap.size();
        Iterator<OnlineBookInfo> it = onlineList.iterator();
        if (size > 0) {
            while (it.hasNext()) {
                OnlineBookInfo bookInfo = it.next();
                OnlineBookInfo md5Obj = onlineMap.get(bookInfo.groupId);
                if (md5Obj == null) {
                    ShelfBook item = convertOnlineItem(bookInfo, lsMap);
                    if (item != null) {
                        books.add(item);
                    }
                }
            }
        } else {
            while (it.hasNext()) {
                OnlineBookInfo bookInfo = it.next();
                ShelfBook item = convertOnlineItem(bookInfo, lsMap);
                if (item != null) {
                    books.add(item);
                }
            }
        }
        return books;
    }

    /**
     * Counts the cached list only and never triggers a refresh, so it is 0 until refreshData has
     * stored a list.
     */
    public int getShelfItemCount() {
        if (shelfDatas == null) {
            return 0;
        }
        return shelfDatas.size();
    }

    /**
     * Builds a ShelfBook from a temp record with no time or speed label, percent -1 and a .txt
     * file name, recording a non-zero novelUpdateTime in surhasList. The record must be an
     * OnlineBookInfo because of the cast below; any other BaseBookInfo throws ClassCastException,
     * which refreshData catches.
     */
    public ShelfBook convertTempItem(BaseBookInfo item) {
        if (item.novelUpdateTime != 0) {
            if (this.surhasList == null) {
                this.surhasList = new HashMap<>();
            }
            this.surhasList.put(item.groupId, TextBuilder.appendLong(new StringBuilder(), item.novelUpdateTime, ""));
        }
        long downloadId = item.downloadId;
        ShelfBook shelfBook = new ShelfBook(item.novelName, TextEncoder.encode(item.novelName) + ".txt", item.latestChapter,
                null, null, item.needNew == 1, item.groupId,
                downloadId, item.readTime, 0,
                downloadId > 0, -1, item.type, item.downloadId);

        shelfBook.remark = item.remark;
        String contentOnline = ((OnlineBookInfo) item).contentOnline;

        shelfBook.readPosition = item.readPosition;
        shelfBook.recentAccessTime = item.accessTime;
        shelfBook.operateTime = item.operateTime;
        shelfBook.readProgress = item.readProgress;
        return shelfBook;
    }

    /**
     * Returns null for a null record. Otherwise it refreshes the record's surhasList entry through
     * surhas and builds a ShelfBook whose time label is set only for content type 1, or for a book
     * typed pirated whose content type is not 3.
     */
    public ShelfBook convertOnlineItem(OnlineBookInfo bookInfo, Map<String, String> lsMap) {
        ShelfBook book = null;
        Context app = AppEnv.getAppContext();
        if (bookInfo != null) {
            String updateTime = null;
            int bookType = bookInfo.contentType;
            float star = bookInfo.score;
            long modifyTime = bookInfo.novelUpdateTime;
            surhas(bookInfo);
            if (1 == bookType) {
                // Current time minus novelUpdateTime * 1000 is the elapsed time in ms when
                // novelUpdateTime holds seconds; for example, an update 3600 s ago gives 3600000.
                updateTime = AdConfig.formatDuration(app, System.currentTimeMillis() - bookInfo.novelUpdateTime * 1000);
            }

            if (TextUtils.isEmpty(updateTime)) {
                String type2;
                // With a preloaded type map the type comes from it; without one each book's type
                // is looked up through AdSettings.getBookType.
                if (lsMap != null) {
                    type2 = lsMap.get(String.valueOf(bookInfo.groupId));
                } else {
                    type2 = AdSettings.getBookType("" + bookInfo.groupId);
                }
                if ("pirated".equals(type2) && 3 != bookType) {
                    updateTime = AdConfig.formatDuration(app, System.currentTimeMillis() - bookInfo.novelUpdateTime * 1000);
                }
            }

            String membersJson = "";
            String orientation = "";
            String chapters = "";
            try {
                // The cloud shelf's status JSON (status, chapter_count, last_chapter_index), kept as lastChapterId.
                String markInfo = bookInfo.lastChapterId;
                if (!TextUtils.isEmpty(markInfo)) {
                    JSONObject jObject = new JSONObject(markInfo);
                    // Missing keys give empty strings through optString; malformed JSON is caught
                    // and leaves all three values empty.
                    orientation = jObject.optString("status");
                    membersJson = jObject.optString("chapter_count");
                    chapters = jObject.optString("last_chapter_index");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            long downloadId = bookInfo.downloadId;
            book = new ShelfBook(bookInfo.novelName, TextEncoder.encode(bookInfo.novelName),
                    bookInfo.latestChapter, updateTime, null,
                    bookInfo.needNew == 1? true : false, bookInfo.groupId, downloadId, bookInfo.readTime, 0,
                    downloadId > 0 ? true : false, -1,
                    bookType, bookInfo.downloadId,
                    bookInfo.novelSrc, bookInfo.extraInfo, bookInfo.url, bookInfo.author,
                    bookType, star, modifyTime, bookInfo.currentChapter2, bookInfo.contentOnline,
                    orientation, membersJson, chapters, bookInfo.readPosition);

            book.recentAccessTime = bookInfo.accessTime;
            book.operateTime = bookInfo.operateTime;
            book.readProgress = bookInfo.readProgress;
            book.onlineId = bookInfo.remark;
            // The new badge comes from the novel_new_books preferences written by setNewBook.
            book.isNew = isNewBook(bookInfo.groupId);
            if (AppEnv.isDebug) {
                Log.d(TAG, "getOnlineDatasFromDb info  " + book);
            }
        }
        return book;
    }

    /**
     * Lazily creates the shared manager; the second null check inside the class lock keeps two
     * threads that both saw null from each creating one.
     */
    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops only the singleton; the static speed, selection and title collections are kept.
     */
    public void resetInstance() { instance = null; }

    /**
     * Writes the stored update time for gid to ShelfBookCache as a key built by
     * AdSettings.buildNovelKey, then removes the entry, so a second call for the same gid does
     * nothing until a time is recorded again.
     */
    public void flushChapterRecord(Context context, long gid) {
        HashMap<Long, String> list = this.surhasList;
        if (list != null && list.size() > 0 && this.surhasList.containsKey(gid)) {
            String record = AdSettings.buildNovelKey("" + gid, this.surhasList.get(gid));
            ShelfBookCache.getInstance().write(record);
            this.surhasList.remove(gid);
        }
    }

    /**
     * Shows the shared VipToast view with content as its text at the novel_dimens_135dp offset,
     * after clearing toasts already showing. Nothing appears when canShowPopup refuses or the view
     * has not been created.
     */
    public final void showPlaceholderMessage(Context context, final String content, final boolean fade) {
        if (!canShowPopup(fade)) {
            return;
        }
        View toastView = VipToast.getInstance().toastView;
        if (toastView != null) {
            TextView toastText = VipToast.getInstance().toastText;
            if (toastText != null) {
                toastText.setText(content);
            }
            ToastBuilder dimension = new ToastBuilder(context, null);
            final int xOffset = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_135dp);
            if (dimension.context != null) {
                Toaster.cancel();
                ToastDismisser.dismissAll();
                Toaster.showAt(dimension.context, toastView, xOffset);
            }
        }
    }

    /**
     * True only while reader_login_guide_time has never been stored in novel_one_time_flags, so it
     * reads -1, and gid is below 23 * 60 * 60 * 1000 = 82800000.
     */
    public boolean shouldShowLoginGuide(long gid) {
        return gid < 23 * 60 * 60 * 1000 && AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                .getLong("reader_login_guide_time", -1) == -1;
    }

    /** Free-time notices show only when asked for and only while the reader is open. */
    public final boolean canShowPopup(boolean flag) {
        if (!flag) {
            return false;
        }
        if (NovelCoreReaderManagerCallbackImpl.isReaderActive) {
            return true;
        }
        return false;
    }

    /**
     * Plain text toast counterpart of showPlaceholderMessage, also skipped for null or empty text.
     */
    public static void showPopupIfAllowed(BookShelfManager manager, Context context, final String text, final boolean fade) {
        if (manager.canShowPopup(fade) && !TextUtils.isEmpty(text)) {
            ToastBuilder.create(context, text).show(false);
        }
    }

    /**
     * Records updateTime for the book's gid and reports whether it changed. Returns false for
     * null, for updateTime 0 and on the first sighting of a gid, and true only when a different
     * value was stored before; for example stored 100 then 100 gives false, then 200 gives true
     * and stores 200. The entry may have been written from novelUpdateTime by loadOfflineItems or
     * convertTempItem, in which case this compares against that value.
     */
    public boolean surhas(BaseBookInfo freeboughtInfo) {
        if (freeboughtInfo == null) {
            return false;
        }
        if (freeboughtInfo.updateTime == 0) {
            return false;
        }

        if (surhasList == null) {
            surhasList = new HashMap<>();
        }
        String oSurhas = surhasList.get(freeboughtInfo.groupId);
        String surhas = TextBuilder.appendLong(new StringBuilder(), freeboughtInfo.updateTime, "");
        if (TextUtils.isEmpty(oSurhas)) {
            surhasList.put(freeboughtInfo.groupId, surhas);
            return false;
        }

        if (oSurhas.equals(surhas)) {
            return false;
        }
        surhasList.put(freeboughtInfo.groupId, surhas);
        return true;
    }

    // 合并书籍列表，gid 重复时保留进度较高的一项，另一项交由后台删除
    public final HashMap<Long, ShelfBook> combineBooks(HashMap<Long, ShelfBook> bookMap, ArrayList<ShelfBook> books) {
        Iterator<ShelfBook> it = books.iterator();
        HashMap<Long, Long> delMap = null;
        while (it.hasNext()) {
            ShelfBook book = it.next();
            long gid = book.gid;
            if (!bookMap.containsKey(gid)) {
                bookMap.put(gid, book);
                continue;
            }
            if (AppEnv.isDebug) {
                Log.d(TAG, "has same gid item need del");
            }
            if (delMap == null) {
                delMap = new HashMap<>();
            }
            // By default the incoming book's downloadId is the one queued for deletion, meaning
            // the map entry stays.
            long delId = book.downloadId;
            int oldPercent = bookMap.get(gid).percent;
            int newPercent = book.percent;
            int compare;
            // A percent of -1 on either side gives compare -2, which keeps the existing entry.
            if (oldPercent != -1 && newPercent != -1) {
                if (oldPercent > newPercent) {
                    compare = 1;
                } else if (oldPercent < newPercent) {
                    compare = -1;
                } else {
                    compare = 0;
                }
            } else {
                compare = -2;
            }
            if (compare == 0) {
                long oldId = bookMap.get(gid).downloadId;
                long newId = book.downloadId;
                int order = 1;
                // On equal percent the existing entry is replaced only when its downloadId is
                // negative and the incoming one is positive; for example old -1 and new 42 swap,
                // queuing -1 for deletion, while old 0 and new 42 keep the old entry.
                if (oldId <= 0 || newId >= 0) {
                    order = oldId < 0 && newId > 0 ? -1 : 0;
                }
                if (order == -1) {
                    delId = bookMap.get(gid).downloadId;
                    bookMap.remove(gid);
                    bookMap.put(gid, book);
                }
            } else if (compare == -1) {
                // The incoming book has the higher percent, so the stored entry is swapped out and
                // its downloadId is queued instead.
                delId = bookMap.get(gid).downloadId;
                bookMap.remove(gid);
                bookMap.put(gid, book);
            }
            // One queued id per gid: a third copy of the same gid overwrites the id queued for the
            // second.
            delMap.put(gid, delId);
        }
        // Deletion is handed to NovelHelper.postTask as a SameGidItemDeleter holding the
        // gid-to-downloadId map; the merged map is returned right after posting.
        if (delMap != null && !delMap.isEmpty() && delMap.keySet().iterator().hasNext()) {
            NovelHelper.postTask(new SameGidItemDeleter(this, delMap), "delSameGidNovelItems", 1);
        }
        return bookMap;
    }

    /**
     * Replaces shelfDatas with a new list that leaves out every gid in gids and pushes it to the
     * delegate; with a missing or empty cache nothing changes and the delegate is not notified.
     */
    public void removeBooks(Set<Long> gids) {
        List<ShelfBook> list = new ArrayList<>();
        List<ShelfBook> datas = shelfDatas;
        if (datas != null && datas.size() != 0) {
            for (ShelfBook book : shelfDatas) {
                if (!gids.contains(book.gid)) {
                    list.add(book);
                }
            }
            shelfDatas = list;
            ShelfDelegate delegate = this.delegate;
            if (delegate != null) {
                delegate.setData(shelfDatas);
                this.delegate.notifyChanged(true);
            }
        }
    }

    /**
     * Both values go into static fields of ExtraParams, so they apply to the whole process and
     * survive resetInstance.
     */
    public void setExtraParams(String first, String second) {
        ExtraParams.first = first;
        ExtraParams.second = second;
    }

    /**
     * Stores costTime under the decimal gid in temp_free_books, the file getFreeTime reads;
     * non-positive gids are ignored.
     */
    public void setFreeTimeStamp(long gid, long costTime) {
        if (gid <= 0) {
            return;
        }
        SharedPreferences sp = ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "temp_free_books");
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(TextBuilder.toText(gid, ""), costTime);
        editor.apply();
    }

    /**
     * Writes every entry through one editor and applies once; unlike setFreeTimeStamp,
     * non-positive keys are written too.
     */
    public void saveFreeTimes(LongSparseArray<Long> freeTimes) {
        if (freeTimes != null && freeTimes.size() > 0) {
            SharedPreferences sp = ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "temp_free_books");
            SharedPreferences.Editor editor = sp.edit();
            for (int i = 0; i < freeTimes.size(); i++) {
                long key = freeTimes.keyAt(i);
                Long value = freeTimes.get(key);
                editor.putLong(String.valueOf(key), value);
            }
            editor.apply();
        }
    }

    /**
     * Updates the preference and readCache together, so isSetTop and getNonTopCount see the new
     * flag at once, before apply finishes writing.
     */
    public void setTop(long gid, boolean top) {
        if (gid <= 0) {
            return;
        }
        SharedPreferences sp = ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "recommend_state");
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("" + gid, top);
        if (readCache == null) readCache = new ConcurrentHashMap<>();
        readCache.put(TextBuilder.toText(gid, ""), top);
        editor.apply();
    }

    /**
     * Reads the cache first, then the recommend_state preference with false as default, caching
     * the answer even when false; non-positive gids are never pinned.
     */
    public boolean isSetTop(long gid) {
        if (gid <= 0) {
            return false;
        }
        if (readCache == null) {
            readCache = new ConcurrentHashMap<>();
        }
        Boolean topFlag = readCache.get("" + gid);
        if (topFlag != null) {
            return topFlag;
        }
        SharedPreferences sp = ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "recommend_state");
        boolean top = sp.getBoolean("" + gid, false);
        readCache.put(TextBuilder.toText(gid, ""), top);
        return top;
    }

    /** Marks a book just put on the shelf as new (its shelf item shows the new badge), or clears it. */
    public void setNewBook(long gid, boolean isNew) {
        if (gid <= 0) {
            return;
        }
        // Clearing removes the key rather than storing false; isNewBook reads a missing key as
        // false.
        SharedPreferences.Editor editor = ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "novel_new_books").edit();
        if (isNew) {
            editor.putBoolean("" + gid, true);
        } else {
            editor.remove("" + gid);
        }
        editor.apply();
    }

    public boolean isNewBook(long gid) {
        if (gid <= 0) {
            return false;
        }
        return ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "novel_new_books").getBoolean("" + gid, false);
    }

    public static void showPlaceholder(BookShelfManager manager, Context context, String text, boolean fade) {
        manager.showPlaceholderMessage(context, text, fade);
    }

    public static void showTempFreeMessage(BookShelfManager manager, Context context,
                                           long freeTime, boolean clickFreeTime) {
        manager.showTempFreeToast(context, freeTime, clickFreeTime);
    }

    /**
     * Returns -1 for non-positive gids and 0 when nothing was stored, so callers can tell an
     * invalid id from a book with no free time.
     */
    public long getFreeTime(long gid) {
        if (gid <= 0) {
            return -1;
        }
        SharedPreferences sp = ResourceHelper.getSharedPreferences(AppEnv.getAppContext(), "temp_free_books");
        return sp.getLong(TextBuilder.toText(gid, ""), 0L);
    }

    /**
     * Parses id with NovelUtility.parseLongOrDefault and returns the matching online book's name,
     * or null when no record is found.
     */
    public String getTitleById(String id) {
        long bookId = NovelUtility.parseLongOrDefault(id);
        OnlineBookInfo item = NovelBookManager.getInstance().getBookInfo(bookId);
        return item != null? item.novelName: null;
    }

    /**
     * Overwrites the single callbackInfo slot, so only the latest time and label are kept.
     */
    public static void setPendingRequest(BookShelfManager manager, long curTime, String tempText) {
        if (manager.callbackInfo == null) {
            manager.callbackInfo = new TimeLabel();
        }
        TimeLabel info = manager.callbackInfo;
        info.timestamp = curTime;
        info.label = tempText;
    }

    /**
     * Builds the text from the novel_temp_free_prefix string and adFreeTime through
     * NovelUtility.formatFreeRemainTime, and shows it only when canShowPopup allows and the text
     * is non-empty.
     */
    public final void showTempFreeToast(Context context, final long adFreeTime, final boolean fade) {
        if (!canShowPopup(fade)) {
            return;
        }

        String text = NovelUtility.formatFreeRemainTime(AppEnv.getAppContext().getResources().getString(R.string.novel_temp_free_prefix), adFreeTime);

        if (!TextUtils.isEmpty(text)) {
            ToastBuilder.create(context, text).show(false);
        }
    }
}
