// Stand-in for the Dopam servers that com.elririx.lib calls (server list get_dns, remote config "KCS", applogs_v2 log upload, stream_app news stream, IP location): one loopback HTTP server serving what it is given and keeping what is posted to it.
package com.elririx.localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start it, give it a config and news items, then point the lib at it with {@link #useForApp()}
 * (sets the system property {@code elririx.lib.server} that the lib's service hosts read).
 */
public class KnewLocalServer {
    public static final String SERVER_PROPERTY = "elririx.lib.server";

    private final HttpServer server;
    private byte[] config = "{}".getBytes(StandardCharsets.UTF_8);
    private final Map<String, List<JSONObject>> news = new LinkedHashMap<>();
    private final List<JSONObject> logs = new ArrayList<>();
    private JSONObject ipLocation;
    private String announcedMd5;
    private int dnsRequests;

    private KnewLocalServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1, on the given port (0: any free port). */
    public static KnewLocalServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        KnewLocalServer s = new KnewLocalServer(http);
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "knew-local-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    private static KnewLocalServer shared;

    /** The one server of this process (started on a free port and set for the app on first use), so every test and run talks to the same hosts. */
    public static synchronized KnewLocalServer shared() throws IOException {
        if (shared == null) shared = start(0).useForApp();
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the lib's hosts (server list, and through it config, logs and news) at this server. */
    public KnewLocalServer useForApp() {
        System.setProperty(SERVER_PROPERTY, url());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The whole remote config file: a JSON object whose values are the JSON texts of each key. */
    public synchronized void setConfig(String json) {
        config = json.getBytes(StandardCharsets.UTF_8);
    }

    /** Sets one key of the config to the given JSON text. */
    public synchronized void putConfig(String key, String valueJson) {
        String current = new String(config, StandardCharsets.UTF_8);
        config = json(() -> new JSONObject(current).put(key, valueJson)).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Announces this md5 for the config instead of the file's own, as when the file arrives damaged; null: the file's. */
    public synchronized void setAnnouncedMd5(String md5) {
        announcedMd5 = md5;
    }

    /** News items (stream item objects) served for a channel keyword. */
    public synchronized void putNews(String channel, String itemsJsonArray) {
        JSONArray arr = json(() -> new JSONArray(itemsJsonArray));
        List<JSONObject> list = news.computeIfAbsent(channel, k -> new ArrayList<>());
        for (int i = 0; i < arr.length(); i++) list.add(arr.optJSONObject(i));
    }

    /** The place the IP look-up answers with; none set: the look-up fails. */
    public synchronized void setIpLocation(String province, String city, String district, double longitude, double latitude) {
        ipLocation = json(() -> {
            JSONObject detail = new JSONObject().put("province", province).put("city", city).put("district", district).put("city_code", 0);
            JSONObject point = new JSONObject().put("x", String.valueOf(longitude)).put("y", String.valueOf(latitude));
            return new JSONObject().put("status", 0).put("address", "CN|" + province + "|" + city)
                    .put("content", new JSONObject().put("address", province + city).put("address_detail", detail).put("point", point));
        });
    }

    /** The log entries posted to applogs_v2 so far, oldest first. */
    public synchronized List<JSONObject> logs() {
        return new ArrayList<>(logs);
    }

    public synchronized int dnsRequests() {
        return dnsRequests;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            switch (path) {
                case "/get_dns":
                    reply(ex, 200, getDns());
                    break;
                case "/kcs":
                    reply(ex, 200, configInfo(query(ex.getRequestURI().getRawQuery())));
                    break;
                case "/kcs_data.json":
                    reply(ex, 200, configBytes());
                    break;
                case "/applogs_v2":
                    reply(ex, 200, storeLogs(new String(body, StandardCharsets.UTF_8)));
                    break;
                case "/stream_app":
                    reply(ex, 200, stream(new String(body, StandardCharsets.UTF_8)));
                    break;
                case "/location/ip":
                    reply(ex, 200, location());
                    break;
                default:
                    reply(ex, 404, "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            reply(ex, 500, JSONObject.quote(String.valueOf(t)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] getDns() {
        dnsRequests++;
        String base = url();
        return json(() -> new JSONObject().put("data", new JSONObject()
                .put("token_info", new JSONObject().put("ticket_key", "local-ticket").put("authorization", "local-auth"))
                .put("frontier_list", new JSONArray().put(new JSONObject().put("type", "frontier").put("host", base)))
                .put("applog_list", new JSONArray().put(new JSONObject().put("type", "applog").put("host", base)))
                .put("kcs_list", new JSONArray().put(new JSONObject().put("type", "kcs").put("host", base + "/kcs"))))
                .put("utime", System.currentTimeMillis() / 1000.0).put("seq", 0)).toString().getBytes(StandardCharsets.UTF_8);
    }

    private synchronized byte[] configBytes() {
        return config.clone();
    }

    /** Tells whether the caller's copy (its md5 in "local") is out of date and where the file is. */
    private synchronized byte[] configInfo(Map<String, String> q) {
        String md5 = announcedMd5 != null ? announcedMd5 : md5(config);
        boolean expired = !md5(config).equals(q.get("local"));
        return json(() -> new JSONObject().put("status", 0).put("is_expired", expired).put("url", url() + "/kcs_data.json").put("md5", md5))
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    private synchronized byte[] storeLogs(String body) {
        JSONArray arr = json(() -> new JSONObject(body)).optJSONArray("logs");
        int n = arr == null ? 0 : arr.length();
        for (int i = 0; i < n; i++) logs.add(arr.optJSONObject(i));
        return json(() -> new JSONObject().put("status", 0).put("received", n)).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Answers with the items held for the requested channel ("content_channel"). */
    private synchronized byte[] stream(String body) {
        String channel = json(() -> new JSONObject(body)).optString("content_channel");
        JSONArray data = new JSONArray();
        for (JSONObject item : news.getOrDefault(channel, new ArrayList<>())) data.put(item);
        return json(() -> new JSONObject().put("message", "success").put("data", data)).toString().getBytes(StandardCharsets.UTF_8);
    }

    private synchronized byte[] location() {
        JSONObject o = ipLocation != null ? ipLocation : json(() -> new JSONObject().put("status", 1).put("message", "no location"));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** org.json's exceptions are checked on Android; a bad JSON here is the caller's error. */
    private interface JsonWork<T> {
        T run() throws JSONException;
    }

    private static <T> T json(JsonWork<T> work) {
        try {
            return work.run();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
