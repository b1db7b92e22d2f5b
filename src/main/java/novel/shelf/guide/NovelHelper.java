/*
 * Static helpers shared by the shelf and reader screens: JSON results for scheme callbacks,
 * per-device preference keys, event reporting, posting work to background queues or the main
 * thread, building scheme URLs, and a few view and file utilities. Every report method ends in
 * reportStat or reportStatWithExt. Those two build a JSON object of type, page, source, from,
 * value and ext and hand it to the single StatEventSender held in statSender. The flow methods
 * reach that same sender through cacheStore, which is filled on first use from getCacheStore. The
 * one-line methods at the end forward to the helpers above under other names.
 */
package novel.shelf.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.util.Base64Encoder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.core.util.log.LogConfig;
import app.novel.reader.OfflineFileUtils;
import app.novel.detail.NovelLog;
import app.novel.pay.preview.PayStatsHelper;
import app.eventbus.EventBusFactory;
import app.base.novel.exec.ExecutorUtils;
import app.bridge.TypedBridgeHandler;
import app.base.novel.framework.callback.DataResponseAdapter;
import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.StatusResponseAdapter;
import app.base.novel.framework.callback.result.ResultCallback;
import app.base.novel.framework.config.SharedConfig;
import app.model.empty.DefaultModel;
import app.ubc.StatEventSender;
import app.ubc.UbcFlow;
import app.base.novel.framework.ui.ActionBarContainer;
import app.base.novel.host.actionbar.ActionBarHost;
import app.browser.core.scheme.RequestInfo;
import app.base.novel.net.UriDispatcher;
import app.base.novel.net.json.JsonConverter;
import app.novel.reader.NovelUtility;
import app.novel.ad.ChapterAdInfo;
import app.novel.ad.NovelAdRepository;
import app.base.novel.router.scheme.intent.SchemeIntentHelper;
import app.base.novel.shelf.book.model.info.BookInfo;
import app.reader.stats.JsonBuilder;
import app.base.novel.shelf.pay.model.PayBookStat;
import app.base.novel.shelf.pay.model.PayChapterStat;
import app.base.novel.shelf.pay.model.PayPageStat;
import app.base.novel.shelf.scheme.invoke.SchemeInvoker;
import app.base.novel.shelf.view.ViewUpdateRunnable;
import app.base.novel.task.TaskExecutors;
import app.base.novel.task.TaskSettings;
import app.base.novel.task.queue.SerialTaskQueue;

import app.reader.ixletia.executor.MainThreadExecutor;
import app.swipeback.ActivityStack;

/**
 * Every member is static; being abstract, the class cannot be constructed with new.
 */
public abstract class NovelHelper {
    /**
     * Sender used by beginFlow and beginFlowWithOption. It is set lazily from getCacheStore, so
     * after first use it is the same object as statSender.
     */
    public static StatEventSender cacheStore;
    public static SharedConfig sharedConfig;
    /**
     * The one StatEventSender created by getCacheStore and used by every report method.
     */
    public static StatEventSender statSender;

    /**
     * Builds a status result carrying code n. When a response callback is given, it is wrapped in
     * a StatusResponseAdapter; otherwise a null adapter is passed. In both branches the request
     * info comes from resultCallback, or is null when that is absent.
     */
    public static JSONObject buildCallbackResult(final ResponseCallback responseCallback, final ResultCallback resultCallback, final int n) {
        RequestInfo requestInfo = null;
        if (responseCallback == null) {
            if (resultCallback != null) {
                requestInfo = resultCallback.requestInfo;
            }
            return JsonConverter.buildStatusResult((StatusResponseAdapter)null, requestInfo, n);
        }
        StatusResponseAdapter adapter = new StatusResponseAdapter(responseCallback);
        if (resultCallback != null) {
            requestInfo = resultCallback.requestInfo;
        }
        return JsonConverter.buildStatusResult(adapter, requestInfo, n);
    }

