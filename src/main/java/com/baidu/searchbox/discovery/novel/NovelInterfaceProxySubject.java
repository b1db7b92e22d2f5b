/*
 * Bridges JSON requests, passed in as strings, to the novel feature. openNovel records stats,
 * saves the book into the local book store and opens the reader popup. getReadStatus reports a
 * stored book's read, follow and chapter state as a JSON string, falling back to getDefaultStatus.
 * openNovelPage starts one of four novel activities chosen by a page type. All three share the
 * Context given to the constructor, and a JSON parse error or a missing required key gives false
 * or the default status instead of an exception.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelManager;
import app.novel.reader.NovelUtility;
import ad.data.bean.OnlineBookInfo;
import app.novel.detail.NovelLog;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.pay.preview.PayStatsHelper;
import novel.sdk.lib.biz.shelf.task.NovelDownloader;
import app.model.BaseBookInfo;

public class NovelInterfaceProxySubject {
    /**
     * Used to open the popup and start activities; when it is not an Activity, openNovelPage adds
     * the new-task flag.
     */
    public Context context;

    public NovelInterfaceProxySubject(Context context) {
        this.context = context;
    }

    /**
     * Returns false for empty input, a missing gid or name, a gid that parses to zero or less, or
     * any other JSONException; otherwise it returns true once the popup has been asked to open.
     */
    public boolean openNovel(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        try {
            JSONObject mObj = new JSONObject(jsonString);
            String gid = mObj.getString("gid");
            long longGid = NovelUtility.parseLongOrDefault(gid);
            if (longGid <= 0) {
                return false;
            }
            String name = mObj.getString("name");
            String authorName = mObj.optString("author");
            String image = mObj.optString("image");
            String newchapter = mObj.optString("newchapter");
            String novelSrc = mObj.optString("ctsrc");
            String cpsrc = mObj.optString("cpsrc");
            String cid = mObj.optString("cid");
            // optInt gives 0 when the key is missing, so only an explicit 1 marks the last chapter
            // as read.
            boolean isLastChapterRead = mObj.optInt("islastchapter") == 1 ? true : false;
            String downloadInfo = mObj.optString("downloadinfo");
            String cardInfo = "";
            // cardInfo stays empty unless downloadinfo parses as an intent URI; a parse failure is
            // logged and ignored, and a URI without a card extra leaves cardInfo null.
            if (!TextUtils.isEmpty(downloadInfo)) {
                try {
                    Intent intent = Intent.parseUri(downloadInfo, 0);
                    cardInfo = intent.getStringExtra("card");
                } catch (Exception e) {
                    NovelLog.logException(e);
                }
            }
            // Only the exact string "0" keeps "0"; a missing key or any other value becomes "1".
            String free = TextUtils.equals(mObj.optString("free"), "0") ? "0" : "1";
            String slog = mObj.optString("slog");
            // Stats extras are keyed by the parsed gid turned back into text, not by the raw gid
            // string.
            PayStatsHelper.putExtra("" + longGid, slog);
			
            //页面标识
            String query = mObj.optString("query");

            //书籍更新时间
            String updateTime = mObj.optString("updateTime","0");
            // pageName is static state in PayStatsHelper and is overwritten on every call, even
            // with an empty query.
            PayStatsHelper.pageName = query;

            String article = "novel";

            // optString never returns null, so an absent slog reaches the parse below as an empty
            // string, which throws and is logged.
            if (slog!=null) {
                try {
                    // Parsing first makes a slog that is no JSON object skip the channel setup.
                    new JSONObject(slog);
                    String extraInfo = PayStatsHelper.resolveChannel(slog, article);
                    PayStatsHelper.setFrom(article);
                    // The channel lasts for this reading session; the book's own slog was kept
                    // by putExtra above.
                    PayStatsHelper.setChannel(extraInfo);
                } catch (Exception e) {
                    NovelLog.logException(e);
                }
            }

            // The stored record is read before addBook, so the type and reading position come from
            // the book as it was before this call.
            OnlineBookInfo bookInfo = NovelBookManager.getInstance().getBookById(longGid);
            // 2 is the book type used when the book is not yet in the local store. A stored
            // book overrides it with its own book type and reading position.
            int type = 2;
            String realGid = null;
            if (bookInfo != null) {
                type = bookInfo.type;
                realGid = bookInfo.readPosition;
            }
            // A fresh record is built from the request alone and handed to addBook whether or not
            // the book was already stored.
            OnlineBookInfo online = new OnlineBookInfo();
            online.groupId = longGid;
            online.novelName = name;
            online.latestChapter = newchapter;
            online.novelSrc = cpsrc;
            online.url = image;
            online.downloadInfo = downloadInfo;
            online.extraInfo = free;
            NovelBookManager.getInstance().addBook(online);
            long time = NovelUtility.parseLongOrDefault(updateTime);
            // This NovelBookInfo is the reader's class imported from app.novel.reader, not the
            // holder in the database package.
            NovelBookInfo novel = new NovelBookInfo(gid, name, type, free,
                    realGid, cid, cpsrc, cid,
                    novelSrc, authorName, image, newchapter,time);
            novel.mCardInfo = cardInfo;
            novel.mDownloadInfo = downloadInfo;
            novel.lastChapterRead = isLastChapterRead;
            // The json is taken before slog is set, so the snapshot reflects every field assigned
            // up to this point except slog.
            novel.json = novel.toExtraJson();
            novel.slog = slog;
            // Only JSONException is caught, so an exception thrown by the managers or the popup
            // reaches the caller.
            NovelManager.getInstance().openPopup(context, novel, false);
        } catch (JSONException e) {
            NovelLog.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Builds the fallback status with read and follow as "0" and an empty chapter; an empty string
     * is returned only if a put fails.
     */
    public final String getDefaultStatus() {
        String result = "";
        try {
            JSONObject mStatusObj = new JSONObject();
            mStatusObj.put("read", "0");
            mStatusObj.put("follow", "0");
            mStatusObj.put("curentChapter", "");
            result = mStatusObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Never returns null: empty input, a non-numeric or non-positive gid, an unknown book or a
     * JSON error all give getDefaultStatus.
     */
    public String getReadStatus(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return getDefaultStatus();
        }
        try {
            JSONObject mObj = new JSONObject(jsonString);
            String gid = mObj.getString("gid");
            String mBookType = mObj.optString("book_type");
            // isDigitsOnly rejects signs, spaces and decimal points before parsing, so "-5" or
            // "1.0" never reaches the lookup.
            if (!TextUtils.isDigitsOnly(gid)) {
                return getDefaultStatus();
            }
            long longGid = NovelUtility.parseLongOrDefault(gid);
            if (longGid <= 0) {
                return getDefaultStatus();
            }
            OnlineBookInfo onlineInfo = NovelBookManager.getInstance().getBookById(longGid);
            if (onlineInfo == null) {
                // A pirated book that is not stored yet is downloaded with an empty chapter id,
                // and the caller still gets the default status.
                if ("pirated".equals(mBookType)) {
                    NovelDownloader.downloadBook(gid, "");
                }
                return getDefaultStatus();
            }
            JSONObject mObject = new JSONObject();
            String currentChapter = onlineInfo.currentChapter2;
            String cid = onlineInfo.currentCid;
            String chapterInfo = onlineInfo.readPosition;
            // -1 means no index and stays so unless readPosition has the form rps:<index>_<rest>;
            // "rps:12_345" splits into "12" and "345" and gives 12, while "rps:1_2_3" or a
            // non-numeric index keeps -1.
            int chapterIndex = -1;
            if (!TextUtils.isEmpty(chapterInfo)) {
                if (chapterInfo.startsWith("rps:")) {
                    String tmp = chapterInfo.substring(4);
                    String cutChapterinfo[] = tmp.split("_");
                    if (cutChapterinfo != null && cutChapterinfo.length == 2) {
                        try {
                            chapterIndex = Integer.valueOf(cutChapterinfo[0]);
                        } catch (NumberFormatException e) {
                            NovelLog.logException(e);

                        }
                    }
                }
            }

            int read = 0;

            // Any readProgress of zero or more reports read as 1, so a progress of exactly 0
            // already counts as read.
            if (!(onlineInfo.readProgress < 0)) {
                read = 1;
            } else {
                read = 0;
            }
			
            String follow = "0";

            // Book types 0 and 1 both count as followed; any other type, such as 2, reports "0".
            if (onlineInfo.type == 1
                    || onlineInfo.type == 0) {
                follow = "1";
            }
            // read goes out as a number and follow as a string, while getDefaultStatus writes both
            // as strings; chapterIndex is added only when a valid index was found.
            mObject.put("read", read);
            mObject.put("curentChapter", currentChapter);
            mObject.put("follow", follow);
            mObject.put("cid", cid);
            if (chapterIndex >= 0) {
                mObject.put("chapterIndex", chapterIndex);
            }
            // For a stored pirated book the download starts from its current chapter id.
            if ("pirated".equals(mBookType)) {
                NovelDownloader.downloadBook(gid, cid);
            }
            return mObject.toString();
        } catch (JSONException e) {
            NovelLog.logException(e);
            return getDefaultStatus();
        }
    }

    /**
     * Returns true only after startActivity; url, method, args, title and needParams are required
     * keys, and an empty url or an unknown pagetype returns false.
     */
    public boolean openNovelPage(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        try {
            JSONObject mNobject = new JSONObject(jsonString);
            String url = mNobject.getString("url");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String slidable = mNobject.optString("slidable");
            String method = mNobject.getString("method");
            String postData = mNobject.getString("args");
            String title = mNobject.getString("title");
            String needParams = mNobject.getString("needParams");
            String entryType = mNobject.optString("pagetype");
            String page = mNobject.optString("slog");
            Intent intent = null;
            // pagetype "0" to "3" pick DiscoveryNovelSecondActivity, DiscoveryNovelDetailActivity,
            // DiscoveryNovelSearchResultActivity and DiscoveryNovelSpecialActivity in that order.
            if (TextUtils.equals(entryType, "0")) {
                intent = new Intent(context, DiscoveryNovelSecondActivity.class);
            } else if (TextUtils.equals(entryType, "1")) {
                intent = new Intent(context, DiscoveryNovelDetailActivity.class);
            } else if (TextUtils.equals(entryType, "2")) {
                intent = new Intent(context, DiscoveryNovelSearchResultActivity.class);
            } else if (TextUtils.equals(entryType, "3")) {
                intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
            } else {
                return false;
            }
            intent.putExtra("key_request_url", url);
            intent.putExtra("key_request_method", method);
            intent.putExtra("key_request_postdata", postData);
            intent.putExtra("key_novel_title", title);
            // Only the exact string "1" turns needParams on; any other value passes false.
            intent.putExtra("key_need_params", TextUtils.equals(needParams, "1"));
            intent.putExtra("slidable", slidable);
            intent.putExtra("page", page == null? "" : page);
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK or Android throws.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (JSONException e) {
            NovelLog.logException(e);
            return false;
        }
    }
}
