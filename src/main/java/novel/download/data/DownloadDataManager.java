/*
 * Keeps shared static state for the chapter download screen and static helpers over it. The
 * chapter list, chapter map, per-book chapter lists, selected chapters, current book id and a
 * per-book cache of CachedResponse entries are all static fields, so every caller shares them; the
 * class is abstract and all its members are static. The helpers check whether chapter files exist
 * on disk, trying the offline hashed layout first and then the chapter cache path. They also read
 * paid and auto-buy flags from the status cache, with an expiry check unless cacheEnabled is set,
 * and choose the download button label from the selected chapters' size values and the purchase
 * info.
 */
package novel.download.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import app.browser.bridge.AppEnv;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import app.reader.manager.ReaderManager;
import app.reader.state.Marker;
import app.shelf.model.CachedResponse;
import app.util.text.builder.TextBuilder;
import app.toast.ToastBuilder;
import ad.data.bean.DownloadBuyInfo;
import novel.lib.core.feature.page.download.model.DownloadChapter;

public abstract class DownloadDataManager {
    public static String logTag = "NovelDownloadDataManager";

    /**
     * When true, getBookStatus returns cached entries without the expiry check and never removes
     * them.
     */
    public static boolean cacheEnabled = false;

    public static DownloadCallback downloadCallback;

    public static volatile CountDownLatch loadLatch;

    // 章节
    public static volatile ArrayList<DownloadChapter> chapterList = new ArrayList<>();

    public static Map<String, DownloadChapter> chapterMap = new ConcurrentHashMap<>();

    public static volatile HashMap<String, ArrayList<DownloadChapter>> chaptersByBook = new HashMap<>();

    public static volatile ArrayList<DownloadChapter> selectedChapters = new ArrayList<>();

    public static volatile String currentBookId = "";

    /**
     * A plain HashMap keyed by book id; a read through getBookStatus can remove an expired entry
     * as a side effect.
     */
    public static HashMap<String, CachedResponse> bookStatusMap = new HashMap<>();

    /**
     * Read by isChecked, where an id that is absent from the map counts as unchecked.
     */
    public static HashMap<String, Boolean> checkedMap = new HashMap<>(0);

    public static Runnable pendingTask = null;

    public static volatile int loadingCount = 0;

    public static int maxCount = 10;

    public static DownloadManagerToken lock = new DownloadManagerToken();

    /**
     * 获取保存的章节信息
     *
     * @return Chapter
     */
    public static ArrayList<DownloadChapter> getChapterList() {
        // The returned list is the shared static instance, so a caller that changes it changes the
        // manager's state.
        if (chapterList != null) {
            return chapterList;
        }
        return null;
    }

    /**
     * 设置章节信息列表
     */
    public static void setChapterList(ArrayList<DownloadChapter> chapters) {
        // A null argument is ignored and the previous list is kept.
        if (chapters != null) {
            chapterList = chapters;
        }
    }

    /**
     * 设置章节信息
     */
    public static void addChapter(DownloadChapter chapter) {
        // A chapter is appended only while currentBookId is empty; once a book is set, additions
        // are dropped without notice.
        if (chapter != null && !hasCurrentBook()) {
            chapterList.add(chapter);
        }
    }


    public static boolean hasCurrentBook() {
        return !TextUtils.isEmpty(currentBookId);
    }

    /**
     * A chapter is downloadable unless its size value is between 5 and 9 inclusive; null is never
     * downloadable.
     */
    public static boolean isDownloadable(DownloadChapter chapter) {
        if (chapter == null) {
            return false;
        }
        return !(chapter.size == 5 ||
                chapter.size == 6 ||
                chapter.size == 7 ||
                chapter.size == 8 ||
                chapter.size == 9);

    }

    /**
     * A book is available if NovelUtility reports a cached book directory for the id parsed as a
     * long, or else if the book's chapter cache path exists on disk.
     */
    public static boolean isBookAvailable(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        if (NovelUtility.hasCachedBookDir(NovelUtility.parseLongOrDefault(bookId))) {
            return true;
        }
        String chapterDir = NovelUtility.getChapterCachePath(bookId);
        return fileExists(chapterDir);
    }


