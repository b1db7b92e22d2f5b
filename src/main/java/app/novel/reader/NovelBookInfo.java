/*
 * Book record that adds novel-specific metadata to BookInfo: local file, download id and time,
 * author, chapter, directory and cover URLs, last chapter, and download and card info.
 * Constructors map the raw book type onto the base type field and run parseIdentifier on the file
 * path to fill chapter position fields. toExtraJson and fromExtraJson move the extra fields to and
 * from one JSON string using fixed keys, so both methods must keep the same key names. The copy
 * constructor carries these fields over from another NovelBookInfo.
 */
package app.novel.reader;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.reader.manager.BookInfo;

public class NovelBookInfo extends BookInfo implements Serializable {

    /**
     * Gates debug logging and stack traces for JSON and number-parsing failures.
     */
    public static final boolean DEBUG = AppEnv.isDebug;

    public String mFilePath;
    /**
     * Defaults to 0. toExtraJson writes it, and mDownloadId, only when the value is >= 0.
     */
    public long mDownloadTime;
    public long mDownloadId;

    public int mBookType;
    public String mAuthor;
    public String mChapterUrl;
    public String mDirectoryUrl;
    public String mChapterCacheId;
    public String mCoverImageUrl;
    public String mLastChapter;
    public long mLastUpdateTime;
    public String mDownloadInfo;
    public String mCardInfo;
    /** Whether the opening page reports the last chapter as read. */
    public boolean lastChapterRead;
    /** The statistics tag (slog) the book was opened with. */
    public String slog;

    /**
     * Raw type mapping: 3 gives 3, 0 gives 0, 4 and 5 keep the default 4, and any other value
     * gives 1. For example, 2 or 7 becomes 1. The raw value is also kept in mBookType.
     */
    public NovelBookInfo(String gid, String name, int bookNovelType, String filePath, String downloadInfo) {
        super(gid, name, -1, -1, null, 0.0f, null, null);
        // map the raw book type onto the base category
        int type = 4;

        if(bookNovelType == 3) {
            type = 3;
        } else if(bookNovelType == 0) {
            type = 0;
        } else if(bookNovelType != 4 && bookNovelType != 5) {
            type = 1;
        }

        // Sets only chapterIndex and chapterOffset (or source fields) and never touches type, so
        // running it before the type assignment changes nothing.
        this.parseIdentifier(filePath);

        this.type = type;
        this.mDownloadInfo = downloadInfo;
        mBookType = bookNovelType;
    }

    /**
     * Passes bookPath to a different base constructor and parses filePath separately. Its mapping
     * starts at 1 instead of 4 but gives the same results: 3 gives 3, 0 gives 0, 4 or 5 gives 4,
     * and anything else gives 1.
     */
    public NovelBookInfo(String gid, String name,int bookType, String bookPath, String filePath,
                         String downloadInfo, String dir, String cid, String chapterUrl, String author, String coverUrl, String lastChapter, long lastUpdateTime) {
        super(gid, name, -1, bookPath, -1, null, 0.0f, null, null);
        int type = 1;
        if(bookType == 3) {
            type = 3;
        }
        else if(bookType == 0) {
            type = 0;
        }
        else if(bookType == 4 || bookType == 5) {
            type = 4;
        }
        this.parseIdentifier(filePath);
        this.type = type;
        this.mDownloadInfo = downloadInfo;
        mBookType = bookType;
        mDirectoryUrl = dir;
        mChapterCacheId = cid;
        mChapterUrl = chapterUrl;
        mAuthor = author;
        mCoverImageUrl = coverUrl;
        mLastChapter = lastChapter;
        mLastUpdateTime = lastUpdateTime;
    }

    /**
     * Builds through the five-argument constructor, then records where the file was stored locally
     * and the download time and id.
     */
    public NovelBookInfo(String gid, String name, int type, String filePath, String downloadInfo,
                         String localFilePath, long downloadTime, long downloadId) {
        this(gid, name, type, filePath, downloadInfo);
        this.mFilePath = localFilePath;
        this.mDownloadTime = downloadTime;
        this.mDownloadId = downloadId;
    }

    public NovelBookInfo(String gid, String name, int type, String filePath, String downloadInfo,
                         String dir, String cid, String chapterUrl, String author, String coverUrl, String lastChapter, long lastUpdateTime) {
        // The five-argument constructor has already set type and parsed filePath, so only the
        // catalog and display fields remain to be filled.
        this(gid, name, type, filePath, downloadInfo);
        mDirectoryUrl = dir;
        mChapterCacheId = cid;
        mChapterUrl = chapterUrl;
        mAuthor = author;
        mCoverImageUrl = coverUrl;
        mLastChapter = lastChapter;
        mLastUpdateTime = lastUpdateTime;
    }

