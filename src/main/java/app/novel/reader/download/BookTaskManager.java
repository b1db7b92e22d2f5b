/*
 * Maps between reader BookInfo objects and the shelf records (OnlineBookInfo) held by
 * NovelBookManager, and writes new entries through BookShelfManager. Books whose type is not 4 are
 * keyed by their parsed id negated, and type 4 books by -1. findTask takes the first record for a
 * decoded id that converts: records with downloadStatus 1 are rebuilt from stored fields, and any
 * other status from the local file at bookPath. isTaskReady counts status 0 or 1 as ready, and the
 * converters turn that into state 1, or 2 otherwise.
 */
package app.novel.reader.download;

import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;

import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import app.model.BaseBookInfo;
import app.novel.detail.BookShelfManager;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelUtility;
import app.provider.download.TextEncoder;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.toast.ToastBuilder;
import app.novel.core.reader.shelf.data.util.codec.BookIdCodec;
import ad.data.bean.OnlineBookInfo;
import ad.data.bean.RemoteBookInfo;

public class BookTaskManager {

    public static BookTaskManager instance;

    public BookTaskManager() {
    }

    /**
     * The second null check inside the class lock keeps two threads that both saw null from each
     * building an instance.
     */
    public static BookTaskManager getInstance() {
        if (instance == null) {
            synchronized (BookTaskManager.class) {
                if (instance == null) {
                    instance = new BookTaskManager();
                }
            }
        }

        return instance;
    }

    public void saveTask(BookInfo target) {
        if (target == null) {
            return;
        }

        // Shelf ids are negated: bookId "123" gives -123, while type 4 always gets -1.
        long bookId = (target.type == 4)
                ? -1L
                : -NovelUtility.parseLongOrDefault(target.bookId);
        // Only books whose type is not 4 are written to the shelf; for type 4 the call does
        // nothing.
        if (target.type != 4) {
            OnlineBookInfo baseInfo = new OnlineBookInfo();
            baseInfo.groupId = bookId;
            baseInfo.novelName = target.bookName;
            // The record starts with a total size of -1 and status 2.
            baseInfo.totalSize = -1L;
            baseInfo.downloadStatus = 2;
            baseInfo.extraInfo = target.extraInfo;
            baseInfo.contentType = 1;
            // Author and cover URL exist only on NovelBookInfo, so other BookInfo kinds leave them
            // unset.
            if (target instanceof NovelBookInfo) {
                NovelBookInfo nb = (NovelBookInfo)target;
                baseInfo.author = nb.author;
                baseInfo.url = nb.mCoverImageUrl;
            }

            BookShelfManager.getInstance(AppEnv.getAppContext())
                    .addBookToShelf(baseInfo, true);
        }
    }

    /**
     * Returns the first non-null record listed for the decoded id, or null when the list is empty
     * or holds only nulls.
     */
    public OnlineBookInfo findRecord(String bookId) {
        long bid = BookIdCodec.decode(bookId);
        ArrayList<OnlineBookInfo> records =
                NovelBookManager.getInstance().listByBookId(bid);

        OnlineBookInfo record = null;
        if (records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                record = records.get(i);
                if (null != record) {
                    break;
                }
            }
        }

