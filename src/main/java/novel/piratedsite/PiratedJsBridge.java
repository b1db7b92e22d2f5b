/*
 * Singleton bridge between a pirated-site page's JS and the reader. handleJsAction accepts content
 * and menu actions, records the last action and url in ChapterCache, and posts a
 * PiratedCallbackRunnable with a delay that spaces requests rateLimitSeconds apart. The runnable
 * then calls queueAction and scripts the web view. Exits run scheduleExit, then
 * PiratedDialogRunnable, then notifyExit, which answers the host's JS handler. sendHttpRequest
 * performs a GET and packs status, message, headers and body into JSON; buildFilterTextResponse
 * returns a stored text in that same shape. The callback name is static and the session id lives
 * in NovelJsInterface, so both are shared by every caller.
 */
package novel.piratedsite;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.Response;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.base.novel.framework.callback.ResponseCallback;
import app.browser.http.GetRequestBuilder;
import app.browser.http.HttpHeaders;
import app.novel.core.framework.net.HttpManager;
import app.browser.http.HttpResult;
import app.novel.detail.NovelLog;
import app.shelf.prefs.PrefsStore;
import novel.sdk.app.report.AdConfig;
import novel.jsbridge.NovelJsInterface;
import novel.shelf.guide.NovelHelper;
import novel.util.NovelUtils;
import reader.data.pirated.ChapterCache;
import reader.data.pirated.ChapterLoadRequest;
import reader.data.pirated.ReaderRepositoryHolder;
import app.base.novel.exec.ExecutorUtils;

public class PiratedJsBridge {
    /**
     * Static, so every instance sees the same name. setCallbackName writes it and
     * PiratedDialogRunnable reads it through getCallbackName.
     */
    public static String callbackName;
    /**
     * Created on the first getInstance call.
     */
    public static PiratedJsBridge instance;
    public WeakReference<NovelPiratedDialogActivity> dialogRef;
    public WeakReference<ResponseCallback> hostRef;
    /**
     * Minimum spacing between scheduled requests, in seconds. At its default of 0, minInterval is
     * 0 and no request is delayed.
     */
    public int rateLimitSeconds;
    public AtomicInteger requestIdCounter;
    /**
     * Milliseconds at which the previous request was scheduled; 0 means none yet.
     */
    public long lastRequestTime;
    /**
     * Maps each request id to a JSON string holding the action, url and data.
     */
    public Map<Integer, String> pendingRequests;
    public WeakReference<NovelJsInterface> webViewRef;

    public static PiratedJsBridge getInstance() {
        if (instance == null) {
            instance = new PiratedJsBridge();
        }
        return instance;
    }

    /**
     * When offline with a chapter request pending, that request gets an error and nothing is
     * scheduled. When offline with no request, processing carries on.
     */
    public void handleJsAction(String action, String url, String data) {
        AppEnv.getAppContext();
        boolean isConnected = NovelUtils.isConnected();
        ChapterLoadRequest chapterLoadRequest = ReaderRepositoryHolder.repository.chapterRequest;
        if (!isConnected && chapterLoadRequest != null) {
            chapterLoadRequest.callback.onError(0, "fe return error");
            return;
        }
        // The action name is written to lastChapterId and the url to lastBookId.
        if (action.equals("getContent") || action.equals("getMenu")) {
            ChapterCache.getInstance().lastChapterId = action;
            ChapterCache.getInstance().lastBookId = url;
        }
        // Any other action name is ignored here.
        if (action.equals("getContent") || action.equals("getMenu") || action.equals("getMenuGroup") || action.equals("mapUrlToMenu")) {
            long delay = 0;
            // On the first request the stamp is set to now, so elapsed is about 0 and the full
            // interval applies. With rateLimitSeconds 3, even the first request waits about 3000
            // ms.
            if (this.lastRequestTime <= 0) {
                this.lastRequestTime = System.currentTimeMillis();
            }
            // Space requests at least rateLimitSeconds apart.
            long elapsed = System.currentTimeMillis() - this.lastRequestTime;
            long minInterval = (long) (this.rateLimitSeconds * 1000);
            if (elapsed < minInterval) {
                // Example: rateLimitSeconds 3 and the last request scheduled 1000 ms ago gives a
                // delay of about 3000 - 1000 = 2000 ms.
                delay = minInterval - (System.currentTimeMillis() - this.lastRequestTime);
            }
            // Stamped at scheduling time, so the next request is measured from here rather than
            // from when this one runs.
            this.lastRequestTime = System.currentTimeMillis();
            ExecutorUtils.postTask(new PiratedCallbackRunnable(this, chapterLoadRequest, action, url, data), "priatedNovel", 3, delay);
        }
    }