    public NovelBookInfo(BookInfo info) {
        super(info);
        // instanceof is false for null, so a plain BookInfo copies only base fields and leaves the
        // novel fields at their defaults.
        if(info instanceof NovelBookInfo && (info != null)) {
            mFilePath = ((NovelBookInfo)info).mFilePath;
            mDownloadTime = ((NovelBookInfo)info).mDownloadTime;
            mDownloadId = ((NovelBookInfo)info).mDownloadId;
            mBookType = ((NovelBookInfo)info).mBookType;
            mAuthor = ((NovelBookInfo)info).mAuthor;
            mChapterUrl = ((NovelBookInfo)info).mChapterUrl;
            mDirectoryUrl = ((NovelBookInfo)info).mDirectoryUrl;
            mChapterCacheId = ((NovelBookInfo)info).mChapterCacheId;
            mCoverImageUrl = ((NovelBookInfo)info).mCoverImageUrl;
            mLastChapter = ((NovelBookInfo)info).mLastChapter;
            mLastUpdateTime = ((NovelBookInfo)info).mLastUpdateTime;
            mDownloadInfo = ((NovelBookInfo)info).mDownloadInfo;
            mCardInfo = ((NovelBookInfo)info).mCardInfo;
        }
    }

    /**
     * Overwrites only the fields whose keys are present, so absent keys keep their current values.
     * A null or empty string changes nothing.
     */
    public void fromExtraJson(String info) {
        if(TextUtils.isEmpty(info)) {
            return;
        }
        JSONObject root;
        try {
            // getInt, getString and getLong throw JSONException on a value of the wrong type. Keys
            // read before the bad one keep their new values and later ones are skipped. For
            // example, a non-numeric "download_id" leaves author and cover set but download_time,
            // file_path and the rest untouched.
            root = new JSONObject(info);
            if(root.has("book_type")) {
                mBookType = root.getInt("book_type");
                // This mapping differs from the constructors': 0 gives 0, 1 or 2 gives 1, 3 gives
                // 3, 4 or 5 gives 4, and any other value, e.g. 7, gives 2.
                int type = 2;
                if(mBookType == 0) {
                    type = 0;
                }
                else if(mBookType == 1 || mBookType == 2) {
                    type = 1;
                }
                else if(mBookType == 3) {
                    type = 3;
                }
                else if(mBookType == 4 || mBookType == 5) {
                    type = 4;
                }
                this.type = type;
            }
            if(root.has("author")) {
                mAuthor = root.getString("author");
            }
            if(root.has("chapter_cache_id")) {
                mChapterCacheId = root.getString("chapter_cache_id");
            }
            if(root.has("chapter_url")) {
                mChapterUrl = root.getString("chapter_url");
            }
            if(root.has("cover_image_url")) {
                mCoverImageUrl = root.getString("cover_image_url");
            }
            if(root.has("directory_id")) {
                // Read from the key "directory_id", the same key toExtraJson writes for
                // mDirectoryUrl.
                mDirectoryUrl = root.getString("directory_id");
            }
            if(root.has("download_id")) {
                mDownloadId = root.getLong("download_id");
            }
            if(root.has("download_time")) {
                mDownloadTime = root.getLong("download_time");
            }
            if(root.has("file_path")) {
                mFilePath = root.getString("file_path");
            }
            if(root.has("last_chapter")) {
                mLastChapter = root.getString("last_chapter");
            }
            if(root.has("last_update_time")) {
                mLastUpdateTime = root.getLong("last_update_time");
            }
            if(root.has("download_info")) {
                mDownloadInfo = root.getString("download_info");
            }
            if(root.has("card_info")) {
                mCardInfo = root.getString("card_info");
            }
        } catch (JSONException e) {
            if(DEBUG) {
                Log.d("NovelBookInfo", "decode json string failed!", e);
            }
        }
    }

