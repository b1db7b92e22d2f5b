// Stands for the content server of the short-video/news SDK: serves the feed items it holds on 127.0.0.1 and keeps likes, dislikes and reports.
package com.bytedance.localserver;

import com.bytedance.sdk.dp.DPDebugTools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Paths (answers are {ret, msg, data}):
 * GET /dpsdk/settings, GET /dpsdk/feed (category, offset, count, content_id), GET /dpsdk/video (video_id),
 * POST /dpsdk/like (group_id, action), /dpsdk/dislike (group_id), /dpsdk/report (group_id, reason, desc, link).
 * start() points the SDK at it (DPDebugTools.sHost).
 */
public final class ContentServer {
    private static ContentServer current;

    private final HttpServer server;
    private final List<JSONObject> items = Collections.synchronizedList(new ArrayList<>());
    private final Set<Long> disliked = Collections.synchronizedSet(new HashSet<>());
    private JSONObject settings = new JSONObject();
    /** Requests kept, one map of the posted fields each. */
    public final List<Map<String, String>> likes = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> dislikes = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private ContentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/dpsdk/", this::handle);
        server.start();
    }

    public static synchronized ContentServer start() throws IOException {
        if (current != null) {
            current.stop();
        }
        current = new ContentServer();
        DPDebugTools.sHost = current.getHost();
        return current;
    }

    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (current == this) {
            current = null;
            DPDebugTools.sHost = null;
        }
    }

    /**
     * Adds an item (the feed item JSON, with at least group_id and category) to the end of its channel.
     */
    public void addItem(JSONObject item) {
        items.add(item);
    }

    public void setSettings(JSONObject settings) {
        this.settings = settings;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(readBody(exchange.getRequestBody())));
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0).put("msg", "success").put("req_id", Long.toHexString(System.nanoTime()));
            switch (path) {
                case "/dpsdk/settings":
                    answer.put("data", settings);
                    break;
                case "/dpsdk/feed":
                    answer.put("data", feed(params));
                    break;
                case "/dpsdk/video":
                    JSONObject video = video(params.get("video_id"));
                    if (video == null) {
                        answer.put("ret", 404).put("msg", "no such video");
                    } else {
                        answer.put("data", video);
                    }
                    break;
                case "/dpsdk/like":
                    likes.add(params);
                    break;
                case "/dpsdk/dislike":
                    dislikes.add(params);
                    disliked.add(parseLong(params.get("group_id")));
                    break;
                case "/dpsdk/report":
                    reports.add(params);
                    break;
                default:
                    answer.put("ret", 404).put("msg", "unknown path");
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * One page of a channel ("__all__" is every channel), without disliked items; or the one item of content_id.
     */
    private JSONArray feed(Map<String, String> params) {
        JSONArray page = new JSONArray();
        List<JSONObject> snapshot;
        synchronized (items) {
            snapshot = new ArrayList<>(items);
        }
        String contentId = params.get("content_id");
        if (contentId != null) {
            for (JSONObject item : snapshot) {
                if (contentId.equals(String.valueOf(item.optLong("group_id")))) {
                    page.put(item);
                }
            }
            return page;
        }
        String category = params.getOrDefault("category", "__all__");
        int offset = (int) parseLong(params.get("offset"));
        int count = params.containsKey("count") ? (int) parseLong(params.get("count")) : 10;
        int index = 0;
        for (JSONObject item : snapshot) {
            if (disliked.contains(item.optLong("group_id"))) {
                continue;
            }
            if (!"__all__".equals(category) && !category.equals(item.optString("category"))) {
                continue;
            }
            if (index >= offset && page.length() < count) {
                page.put(item);
            }
            index++;
        }
        return page;
    }

    private JSONObject video(String videoId) {
        synchronized (items) {
            for (JSONObject item : items) {
                JSONObject video = item.optJSONObject("video");
                if (video != null && video.optString("video_id").equals(videoId)) {
                    return video;
                }
            }
        }
        return null;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0L;
        }
    }

    private static String readBody(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (Exception ignored) {
            }
        }
        return map;
    }
}
