/*
 * Static helpers for book downloads: building the all-download flag result, starting a catalog
 * preload for a book, and checking conditions before a download. isLoading is shared state.
 * downloadBook sets it and ChapterPreloadCallback clears it through setDownloading, so
 * downloadBook returns early while a preload is pending.
 */
package novel.sdk.lib.biz.shelf.task;

import android.content.Context;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import org.json.JSONException;
import org.json.JSONObject;

import novel.shelf.guide.NovelHelper;
import novel.download.data.DownloadDataManager;
import app.toast.ToastBuilder;
import app.base.novel.net.json.JsonConverter;
import app.parcel.ActionMessage;
import app.parcel.ParcelSettings;
import app.base.novel.framework.callback.result.ResultCallback;
import app.browser.bridge.AppEnv;
import reader.data.pirated.BookCacheHelper;
import novel.sdk.app.report.AdConfig;

public abstract class NovelDownloader {

    public static boolean isLoading = false;

    /**
     * true yields is_alldownload 1 and false yields 0; the object is then handed to
     * JsonConverter.buildResult.
     */
    public static JSONObject buildAllDownloadJson(boolean allDownload) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_alldownload", allDownload ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonConverter.buildResult(jSONObject, 0);
    }

    public static void downloadBook(String gid, String chapterId) {
        long bookId;
        try {
            // A non-numeric or null gid, such as "abc", throws and becomes -1, so the call returns
            // without loading; any negative id ends the same way.
            bookId = Long.parseLong(gid);
        } catch (Exception e) {
            e.printStackTrace();
            bookId = -1;
        }
        if (bookId < 0) {
            return;
        }
        if (isLoading) {
            return;
        }
        // The flag is set before the preload begins, so repeat calls return early until the
        // callback clears it.
        isLoading = true;
        BookCacheHelper.preloadPiratedCatalog(bookId, new ChapterPreloadCallback(chapterId, bookId));
    }

    /**
     * Returns the value it stores, so callers can use it inside an expression.
     */
    public static boolean setDownloading(boolean loading) {
        isLoading = loading;
        return loading;
    }

    public static void startDownload(Context context, ResultCallback resultCallback) {
        JSONObject paramJson = NovelHelper.getParamJson(resultCallback);
        if (paramJson == null) {
            return;
        }
        paramJson.optString("downtype");
        paramJson.optString("from");
        String bookId = paramJson.optString("");
        paramJson.optString("");
        // Stops on a fast repeat click, or when there is no network, in which case a network error
        // toast is shown.
        if (AdConfig.isFastClick(500L)) {
            return;
        }
        if (!NovelHelper.isNetworkAvailable(context)) {
            ToastBuilder.of(context, R.string.novel_net_error).show(false);
            return;
        }
        // Another book is already being downloaded.
        if (!TextUtils.isEmpty(DownloadDataManager.currentBookId) && !TextUtils.isEmpty(bookId) && !DownloadDataManager.currentBookId.equalsIgnoreCase(bookId)) {
            ToastBuilder.of(context, R.string.novel_downloading_toast_string).show(false);
            return;
        }
        AppEnv.getAppContext();
        ParcelSettings parcelSettings = new ParcelSettings();
        AppEnv.getAppContext();
        int version = parcelSettings.version;
        new ActionMessage("login", "native", "novel_download");
    }
}