    /**
     * Returns -1 for an empty action and stores nothing. Otherwise ids start at 1 and rise by one
     * per call. The counter and map are created on first use.
     */
    public int queueAction(String action, String url, String data) {
        if (TextUtils.isEmpty(action)) {
            return -1;
        }
        if (this.requestIdCounter == null) {
            this.requestIdCounter = new AtomicInteger();
        }
        if (this.pendingRequests == null) {
            this.pendingRequests = new HashMap();
        }
        int incrementAndGet = this.requestIdCounter.incrementAndGet();
        JSONObject jSONObject = new JSONObject();
        try {
            // The key is "actions", plural. If a put fails, the exception is logged and the partly
            // filled object is stored anyway.
            jSONObject.put("actions", action);
            jSONObject.put("url", url);
            jSONObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.pendingRequests.put(Integer.valueOf(incrementAndGet), jSONObject.toString());
        return incrementAndGet;
    }

    /**
     * Clearing the session id makes the next PiratedCallbackRunnable wait for a new one, or report
     * an error if none arrives.
     */
    public void resetState() {
        NovelJsInterface.sSessionId = null;
        NovelJsInterface.sLastUpdateTime = 0;
    }

    /**
     * Held weakly so the bridge does not keep the activity alive.
     */
    public void setDialogActivity(NovelPiratedDialogActivity novelPiratedDialogActivity) {
        this.dialogRef = new WeakReference<>(novelPiratedDialogActivity);
    }

    public void setCallbackName(String name) {
        callbackName = name;
    }

    public void setHost(ResponseCallback responseCallback) {
        this.hostRef = new WeakReference<>(responseCallback);
    }

    /**
     * Runs the exit after 100 ms through a PiratedDialogRunnable.
     */
    public void scheduleExit(boolean exitOnSuccess, String exitData) {
        NovelHelper.postDelayed2(new PiratedDialogRunnable(this, exitOnSuccess, exitData), 100L);
    }

    /**
     * When exitOnSuccess is false the payload is {isExit:true, action:"goBack"}. When it is true
     * the action is "exit" and exitData is added. The payload is wrapped in a status-0 envelope
     * and passed to the host's JS handler under jsCallback. Nothing is sent if the host is gone.
     */
    public void notifyExit(boolean exitOnSuccess, String jsCallback, String exitData) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isExit", true);
            if (!exitOnSuccess) {
                jSONObject.put("action", "goBack");
            } else {
                jSONObject.put("action", "exit");
                jSONObject.put("data", exitData);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("status", 0);
            jSONObject2.put("message", "\u8c03\u8d77\u6210\u529f");
            jSONObject2.put("data", jSONObject);
            WeakReference<ResponseCallback> weakReference = getInstance().hostRef;
            ResponseCallback responseCallback = weakReference == null ? null : weakReference.get();
            if (responseCallback != null) {
                responseCallback.jsHandler.onResult(jsCallback, jSONObject2.toString());
            }
        } catch (JSONException e) {
            // If building the JSON fails, the dialog activity is closed when one is showing and
            // still reachable.
            NovelLog.logException(e);
            if (NovelPiratedDialogActivity.dialogShowing) {
                WeakReference<NovelPiratedDialogActivity> weakReference2 = getInstance().dialogRef;
                NovelPiratedDialogActivity novelPiratedDialogActivity = weakReference2 != null ? weakReference2.get() : null;
                if (novelPiratedDialogActivity != null) {
                    novelPiratedDialogActivity.finish();
                }
            }
        }
    }

    public String getCallbackName() {
        return callbackName;
    }

    /**
     * Returns null when no web view was set or it has been collected.
     */
    public NovelJsInterface getWebView() {
        WeakReference<NovelJsInterface> weakReference = this.webViewRef;
        return weakReference == null ? null : weakReference.get();
    }

