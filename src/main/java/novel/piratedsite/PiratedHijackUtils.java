/*
 * Static helpers for the pirated-site reading flow that share the sourceParam string.
 * getLocalJsonValue reads one field from an online book's current-chapter JSON and falls back to
 * "" on any missing input or parse error. startHijackBook turns shelf data plus hijack JSON into a
 * BookInfo with a one-chapter catalog, installs it as the repository's current book, marks the
 * source as shelf and opens the reader popup. setSourceParam maps 0 and 1 to the two query strings
 * that other code, such as the close listener, compares against.
 */
package novel.piratedsite;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.novel.detail.NovelLog;
import app.novel.pay.preview.PayStatsHelper;
import app.browser.bridge.AppEnv;
import app.novel.reader.NovelManager;
import app.novel.reader.NovelUtility;
import ad.data.bean.CatalogItem;
import ad.data.bean.OnlineBookInfo;
import reader.data.pirated.ReaderRepositoryHolder;
import novel.jsbridge.NovelJsInterface;

public abstract class PiratedHijackUtils {
	/**
	 * Used as the log tag by both JSON error paths below.
	 */
	public static String TAG = "NovelPiratedUtility";
    /**
     * Source query parameter of the current pirated book, "&source=shelf" or "&source=hijack".
     */
	public static String sourceParam;

    /**
     * With currentChapter2 = {"a":"x"}, key "a" gives "x" and key "b" gives ""; null info, empty
     * key, empty JSON and malformed JSON also give "".
     */
    public static String getLocalJsonValue(OnlineBookInfo onlineBookInfo, String key) {
        if (onlineBookInfo == null || TextUtils.isEmpty(key)) {
            return "";
        }
        String chapterJson = onlineBookInfo.currentChapter2;
        if (TextUtils.isEmpty(chapterJson)) {
            return "";
        }
        try {
            return new JSONObject(chapterJson).optString(key, "");
        } catch (JSONException e) {
            NovelLog.logStackTrace(TAG);
            return "";
        }
    }

    /**
     * Both sourceInfo and hijackParams are required; if either is empty the method logs and
     * returns without touching the reader or any shared state.
     */
    public static void startHijackBook(long gid, String title, String sourceInfo, String hijackParams, String extraInfo) {
        if (TextUtils.isEmpty(sourceInfo) || TextUtils.isEmpty(hijackParams)) {
            NovelLog.logErrorMessage("startHijackBookFromShelf execute error");
            return;
        }
        BookInfo currentBook = ReaderRepositoryHolder.repository.currentBook;
        // Another book is open in the reader: reset the bridge and close the reader first
        if (currentBook != null && !TextUtils.isEmpty(currentBook.gid) && !currentBook.gid.equals(gid + "")) {
            PiratedJsBridge.getInstance().resetState();
            PiratedJsBridge.getInstance().setCallbackName((String) null);
            ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("finish_bdreader", null);
        }
        // This static timestamp is reset on every accepted call, even when the same book stays
        // open.
        NovelJsInterface.sLastUpdateTime = 0L;
        try {
            // Missing hijack keys default to ""; only malformed hijackParams aborts, and by then
            // the bridge reset above may already have run.
            JSONObject hijackJson = new JSONObject(hijackParams);
            String chapterId = hijackJson.optString("hijack_chapter_id", "");
            String chapterTitle = hijackJson.optString("hijack_current_chapter_title", "");
            PayStatsHelper.setChannel("shelf");
            // extraJson ends up as {"slog":{"page":...}} and is passed as the BookInfo's last
            // constructor argument.
            JSONObject extraJson = new JSONObject();
            JSONObject slogJson = new JSONObject();
            slogJson.put("page", PayStatsHelper.getFrom());
            extraJson.put("slog", slogJson);
            BookInfo bookInfo = new BookInfo(gid + "", title, 2, "1", chapterId, -1, null, extraInfo, sourceInfo, "", hijackJson.optString("hijack_website_url", ""), "", hijackJson.optString("hijack_jsparam", ""), extraJson.toString());
            // The catalog holds one free chapter whose id also serves as its source and note, with
            // every URL and text field beyond the title left empty.
            CatalogItem catalogItem = new CatalogItem();
            catalogItem.setFree("1");
            catalogItem.setChapterId(chapterId);
            catalogItem.setTitle(chapterTitle);
            catalogItem.setSource(chapterId);
            catalogItem.setNote(chapterId);
            catalogItem.setUrl("");
            catalogItem.setSubtitle("");
            catalogItem.setLockReason("");
            catalogItem.setSourceUrl("");
            // The gid string built above is parsed back to a long for the catalog key.
            ReaderRepositoryHolder.repository.buildCatalogFromPiratedSite(NovelUtility.parseLongOrDefault(bookInfo.gid), bookInfo, catalogItem);
            // Marks the source as shelf, which the close listener later checks to decide whether
            // to reopen the page in the browser.
            setSourceParam(0);
            ReaderRepositoryHolder.repository.currentBook = bookInfo;
            // The title argument is used only for the constructor; bookName is then replaced by
            // the shelf's stored title for this gid on the same object already set as current.
            bookInfo.bookName = app.novel.freeread.BookShelfManager.getInstance().getTitleById(String.valueOf(gid));
            NovelManager.getInstance().showPopup(AppEnv.getAppContext(), bookInfo, false);
        } catch (JSONException e) {
            NovelLog.logStackTrace(TAG);
        }
    }

    /**
     * 0 maps to "&source=shelf" and 1 to "&source=hijack"; any other value returns early and
     * leaves the previous sourceParam unchanged.
     */
    public static void setSourceParam(int source) {
        String param;
        if (source == 0) {
            param = "&source=shelf";
        } else if (source != 1) {
            return;
        } else {
            param = "&source=hijack";
        }
        sourceParam = param;
    }
}