    /**
     * A null or empty path returns at once and leaves the identifier fields unchanged.
     */
    public void parseIdentifier(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        // startsWith("") is true for every string, so each non-empty path is handled here and the
        // method returns.
        if(filePath.startsWith("")){
            if(!(TextUtils.isEmpty(filePath)) && filePath.startsWith("") ){
                // Drops the first four characters and expects "<number>_<text>". For example,
                // "abcd5_x9" gives temp "5_x9", order key 5 and chapterOffset "x9".
                String temp = filePath.substring(4);
                String[] info = temp.split("_");
                if(info != null && info.length == 2){
                    int orderkey = -1;
                    String clientIndex = null;
                    try {
                        // If the number fails to parse, orderkey stays -1 and clientIndex stays
                        // null, so the guard below leaves the fields unchanged.
                        orderkey = Integer.valueOf(info[0]);
                        clientIndex = info[1];
                    } catch (NumberFormatException e) {
                        if(DEBUG ){
                            e.printStackTrace();
                        }
                    }
                    // A negative order key or an empty second part also leaves chapterIndex and
                    // chapterOffset unchanged.
                    if(orderkey >= 0 && !TextUtils.isEmpty(clientIndex)) {
                        this.chapterIndex = orderkey;
                        this.chapterOffset = clientIndex;
                    }
                }
            }
            return;
        }
        // three numeric parts joined by '_'
        String[] info = filePath.split("_");
        if(info != null && info.length == 3 ){
            boolean isLegal = true;
            try {
                Integer.parseInt(info[0]);
                Integer.parseInt(info[1]);
                Integer.parseInt(info[2]);
            } catch (NumberFormatException e) {
                isLegal = false;
                if(DEBUG ){
                    e.printStackTrace();
                }
            }
            if(isLegal){
                this.sourceType = 1;
                this.sourceId = filePath;
                return;
            }
        }

        // four parts joined by ':', the third one is the id
        String[] infos = filePath.split(":");
        if(infos != null && infos.length == 4 ){
            boolean isLegal = true;
            try {
                NovelUtility.parseLongOrDefault(infos[2]);
            } catch (NumberFormatException e) {
                isLegal = false;
                if(DEBUG ){
                    e.printStackTrace();
                }
            }
            if(isLegal){
                this.sourceType = 0;
                this.sourceId = infos[2];
                return;
            }
        }
    }

    /**
     * Serializes only the novel-specific fields. Base fields, lastChapterRead and slog are not
     * included. fromExtraJson reads back every key written here.
     */
    public String toExtraJson() {
        JSONObject root = new JSONObject();

        try {
            // book_type is always written, so fromExtraJson recomputes type from it on every read.
            root.put("book_type", mBookType);

            if(!TextUtils.isEmpty(mFilePath)) {
                root.put("file_path", mFilePath);
            }

            // Longs are written whenever they are >= 0, so the default 0 is written while a value
            // of -1 is left out. Strings are written only when non-empty.
            if(mDownloadId >= 0) {
                root.put("download_id", mDownloadId);
            }

            if(mDownloadTime >= 0) {
                root.put("download_time", mDownloadTime);
            }

            if(!TextUtils.isEmpty(mChapterUrl)) {
                root.put("chapter_url", mChapterUrl);
            }

            if(!TextUtils.isEmpty(mChapterCacheId)) {
                root.put("chapter_cache_id", mChapterCacheId);
            }

            if(!TextUtils.isEmpty(mDirectoryUrl)) {
                root.put("directory_id", mDirectoryUrl);
            }

            if(!TextUtils.isEmpty(mAuthor)) {
                root.put("author", mAuthor);
            }

            if(!TextUtils.isEmpty(mCoverImageUrl)) {
                root.put("cover_image_url", mCoverImageUrl);
            }

            if(!TextUtils.isEmpty(mLastChapter)) {
                root.put("last_chapter", mLastChapter);
            }

            if(!TextUtils.isEmpty(mDownloadInfo)) {
                root.put("download_info", mDownloadInfo);
            }

            if(!TextUtils.isEmpty(mCardInfo)) {
                root.put("card_info", mCardInfo);
            }

            if(mLastUpdateTime >= 0L) {
                root.put("last_update_time", mLastUpdateTime);
            }

            return root.toString();
        } catch (JSONException e) {
            if(DEBUG) {
                Log.d("NovelBookInfo", "json encode failed!", e);
            }
        }
        // Reached only if a put throws JSONException, so callers can get null.
        return null;
    }

    @Override
    public String toString() {
        return super.toString() + " NovelBookInfo ["+"mFilePath=" + mFilePath + ", mDownloadTime=" + mDownloadTime + ", mDownloadId=" + mDownloadId + ", mBookType=" + mBookType + ", mAuthor="
                + mAuthor + ", mChapterUrl=" + mChapterUrl + ", mDirectoryUrl=" + mDirectoryUrl + ", mChapterCacheId=" + mChapterCacheId +
                ", mCoverImageUrl=" + mCoverImageUrl + ", mLastChapter=" + mLastChapter + ", mLastUpdateTime=" + mLastUpdateTime + ", " +
                "mDownloadInfo=" + mDownloadInfo + ", mCardInfo=" + mCardInfo + "";
    }
}