    /**
     * Prefixes the name with "RxDeprecate_" unless it already starts with it, and turns null into
     * "RxDeprecate". For example, "abc" gives "RxDeprecate_abc" and "RxDeprecate_x" is returned
     * unchanged. A result longer than 256 characters is cut to its first 255, so a 300-character
     * tag comes back with 255.
     */
    public static String buildRxDeprecateTag(final String s) {
        String concat;
        if (s != null) {
            concat = s;
            if (!s.startsWith("RxDeprecate_")) {
                concat = "RxDeprecate_".concat(String.valueOf(s));
            }
        }
        else {
            concat = null;
        }
        String concat2;
        if ((concat2 = concat) == null) {
            concat2 = "RxDeprecate";
        }
        String substring = concat2;
        if (concat2.length() > 256) {
            substring = concat2.substring(0, 255);
        }
        return substring;
    }

    /**
     * Each shelf key ends with the device id, so values stored under it are kept apart per id. A
     * device id of 42, for example, gives key_shelf_cache_data_42.
     */
    public static String getShelfCacheDataKey() {
        return "key_shelf_cache_data_" + NovelUtility.getDeviceId();
    }

    public static String getShelfDialogLastTimeKey() {
        return "key_novel_book_shelf_dialog_last_time_" + NovelUtility.getDeviceId();
    }

    public static String getShelfDialogTimesKey() {
        return "key_novel_book_shelf_dialog_times_" + NovelUtility.getDeviceId();
    }

    public static String getShelfEconomicXKey() {
        return "key_novel_book_shelf_economic_x_" + NovelUtility.getDeviceId();
    }

    public static String getShelfEconomicYKey() {
        return "key_novel_book_shelf_economic_y_" + NovelUtility.getDeviceId();
    }

    public static String getShelfServerTimeStampKey() {
        return "key_shelf_server_time_stamp_" + NovelUtility.getDeviceId();
    }

    public static Activity getCurrentActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    /**
     * Same shape as buildCallbackResult, but the callback is wrapped in a DataResponseAdapter and
     * a JSON payload is carried instead of a status code.
     */
    public static JSONObject buildCallbackDataResult(final ResponseCallback responseCallback, final ResultCallback resultCallback, final JSONObject jsonObject) {
        RequestInfo requestInfo = null;
        if (responseCallback == null) {
            if (resultCallback != null) {
                requestInfo = resultCallback.requestInfo;
            }
            return JsonConverter.buildDataResult((DataResponseAdapter)null, requestInfo, jsonObject);
        }
        DataResponseAdapter adapter = new DataResponseAdapter(responseCallback);
        if (resultCallback != null) {
            requestInfo = resultCallback.requestInfo;
        }
        return JsonConverter.buildDataResult(adapter, requestInfo, jsonObject);
    }

    /**
     * A result holding only the code, with no adapter and no request info.
     */
    public static JSONObject buildStatusResult(final int n) {
        return JsonConverter.buildResult(null, n);
    }

