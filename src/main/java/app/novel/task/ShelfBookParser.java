/*
 * Builds an OnlineBookInfo from one cloud-shelf JSON book entry. Fields are read with opt getters,
 * so a missing key gives an empty string or 0 rather than an error. Read and operate times are
 * multiplied by 1000. The temp-free end time and book type also go into the caller's maps under
 * the decoded gid. Any exception during parsing is logged and the result becomes null.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.LongSparseArray;

import org.json.JSONObject;

import ad.data.bean.OnlineBookInfo;
import app.novel.core.reader.shelf.data.util.codec.BookIdCodec;
import app.novel.detail.NovelLog;
import app.novel.reader.NovelUtility;
import novel.adauth.toast.AdAuthHelper;

/**
 * One shelf book as the cloud shelf replies send it (shelfget items and the preset books of the
 * sync replies) turned into its record.
 */
public final class ShelfBookParser {

    private ShelfBookParser() {
    }

    /** The book's record, or null when the entry can't be read. */
    public static OnlineBookInfo parseBook(JSONObject bookJson) {
        // Passes fresh maps that the caller never sees, so the end time and type are discarded.
        return parseBook(bookJson, new LongSparseArray<Long>(), new LongSparseArray<String>());
    }

    /**
     * The book's record, or null when the entry can't be read; its temp-free end time and book
     * type go into endTimes and types under its gid.
     */
    public static OnlineBookInfo parseBook(JSONObject bookJson, LongSparseArray<Long> endTimes, LongSparseArray<String> types) {
        OnlineBookInfo info = null;
        // This runs before the try, so a failure here propagates to the caller instead of giving a
        // null result.
        String deviceId = NovelUtility.getDeviceId();
        try {
            // The decoded gid is the key for both side maps and the id of the record.
            long nGid = BookIdCodec.decode(bookJson.optString("gid"));
            String author = bookJson.optString("author");
            String bookNewChapter = bookJson.optString("book_new_chapter_name");
            long lastUpdateTime = NovelUtility.parseLongOrDefault(bookJson.optString("book_update_time"));
            String bookName = bookJson.optString("bookname");
            String status = bookJson.optString("status");
            String chapterCount = bookJson.optString("chapter_count");
            String lastChapterIndex = bookJson.optString("last_chapter_index");

            // The 1 survives only if the parse throws; an absent key still goes through
            // parseIntOrDefault.
            int contentType = 1;
            try {
                contentType = NovelUtility.parseIntOrDefault(bookJson.optString("content_type"));
            } catch (Exception e1) {
            }

            String coverUrl = bookJson.optString("cover_url");
            String localCurrentChapterId = bookJson.optString("last_read_chapter_id");
            String localCurrentChapterName = bookJson.optString("last_read_chapter_name");
            long localReadTime = NovelUtility.parseLongOrDefault(bookJson.optString("last_read_time"));

            // As with contentType, -1 is kept only if the parse throws.
            float position = -1;
            try {
                position = NovelUtility.parseFloatOrDefault(bookJson.optString("chapter_progress"));
            } catch (Exception e1) {
            }

            int showUpdate = 0;
            try {
                showUpdate = NovelUtility.parseIntOrDefault(bookJson.optString("should_show_new"));
            } catch (Exception e1) {
            }
            String operateStatus = bookJson.optString("operate_status");
            long operateTime = bookJson.optLong("operate_time");

            // A missing or zero deadline gives 0, which is stored as -1. A deadline of 5 becomes
            // 5000.
            long endTime = bookJson.optLong("temp_free_deadline") * 1000;
            if (endTime == 0) {
                endTime = -1;
            }

            long lastReadChapterIndex = bookJson.optLong("last_read_chapter_index");
            String rr = CloudSyncUtil.buildRpsKey(lastReadChapterIndex);

            String webParams = bookJson.optString("web_params", "");

            // The side maps are filled before the record is built, so if a later step throws,
            // these entries stay even though the method returns null.
            endTimes.put(nGid, endTime);

            String type = bookJson.optString("book_type");
            types.put(nGid, type);

            int publishStatus = bookJson.optInt("public_status", 1);

            info = new OnlineBookInfo(nGid, author, bookNewChapter, lastUpdateTime,
                    bookName, contentType, coverUrl, localReadTime * 1000, showUpdate,
                    deviceId, operateStatus, operateTime * 1000, localCurrentChapterId,
                    position, rr, AdAuthHelper.buildStatusJson(String
                            .valueOf(publishStatus), status, chapterCount, lastChapterIndex));
            // Valid web_params JSON becomes currentChapter2, with the chapter title added and the
            // chapter id too when present. Unparseable web_params falls back to the plain title.
            if (!TextUtils.isEmpty(webParams)) {
                try {
                    JSONObject webParamsObj = new JSONObject(webParams);
                    webParamsObj.put("hijack_current_chapter_title", localCurrentChapterName);
                    if (!TextUtils.isEmpty(localCurrentChapterId)) {
                        webParamsObj.put("hijack_chapter_id", localCurrentChapterId);
                    }
                    info.currentChapter2 = webParamsObj.toString();
                } catch (Exception e) {
                    info.currentChapter2 = localCurrentChapterName;
                }
            } else {
                // Without web_params, a "hijack" book leaves currentChapter2 unset; any other type
                // gets the chapter title.
                if ("hijack".equals(type)) {
                } else {
                    info.currentChapter2 = localCurrentChapterName;
                }
            }

            // Only "hijack" books with a non-empty last-read chapter id get currentCid set.
            if ("hijack".equals(type) && !TextUtils.isEmpty(localCurrentChapterId)) {
                info.currentCid = localCurrentChapterId;
            }
        } catch (Exception e) {
            // The log text includes only the exception message, not the entry that failed.
            NovelLog.logErrorWithTag("NovelCloudSyncTask", "parse get data error" + e.getMessage());
            info = null;
        }
        return info;
    }
}
