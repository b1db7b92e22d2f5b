package novel.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;

/**
 * The novel API client. A request posts its parameters to its {@link #url}
 * ({@code NovelUtils.getSearchUrl() + "&type=" + name}), hands the reply to its parser and the
 * parsed result to its listener (onSuccess), or calls onError when the exchange or the parse fails;
 * the listener is called on the main thread.
 */
public abstract class AdRequest<T> {
    /** Debug logging of requests, as the app's debug flag. */
    protected static final boolean DEBUG = AppEnv.isDebug;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "novel-request");
        t.setDaemon(true);
        return t;
    });

    /** The request's type as the server knows it ("buy", "content", "shelfget", ...). */
    public final String name;
    /** One of the {@link RequestType} values. */
    public final int type;
    public AdListener listener;
    /** Where the request is posted: the novel API with this request's type. */
    public String url;
    /** Parses the reply's first object when the request has no parser of its own (asRequest() null). */
    public app.novel.task.JsonParser<T> parser;
    /** Whether the reply may be kept for later; replies are not kept here. */
    public boolean cacheEnabled = true;

    protected AdRequest(String name, int type) {
        this.name = name;
        this.type = type;
        this.url = NovelUtils.getSearchUrl() + "&type=" + name;
    }

    /** The parameters posted with the request. */
    public abstract List<KeyValue<?>> buildParams();

    /** The parser of the reply. */
    public abstract Request<T> asRequest();

    /** Sends the request on a worker thread; false when it could not be started. */
    public boolean execute() {
        final List<KeyValue<?>> params;
        try {
            params = buildParams();
        } catch (RuntimeException e) {
            return false;
        }
        try {
            EXECUTOR.execute(() -> {
                Object result = send(params);
                MAIN.post(() -> deliver(result));
            });
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    private void deliver(Object result) {
        AdListener l = listener;
        if (l == null) {
            return;
        }
        if (result != null) {
            l.onSuccess(result);
        } else {
            l.onError();
        }
    }

    /** One blocking exchange; returns the parsed result or null. */
    private Object send(List<KeyValue<?>> params) {
        RequestContext context = new RequestContext();
        ResponseData data = new ResponseData();
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (KeyValue<?> kv : params) {
                    if (kv == null || kv.key == null) {
                        continue;
                    }
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(kv.key, "UTF-8")).append('=')
                            .append(URLEncoder.encode(kv.value == null ? "" : kv.value.toString(), "UTF-8"));
                }
            }
            context.requestTime = System.currentTimeMillis();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            context.responseTime = System.currentTimeMillis();
            context.json = new JSONObject(bytes.toString("UTF-8"));
            context.resultCode = context.json.optInt("errno", 0);
            data.code = context.resultCode;
            JSONObject novel = context.json.optJSONObject("novel");
            Object part = novel == null || name == null ? null : novel.opt(name);
            // A reply whose object holds a "dataset" array (requests flagged "nodataset") lists its items there.
            if (part instanceof JSONObject && ((JSONObject) part).optJSONArray("dataset") != null) {
                part = ((JSONObject) part).optJSONArray("dataset");
            }
            if (part instanceof JSONObject) {
                data.items.add((JSONObject) part);
            } else if (part instanceof JSONArray) {
                JSONArray array = (JSONArray) part;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        data.items.add(item);
                    }
                }
            }
            Request<T> request = asRequest();
            if (request == null && parser != null) {
                return data.items.isEmpty() ? null : parser.parse(data.items.get(0));
            }
            return request == null ? null : request.parseResponse(context, data);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads any page as text (blocking; not on the main thread). A non-empty range is sent as
     * "Range: bytes=<range>". Gives "" when the page cannot be read or does not answer 200 or 206.
     */
    public static String fetchText(String url, String range, int connectTimeoutMs, int readTimeoutMs) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setReadTimeout(readTimeoutMs);
            if (range != null && range.length() > 0) {
                conn.setRequestProperty("Range", "bytes=" + range);
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