    /**
     * Closes only a non-null cursor that is still open. Any exception from close is printed and
     * swallowed, so a caller closing in a finally block is not interrupted.
     */
    public static void closeCursor(final Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Halves the red, green and blue channels and keeps alpha.
    public static ColorMatrixColorFilter createDimColorFilter() {
        return new ColorMatrixColorFilter(new float[] { 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f });
    }

    public static DefaultModel createDefaultModel() {
        return new DefaultModel();
    }

    /**
     * Starts a flow on the shared sender, filling cacheStore on the first call.
     */
    public static UbcFlow beginFlow(final String s) {
        if (cacheStore == null) {
            cacheStore = getCacheStore();
        }
        return cacheStore.beginFlow2(s);
    }

    /**
     * Like beginFlow, but goes through beginFlowWithType with the fixed type value 4.
     */
    public static UbcFlow beginFlowWithOption(final String s) {
        if (cacheStore == null) {
            cacheStore = getCacheStore();
        }
        return cacheStore.beginFlowWithType(s, 4);
    }

    /** Readies a shelf's pull-to-refresh list: pulling it down refreshes the shelf. */
    public static void setupRefreshView(com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase<?> view) {
        if (view == null) {
            return;
        }
        view.setPullRefreshEnabled(true);
    }

    /**
     * Creates the sender on the first call and returns that same instance on every later call.
     */
    public static StatEventSender getCacheStore() {
        if (statSender == null) {
            statSender = new StatEventSender();
        }
        return statSender;
    }

    /**
     * Returns true only when the path named an existing file or directory and nothing remains
     * there after the recursive delete. An empty or null path, or a path that does not exist,
     * gives false without touching the disk.
     */
    public static boolean deleteFile(final String s) {
        if (TextUtils.isEmpty((CharSequence)s)) {
            return false;
        }
        final File file = new File(s);
        if (!file.exists()) {
            return false;
        }
        OfflineFileUtils.deleteRecursively(file);
        return !file.exists();
    }

    /**
     * initialize and reset have empty bodies; isEnabled always answers true and getDefaultValue an
     * empty string.
     */
    public static void initialize() {
    }

    public static void reset() {
    }

    public static boolean isEnabled() {
        return true;
    }

    public static String getDefaultValue() {
        return "";
    }

    public static void collectPayStat(final PayPageStat pageStat, final PayBookStat bookStat, final PayChapterStat chapterStat, final String s, final String s2, final String s3, final String s4, final String s5, final String s6) {
        if (pageStat != null) {
            final String page = pageStat.page;
        }
        if (bookStat != null) {
            final String bookId = bookStat.bookId;
        }
        if (chapterStat != null) {
            final String chapterId = chapterStat.chapterId;
        }
    }

    /**
     * Maps the black and white NovelActionBar templates to the matching BdActionBar templates and
     * applies the result, with n, through the container's host. Any other template returns with
     * nothing changed. For the two mapped templates the container must be non-null, because its
     * host is read directly.
     */
    public static void setActionBarTemplate(final ActionBarContainer container, final int n, final NovelActionBar.a a) {
        ActionBarHost host;
        BdActionBar.a template;
        if (a == NovelActionBar.a.BALCK_TITLE_TEMPLATE) {
            host = container.host;
            template = BdActionBar.a.BALCK_TITLE_TEMPLATE;
        }
        else {
            if (a != NovelActionBar.a.WHITE_TITLE_TEMPLATE) {
                return;
            }
            host = container.host;
            template = BdActionBar.a.WHITE_TITLE_TEMPLATE;
        }
        host.applyTitleTemplate(n, template);
    }

    /**
     * getPackageInfo throws when the package is not found, so a missing package reaches false
     * through the catch block. A null context or package manager also gives false.
     */
    public static boolean isPackageInstalled(final Context context, final String s) {
        try {
            if (context != null && context.getPackageManager() != null) {
                context.getPackageManager().getPackageInfo(s, 64);
                return true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Encodes with the named charset. If that charset is unknown, or any other error occurs, the
     * stack trace is printed and the platform default charset is used instead. A null s still
     * throws, from the fallback call.
     */
    public static byte[] getBytes(final String s, final String s2) {
        try {
            return s.getBytes(s2);
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return s.getBytes();
    }

    public static final byte[] encodeBase64(final byte[] bytes) {
        return Base64Encoder.a(bytes);
    }

    /**
     * Looks up the connectivity service through the application context. Returns true when an
     * active network is connected or connecting, and false for a null context or when there is no
     * active network.
     */
    public static boolean isNetworkAvailable(Context applicationContext) {
        if (applicationContext == null) {
            return false;
        }
        applicationContext = applicationContext.getApplicationContext();
        boolean connectedOrConnecting = false;
        final NetworkInfo networkInfo = ((ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null) {
            connectedOrConnecting = networkInfo.isConnectedOrConnecting();
        }
        return connectedOrConnecting;
    }

    /**
     * Passes the callback's request info (null without a callback) and the parameter map on to
     * SchemeIntentHelper.
     */
    public static String buildUrl(final ResultCallback resultCallback, final HashMap<String, String> hashMap) {
        RequestInfo requestInfo;
        if (resultCallback == null) {
            requestInfo = null;
        }
        else {
            requestInfo = resultCallback.requestInfo;
        }
        return SchemeIntentHelper.buildUrl(requestInfo, hashMap);
    }

    /**
     * Puts the book's fields into a JSON object, URL-encodes it as the param value of a
     * novel/openReader scheme and invokes that scheme. A null book does nothing.
     */
    public static void openReader(final BookInfo book) {
        if (book == null) {
            return;
        }
        final JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("author", book.author);
        jsonBuilder.put("image", book.image);
        jsonBuilder.put("slog", book.slog);
        jsonBuilder.put("bookname", book.bookName);
        jsonBuilder.put("cid", book.cid);
        jsonBuilder.put("free", book.free);
        jsonBuilder.put("gid", book.gid);
        jsonBuilder.put("updateTime", book.updateTime);
        final JSONObject params = jsonBuilder.json;
        String scheme;
        if (TextUtils.isEmpty("openReader")) {
            scheme = "";
        }
        else {
            // The finished string is the app's scheme prefix, then "novel/openReader?param=", then
            // the encoded book JSON.
            final StringBuilder builder = new StringBuilder("baiduboxapp://");
            builder.append("novel");
            builder.append("/");
            builder.append("openReader");
            builder.append("?");
            builder.append("param=");
            // The one-argument URLEncoder.encode uses the platform default encoding.
            builder.append(URLEncoder.encode(params.toString()));
            if (!TextUtils.isEmpty(null)) {
                builder.append("&");
                builder.append("callback=");
                builder.append((String) null);
            }
            scheme = builder.toString();
        }
        SchemeInvoker.invoke(scheme);
    }

    /**
     * Hands the task, with s and n, to ExecutorUtils with a zero delay.
     */
    public static void postTask(final Runnable runnable, final String s, final int n) {
        ExecutorUtils.postTask(runnable, s, n, 0L);
    }

    /**
     * A null task is only logged. Otherwise the task goes either to the scheduled executor with
     * zero delay or to the serial queue, depending on the scheduler flag. On the serial queue it
     * runs under a name built from s with the "serial_" prefix.
     */
    public static void postSerialTask(final Runnable runnable, final String s) {
        if (runnable == null) {
            Log.w("ExecutorUtilsExt", "received a null task ");
        }
        else {
            // Settings are loaded before the flag is read, so schedulerEnabled reflects them at
            // the moment of the check.
            TaskSettings.load();
            if (TaskSettings.schedulerEnabled.get()) {
                TaskExecutors.getInstance().scheduledExecutor.schedule(runnable, 0L, TimeUnit.MILLISECONDS);
            }
            else {
                SerialTaskQueue.getInstance().submit(runnable, ExecutorUtils.buildTaskName(s, "serial_"), 4, 0L);
            }
        }
    }

    /**
     * A positive delay posts the runnable to the main thread after n. A delay of zero or less
     * hands it to runOnUiThread right away.
     */
    public static void postDelayed2(final Runnable runnable, final long n) {
        if (n > 0L) {
            MainThreadExecutor.postDelayed(runnable, n);
            return;
        }
        MainThreadExecutor.runOnUiThread(runnable);
    }

    /**
     * Posts the object on the core of the shared event bus.
     */
    public static void postEvent(final Object o) {
        EventBusFactory.getInstance().core.post(o);
    }

    /**
     * Prints the stack trace only when LogConfig.enabled is set; otherwise the exception is
     * dropped silently.
     */
    public static void printIfDebug(final Exception ex) {
        if (LogConfig.enabled) {
            ex.printStackTrace();
        }
    }

    /**
     * Subscribes o to events of clazz through the handler, passing the fixed value 1 along to
     * subscribe.
     */
    public static <T> void registerListener(final Object o, final Class clazz, final TypedBridgeHandler<T> typedBridgeHandler) {
        EventBusFactory.getInstance().core.subscribe(o, clazz, 1, typedBridgeHandler);
    }

    // Merges the given entries into the "ubcParams" object of the scheme's encoded param JSON.
    public static String appendUbcParams(final String s, final Map<String, String> map) {
        // The param value starts 7 characters after "?param=". For "scheme?param=%7B%7D", index is
        // 13, the prefix is "scheme?param=" and the decoded param is "{}". Without the marker,
        // indexOf gives -1, index becomes 6 and the split falls after the sixth character.
        final int index = s.indexOf("?param=") + 7;
        final String prefix = s.substring(0, index);
        // Decoded so the JSON parser sees plain text; the result is encoded again with Uri.encode
        // before it is joined back to the prefix.
        final String param = Uri.decode(s.substring(index));
        try {
            final JSONObject jsonObject = new JSONObject(param);
            // If the param JSON has no "ubcParams" object, a new one is created to hold the entries.
            JSONObject ubcParams = jsonObject.optJSONObject("ubcParams");
            if (ubcParams == null) {
                ubcParams = new JSONObject();
            }
            for (final String key : map.keySet()) {
                // A key that is already in ubcParams is overwritten by the value from the map.
                ubcParams.put(key, map.get(key));
            }
            jsonObject.put("ubcParams", ubcParams);
            // For map {k=v} and param "{}", the result is the prefix followed by the encoded form
            // of {"ubcParams":{"k":"v"}}.
            return prefix + Uri.encode(jsonObject.toString());
        }
        catch (Exception ex) {
            NovelLog.logErrorWithTag("NovelPageSchemeHelper", ex.toString());
            return null;
        }
    }

    /**
     * Parses the "param" entry of the callback's params as JSON. A null callback or null params
     * give null straight away; a value that fails to parse is logged and also gives null.
     */
    public static JSONObject getParamJson(final ResultCallback resultCallback) {
        if (resultCallback == null) {
            return null;
        }
        final HashMap<String, String> params = resultCallback.getParams();
        if (params == null) {
            return null;
        }
        try {
            return new JSONObject(params.get("param"));
        }
        catch (Exception ex) {
            NovelLog.logException(ex);
            return null;
        }
    }

    public static void handleScheme(final Context context, final String s, final Intent intent) {
        SchemeIntentHelper.handleScheme(context, s, intent);
    }

    public static void dispatchUri(final Uri uri, final String s) {
        UriDispatcher.dispatch(uri, s);
    }

    public static void dispatchUriFrom(final String s, final Uri uri) {
        UriDispatcher.dispatchFrom(s, uri);
    }

    public static void writeIntentParams(final Map<String, String> map, final Intent intent) {
        SchemeIntentHelper.writeParams(map, intent);
    }

    public static void readIntentParams(final Map<String, String> map, final Intent intent) {
        SchemeIntentHelper.readParams(map, intent);
    }

    /**
     * Looks up the chapter ad for the latest cached book id and the current chapter id. The found
     * ad's bookId becomes adsource, or null when there is no ad. As in every report method below,
     * s2, s3 and s4 become type, page and source, s becomes from and s5 becomes value.
     */
    public static void reportAdStat(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        // Appending "" turns whatever getLatestCacheId returns into its string form.
        final String string = NovelUtility.getLatestCacheId() + "";
        final String currentCid = NovelUtility.getCurrentCid();
        final ChapterAdInfo findAd = NovelAdRepository.INSTANCE.findAd(string, currentCid);
        String adSource;
        if (findAd != null) {
            adSource = findAd.bookId;
        }
        else {
            adSource = null;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("adsource", adSource);
        hashMap.put("admould", s6);
        hashMap.put("adtype", s7);
        hashMap.put("adjili", "");
        hashMap.put("bookid", string);
        hashMap.put("cid", currentCid);
        hashMap.put("cpid", null);
        reportStatWithExt("819", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * Takes the same leading arguments as reportAdStat, but the book, chapter and cpid come from
     * the caller. No adsource or adjili entry is added, and no ad lookup is made.
     */
    public static void reportAdStatWithBook(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7, final String s8, final String s9, final String s10) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("admould", s6);
        hashMap.put("adtype", s7);
        hashMap.put("bookid", s8);
        hashMap.put("cid", s9);
        hashMap.put("cpid", s10);
        reportStatWithExt("819", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * The three ids are put into ext as given, even when they are empty.
     */
    public static void reportBookCpidStat(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7, final String s8) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("bookid", s6);
        hashMap.put("cid", s7);
        hashMap.put("cpid", s8);
        reportStatWithExt("1024", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * Unlike reportBookCpidStat, empty ids are left out. When all three are empty the map stays
     * empty, and reportStatWithExt then sends the event with no ext field at all.
     */
    public static void reportBookStat(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7, final String s8) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty((CharSequence)s6)) {
            hashMap.put("bookid", s6);
        }
        if (!TextUtils.isEmpty((CharSequence)s7)) {
            hashMap.put("cid", s7);
        }
        if (!TextUtils.isEmpty((CharSequence)s8)) {
            hashMap.put("cpid", s8);
        }
        reportStatWithExt("1022", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * comefrom is read from PayStatsHelper at the time of the call, not passed in.
     */
    public static void reportComeFromStat(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", s6);
        hashMap.put("cid", s7);
        hashMap.put("comefrom", PayStatsHelper.getFrom());
        reportStatWithExt("780", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * isGenuine is sent as "1" for true and "0" for false.
     */
    public static void reportGenuineStat(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final boolean b, final String s7) {
        final String string = NovelUtility.getLatestCacheId() + "";
        NovelUtility.getCurrentCid();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", s6);
        hashMap.put("isGenuine", b ? "1" : "0");
        hashMap.put("saveContent", s7);
        reportStatWithExt("1764", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * gid and cid come from the reader's current state, not from arguments. The 580 and 753
     * variants below differ from this one only in their event id.
     */
    public static void reportGidCidStat(final String s, final String s2, final String s3, final String s4, final String s5) {
        final String string = NovelUtility.getLatestCacheId() + "";
        final String currentCid = NovelUtility.getCurrentCid();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", string);
        hashMap.put("cid", currentCid);
        reportStatWithExt("1146", s2, s3, s4, s, s5, hashMap);
    }

    public static void reportGidCidStat580(final String s, final String s2, final String s3, final String s4, final String s5) {
        final String string = NovelUtility.getLatestCacheId() + "";
        final String currentCid = NovelUtility.getCurrentCid();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", string);
        hashMap.put("cid", currentCid);
        reportStatWithExt("580", s2, s3, s4, s, s5, hashMap);
    }

    public static void reportGidCidStat753(final String s, final String s2, final String s3, final String s4, final String s5) {
        final String string = NovelUtility.getLatestCacheId() + "";
        final String currentCid = NovelUtility.getCurrentCid();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", string);
        hashMap.put("cid", currentCid);
        reportStatWithExt("753", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * Here the caller supplies gid and cid, as in reportStat753.
     */
    public static void reportGidCidStat1053(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", s6);
        hashMap.put("cid", s7);
        reportStatWithExt("1053", s2, s3, s4, s, s5, hashMap);
    }

    public static void reportStat753(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", s6);
        hashMap.put("cid", s7);
        reportStatWithExt("753", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * s is the event id, and s2 to s7 fill type, page, source, from, value and ext in that order.
     * Each field is added only when it is non-empty. s7 goes into ext as a plain string, whereas
     * reportStatWithExt nests a JSON object there. A JSON error is logged and the event is not
     * sent.
     */
    public static void reportStat(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        try {
            final JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty((CharSequence)s2)) {
                jsonObject.put("type", s2);
            }
            if (!TextUtils.isEmpty((CharSequence)s3)) {
                jsonObject.put("page", s3);
            }
            if (!TextUtils.isEmpty((CharSequence)s4)) {
                jsonObject.put("source", s4);
            }
            if (!TextUtils.isEmpty((CharSequence)s5)) {
                jsonObject.put("from", s5);
            }
            if (!TextUtils.isEmpty((CharSequence)s6)) {
                jsonObject.put("value", s6);
            }
            if (!TextUtils.isEmpty((CharSequence)s7)) {
                jsonObject.put("ext", (Object)s7);
            }
            getCacheStore().sendEvent(s, jsonObject);
        }
        catch (Exception ex) {
            NovelLog.logErrorMessage(ex.toString());
        }
    }

    /**
     * s is the event id, and s2 to s6 fill type, page, source, from and value, each only when
     * non-empty. A non-empty map becomes a nested object under ext, so map {gid=7} gives ext
     * {"gid":"7"}.
     */
    public static void reportStatWithExt(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final Map<String, String> map) {
        try {
            final JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty((CharSequence)s2)) {
                jsonObject.put("type", s2);
            }
            if (!TextUtils.isEmpty((CharSequence)s3)) {
                jsonObject.put("page", s3);
            }
            if (!TextUtils.isEmpty((CharSequence)s4)) {
                jsonObject.put("source", s4);
            }
            if (!TextUtils.isEmpty((CharSequence)s5)) {
                jsonObject.put("from", s5);
            }
            if (!TextUtils.isEmpty((CharSequence)s6)) {
                jsonObject.put("value", s6);
            }
            if (map != null && !map.isEmpty()) {
                JSONObject jsonObject2;
                if (!map.isEmpty()) {
                    try {
                        // If the nested object cannot be built, the error is logged and only ext
                        // is left out; the event is still sent.
                        jsonObject2 = new JSONObject(map);
                    }
                    catch (Exception ex) {
                        NovelLog.logErrorMessage(ex.toString());
                        jsonObject2 = null;
                    }
                }
                else {
                    jsonObject2 = null;
                }
                if (jsonObject2 != null) {
                    jsonObject.put("ext", (Object)jsonObject2);
                }
            }
            getCacheStore().sendEvent(s, jsonObject);
        }
        catch (Exception ex) {
            NovelLog.logErrorMessage(ex.toString());
        }
    }

    /**
     * Existing margin params are returned as they are. A view with no params gets new match-parent
     * by wrap-content params, which are not attached here. Other params are copied into margin
     * params and set on the view, so later edits to them take effect.
     */
    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(final View view) {
        if (view == null) {
            return null;
        }
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
        }
        else if (layoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            view.setLayoutParams(marginLayoutParams);
        }
        return marginLayoutParams;
    }

    /**
     * setLayoutParams is called again so the view lays out with the new margin, and so the fresh
     * params made for a view that had none become attached.
     */
    public static void setTopMargin(final View view, final int topMargin) {
        if (view != null) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams(view);
            if (marginLayoutParams != null) {
                marginLayoutParams.topMargin = topMargin;
                view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
            }
        }
    }

    /**
     * Any null argument aborts silently. The target class's name and the bundle are sent as the
     * extras extra_delegation_name and extra_params.
     */
    public static void startDelegationActivity(final Context context, final Bundle bundle, final Class clazz) {
        if (context == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        if (clazz == null) {
            return;
        }
        final Intent intent = new Intent(context, clazz);
        intent.putExtra("extra_delegation_name", clazz.getName());
        intent.putExtra("extra_params", bundle);
        context.startActivity(intent);
    }

    /**
     * The ViewUpdateRunnable goes onto the view's message queue, so it runs on the UI thread after
     * the work already queued there.
     */
    public static void postViewUpdate(final View view) {
        if (view != null) {
            view.post(new ViewUpdateRunnable(view));
        }
    }

    /**
     * A null runnable is ignored here, whereas postDelayed2 passes null through unchecked.
     */
    public static void runOnUiThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        MainThreadExecutor.runOnUiThread(runnable);
    }

    // The same helpers under the names their callers use.
    public static void postToMainThread(final Runnable runnable) { runOnUiThread(runnable); }
    public static void runOnUi(final Runnable runnable) { runOnUiThread(runnable); }
    public static void post(final Runnable runnable) { runOnUiThread(runnable); }
    public static void postDelayed(final Runnable runnable, final long n) { postDelayed2(runnable, n); }
    public static void postToMainThreadDelayed(final Runnable runnable, final long n) { postDelayed2(runnable, n); }
    public static void executeTask(final Runnable runnable, final String s, final int n) { postTask(runnable, s, n); }
    public static void runAsync(final Runnable runnable, final String s, final int n) { postTask(runnable, s, n); }
    public static void runTask(final Runnable runnable, final String s, final int n) { postTask(runnable, s, n); }
    /**
     * Both of these take the serial path of postSerialTask, not the postTask executor.
     */
    public static void execute(final Runnable runnable, final String s) { postSerialTask(runnable, s); }
    public static void executeOnSerialQueue(final Runnable runnable, final String s) { postSerialTask(runnable, s); }
    public static void postToView(final View view) { postViewUpdate(view); }
    /**
     * Both return the one shared sender from getCacheStore.
     */
    public static StatEventSender getStatEventSender() { return getCacheStore(); }
    public static StatEventSender getStatSender() { return getCacheStore(); }
    public static UbcFlow getCache(final String s) { return beginFlow(s); }
    public static UbcFlow getCacheWithType(final String s) { return beginFlowWithOption(s); }
    public static JSONObject getPageJson(final ResponseCallback responseCallback, final ResultCallback resultCallback, final int n) { return buildCallbackResult(responseCallback, resultCallback, n); }
    public static JSONObject getPageJsonWithObject(final ResponseCallback responseCallback, final ResultCallback resultCallback, final JSONObject jsonObject) { return buildCallbackDataResult(responseCallback, resultCallback, jsonObject); }
    public static JSONObject getDefaultJson(final int n) { return buildStatusResult(n); }
    public static void closeCursorQuietly(final Cursor cursor) { closeCursor(cursor); }
    /**
     * ubcEvent sends the ad event through reportAdStat, including its ad lookup, rather than a
     * generic event.
     */
    public static void ubcEvent(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) { reportAdStat(s, s2, s3, s4, s5, s6, s7); }
    public static void reportAdStatDetailed(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7, final String s8, final String s9, final String s10) { reportAdStatWithBook(s, s2, s3, s4, s5, s6, s7, s8, s9, s10); }
    /**
     * All three forward to reportStat753, with gid and cid supplied by the caller.
     */
    public static void reportEvent(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) { reportStat753(s, s2, s3, s4, s5, s6, s7); }
    public static void reportGidCidStat753Legacy(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) { reportStat753(s, s2, s3, s4, s5, s6, s7); }
    public static void getGidCidStat753Legacy(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) { reportStat753(s, s2, s3, s4, s5, s6, s7); }
    public static <T> void subscribe(final Object o, final Class clazz, final TypedBridgeHandler<T> handler) { registerListener(o, clazz, handler); }
    public static <T> void registerEventListener(final Object o, final Class clazz, final TypedBridgeHandler<T> handler) { registerListener(o, clazz, handler); }
    public static String getShelfCacheKey() { return getShelfCacheDataKey(); }
    public static String getDialogCountKey() { return getShelfDialogTimesKey(); }
    public static String getDialogTimeKey() { return getShelfDialogLastTimeKey(); }
    public static String getLastRequestKey() { return getShelfServerTimeStampKey(); }
    public static String toDeprecateKey(final String s) { return buildRxDeprecateTag(s); }
    public static String buildThreadName(final String s) { return buildRxDeprecateTag(s); }
    public static String addUbcParams(final String s, final Map<String, String> map) { return appendUbcParams(s, map); }
    public static void startPluginActivity(final Context context, final String s, final Intent intent) { handleScheme(context, s, intent); }
    public static void applyParamsToIntent(final Map<String, String> map, final Intent intent) { writeIntentParams(map, intent); }
    public static void applyParamsToIntentLegacy(final Map<String, String> map, final Intent intent) { readIntentParams(map, intent); }
    public static boolean canRequest(final Context context) { return isNetworkAvailable(context); }
    /**
     * noop and doNothing call methods whose bodies are empty.
     */
    public static void noop() { initialize(); }
    public static void doNothing() { reset(); }
    public static boolean isSupported() { return isEnabled(); }
    public static String getEmptyString() { return getDefaultValue(); }
    /**
     * Decodes with the platform Base64 in DEFAULT mode, which throws IllegalArgumentException on
     * malformed input.
     */
    public static byte[] base64Decode(final byte[] bytes) { return android.util.Base64.decode(bytes, android.util.Base64.DEFAULT); }
}