    /**
     * 根据bookId和chapterId进行判断，对应章节是否存在
     */
    public static boolean isChapterFileExists(String bookId, String chapterId) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return false;
        }

        String filePath = getChapterPath(bookId, chapterId);
        return fileExists(filePath);
    }

    /**
     * 根据bookId和chapterId判断对应章节是否已经下载完成，已下载时弹出提示
     */
    public static void openReaderIfDownloaded(Context context, String bookId, String chapterId) {
        String chapterName;
        // Without a chapter id, the name comes from the reader's current book title: a title that
        // splits on '|' into exactly two parts uses the second part, so 'Book|Ch 3' gives 'Ch 3',
        // and any other count keeps the whole title.
        if (TextUtils.isEmpty(chapterId)) {
            chapterName = ReaderManager.getInstance(context).getBookTitle();
            String[] parts = chapterName.split("\\|");
            if (parts.length == 2) {
                chapterName = parts[1];
            }
        } else {
            chapterName = chapterId;
        }
        // The resolved name is used as the chapter id in the file path; if that file exists, a
        // toast is shown and nothing else happens.
        if (isChapterFileExists(bookId, chapterName)) {
            ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_download_chapter_open_reader_toast).show(false);
        }
    }


    /**
     * If either id is empty this returns an empty string, which fileExists treats as absent;
     * otherwise the path is the book's chapter cache directory, then File.separator, then the
     * chapter id.
     */
    public static String getChapterPath(String bookId, String chapterId) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return "";
        }

        StringBuilder files = TextBuilder.create(NovelUtility.getChapterCachePath(bookId));
        return TextBuilder.concat(files, File.separator, chapterId);
    }

    /**
     * Joins the names of chapters whose size is 3 with '|' and then drops the trailing separator:
     * names a and b give 'a|b', and no match gives an empty string. A null list throws, because it
     * is iterated directly.
     */
    public static String collectChapterIds(ArrayList<DownloadChapter> chapters) {
        String ids = "";
        for (DownloadChapter chapter : chapters) {
            if (chapter.size == 3) {
                ids = TextBuilder.concat(TextBuilder.create(ids), chapter.name, "|");
            }
        }
        // 去掉末尾一个字符
        return !TextUtils.isEmpty(ids) ? ids.substring(0, ids.length() - 1) : ids;
    }

    /**
     * The body is empty, so a call has no effect.
     */
    public static void notifyEvent(final String eventName, final Marker hashMap) {
    }

    /**
     * Any exception while creating or checking the File is reported as absent rather than thrown.
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File cacheDir = new File(filePath);
            if (!cacheDir.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns null for an empty id, an empty map or a missing entry. Unless cacheEnabled is set,
     * an expired entry is removed and null is returned, so later lookups also miss.
     */
    public static CachedResponse getBookStatus(String bookId) {
        if (TextUtils.isEmpty(bookId) || bookStatusMap == null || bookStatusMap.size() <= 0) {
            return null;
        }

        CachedResponse payStatus = bookStatusMap.get(bookId);

        if (payStatus == null) {
            return null;
        }

        if (cacheEnabled) {
            return payStatus;
        }

        if (payStatus.isExpired()) {
            bookStatusMap.remove(bookId);
            return null;
        }

        return payStatus;
    }

    /**
     * Paid means a live entry whose status equals 1; an expired entry counts as unpaid and is
     * evicted by getBookStatus.
     */
    public static boolean isBookPaid(String bookId) {
        if (TextUtils.isEmpty(bookId) || bookStatusMap == null) {
            return false;
        }
        CachedResponse payStatus = getBookStatus(bookId);
        if (payStatus == null) {
            return false;
        }
        return payStatus.status == 1;
    }

    /**
     * Unlike isBookPaid, this reads the map directly, so an expired entry whose count is 1 still
     * reports auto-buy.
     */
    public static boolean isAutoBuyEnabled(String bookId) {
        if (bookStatusMap == null || TextUtils.isEmpty(bookId)) {
            return false;
        }
        CachedResponse payStatus = bookStatusMap.get(bookId);
        return payStatus != null && payStatus.count == 1;
    }

    public static void removeBookStatus(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (bookStatusMap != null) {
            bookStatusMap.remove(bookId);
        }
    }

    /**
     * Compares ignoring case, and both ids must be non-empty.
     */
    public static boolean isCurrentBook(String bookId) {
        return !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(currentBookId) && bookId
                .equalsIgnoreCase(currentBookId);
    }


    /**
     * The body is empty, so a call has no effect.
     */
    public static void onStateChanged(boolean success, String bookId) {
    }

    public static boolean isChecked(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (checkedMap != null && checkedMap.containsKey(id)) {
                return checkedMap.get(id);
            }
        }
        return false;
    }

    /**
     * Labels are picked in this order: no selection, free download, loading while downloadBuyInfo
     * is null, pay with beans, charge then pay, and empty text. The pay labels use the whole
     * variant when getBookStatus reports status 1.
     */
    public static String getDownloadButtonText(Context context, ArrayList<DownloadChapter> selectedChapters,
                                               String bookId, DownloadBuyInfo downloadBuyInfo) {
        String buttonText;
        if (selectedChapters == null || selectedChapters.size() < 1) {
            buttonText = context.getResources().getString(R.string.novel_download_list_vip_btn_no_chapters);
        } else {
            final CachedResponse payStatus = bookStatusMap.get(bookId);
            boolean isAutoBuyOn = payStatus != null && payStatus.count == 1;

            // The selection stays free only if each chapter is skipped or passes. Size 4 is
            // skipped, and size 3 is skipped when needPayChargeBeans is 0. Any remaining chapter
            // with size above 2, or size 2 without auto-buy, makes it paid. Example: sizes [4, 2]
            // with auto-buy count 1 stay free, while sizes [1, 3] with 5 beans needed do not.
            boolean canFree = true;
            for (DownloadChapter chapter : selectedChapters) {
                if (chapter.size == 4) {
                    continue;
                } else if (chapter.size == 3 && downloadBuyInfo != null
                        && (downloadBuyInfo.chapterDetail != null && downloadBuyInfo.chapterDetail.needPayChargeBeans == 0)) {
                    continue;
                }
                if (chapter.size > 2 || (chapter.size == 2 && !isAutoBuyOn)) {
                    canFree = false;
                    break;
                }
            }
            if (canFree) { //免费下载
                buttonText = context.getResources().getString(R.string.novel_download_list_vip_btn_free_download);
            } else {
                final CachedResponse bookStatus = getBookStatus(bookId);
                final boolean payed = (bookStatus != null && bookStatus.status == 1);
                if (downloadBuyInfo == null) {
                    buttonText = context.getResources().getString(R.string.novel_download_list_vip_btn_loading);
                } else if (((downloadBuyInfo.chapterDetail != null &&
                        downloadBuyInfo.chapterDetail.needPayChargeBeans > 0) &&
                        downloadBuyInfo.chargeBeans > downloadBuyInfo.chapterDetail.needPayChargeBeans)) { //书券可以买

                    // The comparison is strict: with 5 beans needed and exactly 5 held, the
                    // charge-and-pay label is chosen instead.
                    buttonText = context.getResources().getString(payed ? R.string.novel_download_list_vip_btn_pay_download_whole : R
                            .string.novel_download_list_vip_btn_pay_download);
                } else if (downloadBuyInfo.chapterDetail != null && downloadBuyInfo.chapterDetail.needPayChargeBeans > 0) { //充值并且买
                    buttonText = context.getResources().getString(payed ? R.string.novel_download_list_vip_btn_charge_pay_download_whole
                            : R.string.novel_download_list_vip_btn_charge_pay_download);
                } else {
                    // Reached when the selection is not free but chapterDetail is missing or needs
                    // 0 beans.
                    buttonText = "";
                }
            }
        }
        return buttonText;
    }


    /**
     * The offline layout is checked first: the book's offline data dir, then a hash bucket
     * directory derived from the chapter id, then the id plus .txt. A non-numeric book id makes
     * Long.parseLong throw, which is logged and falls through to the chapter cache path check,
     * just as a missing offline file does.
     */
    public static boolean isChapterDownloaded(String bookId, String chapterId) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return false;
        }
        try {
            final String bookDir = OfflineFileUtils.getOfflineDataDir(Long.parseLong(bookId));
            String hashDirName = OfflineFileUtils.hashBucket(chapterId);
            String chapterPath = bookDir + File.separator + hashDirName + File.separator + chapterId + ".txt";
            if (fileExists(chapterPath)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "");
        }
        String path = getChapterPath(bookId, chapterId);
        return fileExists(path);
    }
}
