/*
 * Keeps process-wide static timings and flags for reader sessions and turns them into analytics
 * events. resetStartTime sets a start that reportReaderStart consumes, and reportPageDuration
 * consumes pageStartTime. Both use -1 to mean nothing is recorded and reset to -1 after reporting,
 * so each start is reported at most once. Payloads are JSON: perf events are queued through
 * NovelHelper.executeTask, and the others pass through StatEventSender.translateValue and go out
 * as event 580. addCommonParams stamps the shared flags onto any payload.
 */
package app.novel.detail;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.novel.ad.NovelAdHelper;
import novel.jsbridge.NovelJsInterface;
import app.novel.pay.preview.PayStatsHelper;
import reader.data.pirated.ReaderRepositoryHolder;
import app.reader.manager.BookInfo;
import app.ubc.StatEventSender;
import novel.shelf.guide.NovelHelper;
import app.util.text.builder.TextBuilder;

/**
 * Collects timing metrics and analytics event data for reader sessions.
 */
public abstract class ReaderStats {
    /**
     * -1 means no reader start is recorded.
     */
    public static long readerStartTime;
    public static long pageStartTime;
    /**
     * Cleared by every resetStartTime and read only by addCommonParams.
     */
    public static boolean forceUpdate;
    public static int chapterIndex;
    /**
     * True until the first addCommonParams call.
     */
    public static boolean coldBoot;
    public static boolean useCache;

    static {
        coldBoot = true;
        readerStartTime = -1L;
        pageStartTime = -1L;
        chapterIndex = -1;
    }

    public static void resetStartTime() {
        forceUpdate = false;
        BookInfo bookInfo = ReaderRepositoryHolder.repository.currentBook;
        // For a hijack book with a positive update time from the JS interface, that time becomes
        // the start instead of now, and no debug log is written.
        if (bookInfo != null && bookInfo.hijack) {
            if (NovelJsInterface.sLastUpdateTime > 0L) {
                readerStartTime = NovelJsInterface.sLastUpdateTime;
                return;
            }
        }
        readerStartTime = System.currentTimeMillis();
        if (NovelLog.debugEnabled) {
            Log.d("--zqw--duration--", TextBuilder.of("-0-初始化--").append(readerStartTime).toString());
        }
    }

    public static void reportPerfEvent(String source, String value, String bookId, String chapterId, String network, String type) {
        NovelHelper.executeTask(new ReaderStartUbcTask(source, value, bookId, chapterId, network, type), "readerPerfUbc", 3);
    }

    public static void reportReaderStart(long nowTime, String bookId, String source, String network, String type) {
        long duration = -1L;
        // Example: a start of 10000 and now of 10750 give "750", and with no start recorded the
        // value is "-1". Because the start is then reset, a second call without resetStartTime
        // reports -1.
        if (readerStartTime != -1L) {
            duration = nowTime - readerStartTime;
        }
        readerStartTime = -1L;
        String value = TextBuilder.of(duration, "");
        NovelHelper.executeTask(new ReaderStartUbcTask("start_reader", value, bookId, source, network, type), "readerPerfUbc", 3);
        if (NovelLog.debugEnabled) {
            Log.d("--zqw--", TextBuilder.of("打点了，-startTime--").append(System.currentTimeMillis()).append("-duration--").append(duration).toString());
        }
    }

    public static void reportPageDuration(long nowTime, String page, String defaultValue) {
        // With no page start recorded, no event is sent.
        if (pageStartTime == -1L) {
            return;
        }
        long duration = nowTime - pageStartTime;
        pageStartTime = -1L;
        JSONObject jsonObject = new JSONObject();
        try {
            String value = defaultValue;
            // The novel_detail page reports the caller's default value, and other pages report
            // NovelHomeActivity.comeFrom. For a hijack book, from and value are both replaced, and
            // value becomes the page name.
            if (!TextUtils.equals("novel_detail", page)) {
                value = NovelHomeActivity.comeFrom;
            }
            jsonObject.put("value", value);
            jsonObject.put("from", "novel");
            if (ReaderRepositoryHolder.repository.currentBook != null && ReaderRepositoryHolder.repository.currentBook.hijack) {
                jsonObject.put("from", "novel_hijack");
                jsonObject.put("value", page);
            }
            jsonObject.put("page", page);
            jsonObject.put("source", "start");
            JSONObject ext = new JSONObject();
            ext.put("duration", duration);
            // Here ext goes in as a JSON string, while reportErrorEvent nests it as an object, so
            // receivers see both forms.
            jsonObject.put("ext", ext.toString());
        } catch (JSONException e) {
            // A JSON error leaves a partly filled object, which is still sent.
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getCacheStore();
        String msg = sender.translateValue(jsonObject.toString());
        // Without a UBC manager the event is dropped without notice.
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("580", msg);
        }
    }

    public static void reportErrorEvent(String errno, String errorMsg, String bookId, String chapterId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("type", "error");
            JSONObject ext = new JSONObject();
            ext.put("errno", errno);
            ext.put("error_msg", errorMsg);
            ext.put("gid", bookId);
            ext.put("cid", chapterId);
            jsonObject.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getCacheStore();
        String msg = sender.translateValue(jsonObject.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("580", msg);
        }
        NovelLog.logDebugWithTag("NovelPerformanceUbc", TextBuilder.of("read error: ").append(jsonObject.toString()).toString());
    }

    public static void reportVelocityEvent(String speed, String action, String stayPage, String bookId, String chapterId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", PayStatsHelper.getFrom());
            jsonObject.put("value", PayStatsHelper.channel);
            jsonObject.put("type", speed);
            jsonObject.put("source", action);
            JSONObject ext = new JSONObject();
            ext.put("duration", stayPage);
            ext.put("gid", bookId);
            ext.put("cid", chapterId);
            jsonObject.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender sender = NovelHelper.getCacheStore();
        String msg = sender.translateValue(jsonObject.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("580", msg);
        }
        NovelLog.logDebugWithTag("ReaderStart", TextBuilder.of("reader velocity:").append(jsonObject.toString()).toString());
    }

    /**
     * Fills the given object in place and returns it, or returns a new object when given null.
     * cold_boot is 1 only on the first call in the process, because coldBoot is cleared right
     * after it is read, and it is 0 afterwards. The boolean flags are written as 1 or 0.
     */
    public static JSONObject addCommonParams(JSONObject jsonObject) {
        JSONObject result = jsonObject;
        if (result == null) {
            result = new JSONObject();
        }
        try {
            result.put("cold_boot", coldBoot ? 1 : 0);
            coldBoot = false;
            result.put("forceUpdate", forceUpdate ? 1 : 0);
            result.put("fromaction", PayStatsHelper.getFrom());
            result.put("useCache", useCache ? 1 : 0);
            result.put("chapterIndex", chapterIndex);
            result.put("network", NovelAdHelper.getNetworkType(AppEnv.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