    /**
     * Builds the same status/message/headers/body shape as sendHttpRequest, with status 200 and
     * empty headers. The body is the stored filter text, or "" when unset. Any exception returns
     * null.
     */
    public static JSONObject buildFilterTextResponse() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("status", 200);
            jSONObject.put("message", "ok");
            jSONObject.put("headers", "");
            jSONObject.put("body", PrefsStore.getInstance("NOVEL_SP_READER").prefs.getString("key_huangfan_filter_text", ""));
            return jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a JSON object with status, message, a headers object and body. Status is -1 when
     * there was no response. Any exception or OutOfMemoryError returns null.
     */
    public JSONObject sendHttpRequest(String url, String headersJson, int timeout, String data, String charset) {
        String body;
        int statusCode;
        String message;
        String decodedBody;
        try {
            Context appContext = AppEnv.getAppContext();
            GetRequestBuilder builder = new GetRequestBuilder(HttpManager.getInstance().client);
            try {
                // Header values must be strings. A bad JSON string or a non-string value stops the
                // loop; headers added before the failure stay on the request.
                if (!TextUtils.isEmpty(headersJson)) {
                    JSONObject jSONObject = new JSONObject(headersJson);
                    Iterator keys = jSONObject.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String key = keys.next().toString();
                            builder.addHeader(key, (String) jSONObject.get(key));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpResult result = builder.setAutoRedirect(true).setTimeout(timeout).url(url).build().execute();
            JSONObject jSONObject2 = new JSONObject();
            if (result != null) {
                // When the result lacks parsed headers, they are built from the raw response so
                // the loop below can read them.
                if (result.headers == null && result.response != null) {
                    result.headers = new HttpHeaders(result.response.headers());
                }
                HttpHeaders httpHeaders = result.headers;
                if (httpHeaders != null) {
                    try {
                        Headers headers = httpHeaders.headers;
                        // Headers are copied from the first response, before any redirect
                        // follow-up, and names with an empty value are skipped.
                        Set<String> names = headers != null ? headers.names() : new HashSet<>();
                        if (names != null && !names.isEmpty()) {
                            for (String name : names) {
                                String value = httpHeaders.getValue(name);
                                if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(value))) {
                                    jSONObject2.put(name, value);
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                Response response = result.response;
                // A redirect response is requested again at its location header. The location is
                // URL-decoded with the given charset, auto-redirect is off, and the builder and
                // its headers are reused.
                if ((response == null ? false : response.isRedirect()) && httpHeaders != null && (httpHeaders.headers != null)) {
                    Headers headers2 = httpHeaders.headers;
                    result = builder.setAutoRedirect(false).setTimeout(timeout).url(URLDecoder.decode(headers2 != null ? headers2.get("location") : "", charset)).build().execute();
                }
            }
            if (result != null) {
                Response response2 = result.response;
                statusCode = response2 == null ? -1 : response2.code();
                Response response3 = result.response;
                message = response3 == null ? "" : response3.message();
                // An unsuccessful response keeps its code and message but gets an empty body.
                if (response2 == null || !response2.isSuccessful()) {
                    body = "";
                } else if (!TextUtils.isEmpty(charset) && (charset.equalsIgnoreCase("GBK") || charset.equalsIgnoreCase("GB2312"))) {
                    byte[] bArr = new byte[0];
                    try {
                        // If reading the body fails, the empty array leaves the body as "".
                        bArr = result.response.body().bytes();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    if (bArr != null) {
                        decodedBody = new String(bArr, charset);
                    } else {
                        decodedBody = "";
                    }
                    body = decodedBody;
                } else {
                    body = result.bodyString();
                }
            } else {
                body = "";
                statusCode = -1;
                message = "";
            }
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("status", statusCode);
            jSONObject3.put("message", message);
            jSONObject3.put("headers", jSONObject2);
            jSONObject3.put("body", body);
            return jSONObject3;
        } catch (Exception e4) {
            e4.printStackTrace();
        } catch (OutOfMemoryError e5) {
            // Asks for a collection after running out of memory; the method then returns null.
            System.gc();
            e5.printStackTrace();
        }
        return null;
    }
}
