/*
 * Sends reader statistics events. reportReaderPv sends a chapter view for a colon-separated
 * chapter descriptor, and reportBookShow sends a book show. Both build an ext map with book id,
 * membership and VIP fields from shared reader state, and switch ids and labels when the current
 * book is marked hijacked. Permission sources recorded through putPermSource2Map are read back by
 * chapter id. lastCid suppresses repeated views of one chapter while the reader is active.
 */
package app.novel.offline;

import novel.shelf.guide.NovelHelper;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import reader.data.pirated.ReaderRepositoryHolder;

public class ReaderPvReporter {
    public static ReaderPvReporter instance = null;
    public String lastCid = "";
    /**
     * Read by reportReaderPv before it falls back to the book manager's permission.
     */
    public ConcurrentHashMap<String, String> permSourceByCid = new ConcurrentHashMap<String, String>();

    public static ReaderPvReporter getInstance() {
        if (instance == null) {
            synchronized (ReaderPvReporter.class) {
                if (instance == null) {
                    instance = new ReaderPvReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Clears every stored source, so later views fall back to the book manager until sources are
     * recorded again.
     */
    public void resetMap() {
        NovelLog.logDebugWithTag("NovelReaderPvUtils", "resetMap");
        if (permSourceByCid != null) {
            permSourceByCid.clear();
        }
    }

    /** Remembers a chapter's permission source; the map keeps no null id or source. */
    public void putPermSource2Map(String cid, String permSource) {
        if (cid != null && permSource != null) {
            permSourceByCid.put(cid, permSource);
        }
    }

    /**
     * Expects at least three fields, "cid:free:offline". For example, "123:1:0" reports chapter
     * 123 as free_chapter from online; an empty string or fewer fields report nothing.
     */
    public void reportReaderPv(String source) {
        if (!TextUtils.isEmpty(source)) {
            if (source.split(":").length >= 3) {
                String[] arr = source.split(":");
                long id = NovelUtility.getLatestCacheId();
                String currentCid = arr[0];
                // The check is skipped when the reader is inactive, so the same chapter can then
                // be reported again.
                if (NovelUtility.isReaderActive() && TextUtils.equals(lastCid, currentCid)) {
                    NovelLog.logDebugWithTag("NovelReaderPvUtils", new StringBuilder().append("return ! duplicate cid pv in vertical mode cid = ").append(currentCid).append(", mLastReaderPvCid = ").append(lastCid).toString());
                    return;
                }

                // Stored before the rest of the report is built, so a repeat of this id is dropped
                // on the next active call.
                lastCid = currentCid;
                String type = TextUtils.equals(arr[1], "1") ? "free_chapter" : "paid_chapter";
                String from = TextUtils.equals(arr[2], "1") ? "offline" : "online";

                BookInfo sBookInfo = ReaderRepositoryHolder.repository.currentBook;
                HashMap<String, String> extMap = new HashMap<>();
                String bookid = String.valueOf(id);

                // A hijacked book without its own id gets one looked up from its name and author;
                // otherwise the latest cache id is used.
                if (sBookInfo != null && sBookInfo.hijacked && TextUtils.isEmpty(sBookInfo.bookId)) {
                    NovelCoreReaderManagerCallbackImpl app = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext());
                    bookid = app.getBookId(sBookInfo.bookName, sBookInfo.author);
                }
                extMap.put("bookid", bookid);
                extMap.put("source", PayStatsHelper.getFrom());
                // slog is derived from the bookid just stored, so bookid must be put first.
                extMap.put("slog", PayStatsHelper.getExtra(extMap.get("bookid")));
                extMap.put("membership", ReaderHolder.readerState.membership);

                String permSource;
                // The per-chapter source wins; an empty one falls back to the book manager's
                // permission for the cache id.
                if (permSourceByCid != null && !TextUtils.isEmpty(currentCid) && permSourceByCid.get(currentCid) != null) {
                    NovelLog.logDebugWithTag("NovelReaderPvUtils", new StringBuilder().append("getPermSourceByCid cid = ").append(currentCid).append(", permission = ").append(permSourceByCid.get(currentCid)).toString());
                    permSource = permSourceByCid.get(currentCid);
                } else {
                    permSource = null;
                }
                if (TextUtils.isEmpty(permSource)) {
                    permSource = NovelBookManager.getInstance().getPermission(id);
                }
                // Hijacked books report fixed permission and source labels, whatever source was
                // looked up.
                String permission = (sBookInfo != null && sBookInfo.hijacked) ? "aladdin_zhuanma" : permSource;
                String source2 = (sBookInfo != null && sBookInfo.hijacked) ? "novel_hijack" : "novel";

                if (!TextUtils.isEmpty(NovelUtility.buildCacheKey())) {
                    extMap.put("trace_log", NovelUtility.buildCacheKey());
                }

                ReaderManager mReaderManager = ReaderManager.getInstance(AppEnv.getAppContext());
                String cid = currentCid;
                if (!TextUtils.isEmpty(cid)) {
                    extMap.put("cid", cid);
                }
                if (sBookInfo != null) {
                    if (!TextUtils.isEmpty(sBookInfo.bookName)) {
                        extMap.put("bookname", sBookInfo.bookName);
                    }
                    // Hijacked books take the author field directly, while others read "author"
                    // from the extra JSON. JSON that cannot be parsed leaves the author empty and
                    // is only logged.
                    String author = "";
                    if (sBookInfo.hijacked) {
                        if (!TextUtils.isEmpty(sBookInfo.author)) {
                            author = sBookInfo.author;
                        }
                    } else {
                        String extraJson = sBookInfo.extraJson;
                        if (!TextUtils.isEmpty(extraJson)) {
                            try {
                                JSONObject obj = new JSONObject(extraJson);
                                author = obj.optString("author", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(author)) {
                        extMap.put("author", author);
                    }
                    int isVip = ReaderHolder.readerState.isVip;
                    extMap.put("is_vip", String.valueOf(isVip));
                    if (isVip == 1) {
                        extMap.put("vip_type", String.valueOf(ReaderHolder.readerState.curVipSource));
                    }
                }
                PayStatsHelper.getFrom();
                NovelHelper.reportStatWithExt("856", from, type, permission, source2, PayStatsHelper.channel, extMap);
            }
        }
    }

    /**
     * Defaults source and channel to "novel" when PayStatsHelper gives empty values. A hijacked
     * book overrides the event id, source and channel, and a missing book id is resolved from name
     * and author as in reportReaderPv. There is no duplicate check, so each call sends event 933.
     */
    public void reportBookShow(String bookId) {
        HashMap<String, String> extMap = new HashMap<>();
        String source = PayStatsHelper.getFrom();
        if (TextUtils.isEmpty(source)) {
            source = "novel";
        }
        String channel = TextUtils.isEmpty(PayStatsHelper.channel) ? "novel" : PayStatsHelper.channel;

        BookInfo sBookInfo = ReaderRepositoryHolder.repository.currentBook;
        String eventId = "reader";
        String bookidStr = bookId;
        if (sBookInfo != null && sBookInfo.hijacked) {
            eventId = "encodereader";
            source = "novel_hijack";
            channel = "aladdin_zhuanma";
            if (TextUtils.isEmpty(sBookInfo.bookId)) {
                NovelCoreReaderManagerCallbackImpl app = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext());
                bookidStr = app.getBookId(sBookInfo.bookName, sBookInfo.author);
            }
        }

        extMap.put("bookid", bookidStr);

        extMap.put("membership", ReaderHolder.readerState.membership);
        int isVip = ReaderHolder.readerState.isVip;
        extMap.put("is_vip", String.valueOf(isVip));
        if (isVip == 1) {
            extMap.put("vip_type", String.valueOf(ReaderHolder.readerState.curVipSource));
        }

        NovelHelper.reportStatWithExt("933", "show", eventId, "", source, channel, extMap);
    }
}