        return record;
    }

    /**
     * Writes a record for target, reusing the stored one when present: only its groupId is reset,
     * so its other fields stay as saved. Otherwise a new record with status 2 is filled from
     * target's extra JSON.
     */
    public void upsertTask(BookInfo target) {
        OnlineBookInfo ret;
        long bid;
        if (target.type != 4) {
            bid = -NovelUtility.parseLongOrDefault(target.bookId);
        } else {
            bid = -1L;
        }

        // The lookup uses the absolute id while the record is stored under the negated one: "123"
        // gives bid -123, looks up 123 and stores groupId -123; a type 4 book looks up 1.
        OnlineBookInfo old = NovelBookManager.getInstance()
                .getBookById(Math.abs(bid));
        if (old != null) {
            old.groupId = bid;
            ret = old;
        } else {
            NovelBookInfo nb = new NovelBookInfo(target.bookId,
                    target.bookName, 1,
                    null, target.currentCid);
            // Parses target.json into nb so its last chapter, directory, cover, download info and
            // author can be copied below.
            nb.fromExtraJson(target.json);

            ret = new OnlineBookInfo();
            ret.groupId = bid;
            ret.novelName = target.bookName;
            ret.latestChapter = nb.mLastChapter;
            ret.novelSrc = nb.mDirectoryUrl;
            ret.url = nb.mCoverImageUrl;
            ret.downloadInfo = nb.mDownloadInfo;
            ret.author = nb.author;
            ret.downloadStatus = 2;
        }

        NovelBookManager.getInstance().upsertBook(ret);
    }

    /**
     * Whether the book is on the shelf, under the negated id upsertTask stores; false for null or
     * an empty id.
     */
    public boolean isInShelf(BookInfo bi) {
        if (bi == null || TextUtils.isEmpty(bi.bookId)) {
            return false;
        }

        long bookId = -NovelUtility.parseLongOrDefault(bi.bookId);
        return NovelBookManager.getInstance().getBookById(bookId) != null;
    }

    public BookInfo findTask(String bookId) {
        long bid = BookIdCodec.decode(bookId);
        ArrayList<OnlineBookInfo> records =
                NovelBookManager.getInstance().listByBookId(bid);

        BookInfo ret = null;
        // A record that is null or fails to convert is skipped and the walk goes on.
        if (records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                OnlineBookInfo record = records.get(i);
                if (null == record) {
                    continue;
                }
                try {
                    // Status 1 records are built from stored fields without touching disk; any
                    // other status needs the book file to be readable.
                    if (record.downloadStatus == 1) {
                        ret = convertRecordInfo(record);
                    } else {
                        ret = createFromLocalFile(record);
                    }
                } catch (Exception e) {
                    // a failed record is skipped
                    ret = null;
                }
                // The first record that converts ends the walk; if none does, null is returned.
                if (null != ret) {
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * A missing record is not ready; an existing one is ready only with downloadStatus 1 or 0.
     */
    public boolean isTaskReady(long bookId) {
        BaseBookInfo record = NovelBookManager.getInstance().getBookById(bookId);

        if (record == null) {
            return false;
        }

        int type = record.downloadStatus;
        return type == 1
            || type == 0;
    }

    /**
     * Builds a NovelBookInfo from a remote record, with the name passed through TextEncoder.encode
     * and state 1 when the local record is ready, else 2. imagePath is passed only when currentCid
     * is empty.
     */
    public BookInfo convertRemoteInfo(RemoteBookInfo bi) {
        String bid = String.valueOf(bi.bookId);
        String bName = TextEncoder.encode(bi.bookName);
        int state = getInstance().isTaskReady(bi.bookId) ? 1 : 2;
        String chapter = bi.currentCid;
        String author = bi.author;
        String directory = bi.source;
        String coverUrl = bi.coverUrl;
        String lastChapter = bi.latestChapter;
        long updateTime = bi.updateTime;

        NovelBookInfo ret = new NovelBookInfo(bid, bName, state, chapter,
                TextUtils.isEmpty(bi.currentCid) ? bi.imagePath : null,
                directory, null, null, author, coverUrl, lastChapter,
                updateTime);

        ret.mDownloadInfo = bi.downloadInfo;
        ret.extraInfo = bi.extraInfo;
        // The extra JSON is produced after mDownloadInfo and extraInfo are set, so any of them it
        // reads are current.
        ret.json = ret.toExtraJson();
        ret.currentChapter = bi.getCurrentChapter();
        return ret;
    }

    /**
     * Returns bi unchanged when no ReaderBridge is registered, otherwise whatever the bridge
     * resolves it to.
     */
    public BookInfo applyFilter(BookInfo bi) {
        ReaderBridge filter = BookInfoHelper.getReaderBridge();
        return filter != null ? filter.resolveItem(bi) : bi;
    }

    /**
     * Builds a NovelBookInfo from stored record fields only. The record's url serves as both image
     * path and cover URL, and response time and read progress are set after the JSON is produced,
     * so toExtraJson does not see them.
     */
    public BookInfo convertRecordInfo(OnlineBookInfo bi) {
        String bid = String.valueOf(bi.groupId);
        String bName = TextEncoder.encode(bi.novelName);
        int state = isTaskReady(bi.groupId) ? 1 : 2;
        String chapter = bi.currentCid;
        String directory = bi.novelSrc;
        String author = bi.author;
        String coverUrl = bi.url;
        String lastChapter = bi.latestChapter;
        long updateTime = bi.updateTime;
        String imgPath = bi.url;

        NovelBookInfo ret = new NovelBookInfo(bid, bName, state, chapter,
                imgPath, directory, null, null, author, coverUrl,
                lastChapter, updateTime);

        ret.mDownloadInfo = bi.downloadInfo;
        ret.extraInfo = bi.extraInfo;
        ret.json = ret.toExtraJson();
        ret.mLastUpdateTime = bi.responseTime;
        ret.readProgress = bi.readProgress;
        return ret;
    }

    /**
     * Returns a NovelBookInfo for a downloaded file, or null with a toast when external storage is
     * not mounted or bookPath is not a readable regular file. The storage check comes first, so
     * only one message is shown per call.
     */
    public final BookInfo createFromLocalFile(OnlineBookInfo bi) {
        BookInfo ret = null;
        Context context = AppEnv.getAppContext();
        // A null bookPath makes the File constructor throw NullPointerException, which findTask
        // catches and skips.
        File file = new File(bi.bookPath);
        ToastBuilder toast = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            toast = ToastBuilder.make(context.getApplicationContext(),
                    R.string.novel_common_no_sdcard).setDuration(2);
        } else if (!file.exists() || !file.isFile() || !file.canRead()) {
            toast = ToastBuilder.make(context.getApplicationContext(),
                    R.string.novel_init_fail).setDuration(2);
        } else {
            String bookId = String.valueOf(bi.groupId);
            String bookName = TextEncoder.encode(bi.novelName);
            int status = bi.downloadStatus;
            String chapter = bi.currentCid;
            // The directory is the file's path read back through a file Uri, and status and
            // download progress are copied from the record.
            String directory = Uri.fromFile(file).getPath();
            long downloadProgress = bi.downloadedSize;
            long downloadTotal = bi.totalSize;
            String coverUrl = bi.url;
            String dlInfo = bi.downloadInfo;

            NovelBookInfo novelInfo = new NovelBookInfo(bookId,
                    bookName, status, chapter, coverUrl, directory,
                    downloadProgress, downloadTotal);
            novelInfo.mDownloadInfo = dlInfo;
            novelInfo.extraInfo = bi.extraInfo;
            novelInfo.json = novelInfo.toExtraJson();

            ret = novelInfo;
        }

        if (toast != null) {
            toast.show(false);
        }

        return ret;
    }
}
