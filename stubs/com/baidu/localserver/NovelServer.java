// Stand-in for the novel API (<host>/searchbox?action=novel&type=...) and its page host (<host>/boxnovel/...): one loopback HTTP server serving the books, catalogs and chapters it is given and keeping the shelf it is sent; buying answers unpaid.
package com.baidu.localserver;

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
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Start it, give it books and chapters ({@link #addBook}, {@link #addChapter}, {@link #addPaidChapter}),
 * then point the novel part at it with {@link #useForApp()} (sets the system property
 * {@code elririx.novel.server} that NovelUtils' host getters read).
 * <p>
 * The API: POST {@code /searchbox?action=novel&type=<type>} with the form field {@code data} (JSON);
 * the answer is {@code {"errno":0,"novel":{"<type>":...}}}. A type it does not serve gets no part
 * (the caller's parser gives null: no ad, no reward, nothing to show). A paid chapter is served as a
 * preview with status_code 102 until a test unlocks it ({@link #unlock}) or lets purchases go
 * through ({@link #acceptPurchases}). Protocol table: team draft novel_api.md.
 */
public final class NovelServer {
    public static final String SERVER_PROPERTY = "elririx.novel.server";
    /** The reader's own cut for a chapter preview (DataServiceCallbackImpl.createAutoBuyChapter). */
    private static final int PREVIEW_CHARS = 240;

    private static NovelServer shared;

    private final HttpServer server;
    private final Map<Long, Book> books = new LinkedHashMap<>();
    /** The cloud shelf: gid -> the record last sent for it (shelf item field names). */
    private final Map<String, JSONObject> shelf = new LinkedHashMap<>();
    /** Gids taken off the cloud shelf (announced to shelfget as delete_gids until put back). */
    private final Set<String> deleted = new java.util.LinkedHashSet<>();
    /** Gids put on the cloud shelf here (putOnShelf) since the last whole-shelf sync: kept though the device didn't send them. */
    private final Set<String> sinceSync = new HashSet<>();
    private final Set<String> unlocked = new HashSet<>();
    /** Chapters the catalog marks taken down (public_status 2), as "gid:cid". */
    private final Set<String> takenDown = new HashSet<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, List<JSONObject>> posted = new HashMap<>();
    private boolean purchasesAccepted;
    private long syncTime = System.currentTimeMillis() / 1000;
    private long weekReadTime;
    private int beans;
    /** Reward videos a day that unlock a locked chapter (eva_show_times of its buy_info); 0: none offered. */
    private int rewardVideos;
    /** The new-user bonus (seven_days_free_info) a locked chapter's reply carries; null: none offered. */
    private JSONObject newUserBonus;
    /** The listen-trial offer (tts_reward_info) every chapter's reply carries; null: none offered. */
    private JSONObject ttsTrial;
    /** The book the shelf's welfare header recommends (0: none), with its line of text. */
    private long welfareBook;
    private String welfareText = "";
    /** Whether the welfare answer turns on the shelf's grid ("hasShelfSquare"), which the shelf menu then offers. */
    private boolean shelfSquare;
    /** The name the device comments under (username), and each book's comments, newest first (comment). */
    private String userName = "";
    private final Map<Long, List<JSONObject>> comments = new HashMap<>();
    private long lastCommentId;
    /** Each chapter's danmu ("gid:cid" -> texts), answered as the chapter's list by variouscommentslist. */
    private final Map<String, List<String>> danmu = new HashMap<>();
    /** Books recommended to a reader ("recommend"), and every how many chapters a card goes in. */
    private final List<Long> recommended = new ArrayList<>();
    private int recommendEvery;
    /** Books handed to a device whose shelf sync asks for presets (need_preset). */
    private final Set<Long> presets = new java.util.LinkedHashSet<>();

    private static final class Chapter {
        String cid, title, text;
        boolean paid;
        long updateTime = System.currentTimeMillis() / 1000;
    }

    private static final class Book {
        long gid;
        String name, author, cover = "";
        boolean freeForNow;
        /** Until when (seconds) "bookfree" says the book is free; 0: no end told. */
        long freeUntil;
        long updateTime = System.currentTimeMillis() / 1000;
        final List<Chapter> chapters = new ArrayList<>();
    }

    private NovelServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1, on the given port (0: any free port). */
    public static NovelServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        NovelServer s = new NovelServer(http);
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "novel-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    /** The one server of this process (started on a free port and set for the app on first use). */
    public static synchronized NovelServer shared() throws IOException {
        if (shared == null) shared = start(0).useForApp();
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the novel API and page hosts at this server. */
    public NovelServer useForApp() {
        System.setProperty(SERVER_PROPERTY, url());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what a test or a try gives it ----

    public synchronized NovelServer addBook(long gid, String name, String author) {
        Book b = books.computeIfAbsent(gid, k -> new Book());
        b.gid = gid;
        b.name = name;
        b.author = author;
        return this;
    }

    public synchronized NovelServer setCover(long gid, String coverUrl) {
        book(gid).cover = coverUrl;
        return this;
    }

    /** Whether "bookfree" says the book is free for now. */
    public synchronized NovelServer setFreeForNow(long gid, boolean free) {
        book(gid).freeForNow = free;
        return this;
    }

    /** "bookfree" says the book is free for now, until the given time (seconds). */
    public synchronized NovelServer setFreeUntil(long gid, long endSeconds) {
        book(gid).freeForNow = true;
        book(gid).freeUntil = endSeconds;
        return this;
    }

    public synchronized NovelServer addChapter(long gid, String cid, String title, String text) {
        return putChapter(gid, cid, title, text, false);
    }

    /** A chapter that is served as a preview (status_code 102) until it is unlocked. */
    public synchronized NovelServer addPaidChapter(long gid, String cid, String title, String text) {
        return putChapter(gid, cid, title, text, true);
    }

    /** A test's own purchase: the paid chapter is served whole from now on. */
    public synchronized NovelServer unlock(long gid, String cid) {
        unlocked.add(gid + ":" + cid);
        return this;
    }

    /** The catalog marks the chapter taken down (its public_status 2); it is still served. */
    public synchronized NovelServer takeDown(long gid, String cid) {
        takenDown.add(gid + ":" + cid);
        return this;
    }

    /** The wallet's beans (default 0); a locked chapter they cover is bought at once, not through a recharge. */
    public synchronized NovelServer setBeans(int beans) {
        this.beans = beans;
        return this;
    }

    /** Reward videos offered on a locked chapter's pay page (none watched yet): each would unlock it, were there an ad. */
    public synchronized NovelServer offerRewardVideos(int perDay) {
        this.rewardVideos = perDay;
        return this;
    }

    /** A new user's bonus offered on a locked chapter's pay page: seven days free, claimed by signing in. */
    public synchronized NovelServer offerNewUserBonus(String title, String desc, String button) throws JSONException {
        newUserBonus = new JSONObject().put("is_7days_free", true).put("title", title).put("desc", desc).put("button_doc", button);
        return this;
    }

    /** A listen trial on every chapter (tts_reward_info): each reward video would add rewardSeconds of listening, were there an ad. */
    public synchronized NovelServer offerTtsTrial(String title, String content, String videoButton, long rewardSeconds) throws JSONException {
        ttsTrial = new JSONObject().put("title", title).put("notime_title", title).put("content", content)
                .put("no_vip_btn", videoButton).put("reward_num", String.valueOf(rewardSeconds)).put("retry_num", "1");
        return this;
    }

    /** Default false: buy requests place no order and unlock nothing. True: an order unlocks what it names. */
    public synchronized NovelServer acceptPurchases(boolean accept) {
        purchasesAccepted = accept;
        return this;
    }

    /** Puts a book on the cloud shelf, as another device's sync would. */
    public synchronized NovelServer putOnShelf(long gid) {
        JSONObject rec = new JSONObject();
        put(rec, "gid", String.valueOf(gid));
        put(rec, "operate_status", "add");
        put(rec, "operate_time", System.currentTimeMillis() / 1000);
        shelf.put(String.valueOf(gid), rec);
        deleted.remove(String.valueOf(gid));
        sinceSync.add(String.valueOf(gid));
        syncTime++;
        return this;
    }

    /** Keeps where a cloud shelf book was read on another device (the chapter, the part of it read), read now. */
    public synchronized NovelServer readElsewhere(long gid, String cid, int index, String chapterName, double chapterProgress) {
        JSONObject rec = shelf.get(String.valueOf(gid));
        put(rec, "last_read_chapter_id", cid);
        put(rec, "last_read_chapter_index", index);
        put(rec, "last_read_chapter_name", chapterName);
        put(rec, "chapter_progress", chapterProgress);
        put(rec, "last_read_time", System.currentTimeMillis() / 1000);
        return this;
    }

    /** Takes a book off the cloud shelf, as another device's delete would. */
    public synchronized NovelServer removeFromShelf(long gid) {
        if (shelf.remove(String.valueOf(gid)) != null) deleted.add(String.valueOf(gid));
        syncTime++;
        return this;
    }

    /** Offers the book as a preset: a shelf sync that asks for presets (need_preset) gets it under "preset". */
    public synchronized NovelServer offerPreset(long gid) {
        presets.add(book(gid).gid);
        return this;
    }

    /** Recommends the books ("recommend"), a card every so many chapters. */
    public synchronized NovelServer offerRecommend(int everyChapters, long... gids) {
        recommendEvery = everyChapters;
        for (long gid : gids) recommended.add(book(gid).gid);
        return this;
    }

    /** Recommends the book in the shelf's welfare header ("welfare"); a tap on it opens its detail page (novelopendetail). */
    /** Keeps a danmu on a chapter: its reply then says danmu are on (bullet_screen_is_open), and variouscommentslist lists it. */
    public synchronized NovelServer addDanmu(long gid, String cid, String text) {
        danmu.computeIfAbsent(book(gid).gid + ":" + cid, k -> new ArrayList<>()).add(text);
        return this;
    }

    public synchronized NovelServer offerWelfareBook(long gid, String text) {
        welfareBook = book(gid).gid;
        welfareText = text;
        return this;
    }

    /** The welfare answer carries hasShelfSquare 1: the shelf's pop menu offers its grid mode. */
    public synchronized NovelServer offerShelfSquare() {
        shelfSquare = true;
        return this;
    }

    /** The gids on the cloud shelf, in the order they came. */
    public synchronized List<String> shelf() {
        return new ArrayList<>(shelf.keySet());
    }

    /** The shelf record kept for a book (the fields last sent for it), or null. */
    public synchronized JSONObject shelfRecord(long gid) {
        JSONObject rec = shelf.get(String.valueOf(gid));
        return rec == null ? null : copy(rec);
    }

    /** The "data" objects posted with a type, oldest first. */
    public synchronized List<JSONObject> posted(String type) {
        return new ArrayList<>(posted.getOrDefault(type, new ArrayList<>()));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            Map<String, String> f = form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String type = q.getOrDefault("type", "");
            JSONObject data = parseData(f.get("data"));
            if (path.startsWith("/offline/")) {
                reply(ex, 200, "text/plain", offlineText(Long.parseLong(path.substring(9))));
            } else if (path.endsWith("/beanproduct") || path.endsWith("/discountinfo")) {
                reply(ex, 200, "text/html", payPage(data));
            } else if ("detail".equals(type) || path.startsWith("/boxnovel")) {
                reply(ex, 200, "text/html", page(path, type, data));
            } else if ("buy".equals(type) && "GET".equals(ex.getRequestMethod())) {
                if (q.containsKey("data")) data = parseData(q.get("data"));
                reply(ex, 200, "text/html", payPage(data));
            } else if (path.equals("/searchbox") && "novel".equals(q.get("action"))) {
                JSONObject novel = answer(type, data);
                reply(ex, 200, "application/json", new JSONObject().put("errno", 0).put("novel", novel).toString());
            } else {
                reply(ex, 404, "application/json", "{\"errno\":404}");
            }
        } catch (Throwable t) {
            reply(ex, 500, "application/json", "{\"errno\":500,\"error\":" + JSONObject.quote(String.valueOf(t)) + "}");
        }
    }

    private synchronized JSONObject answer(String type, JSONObject data) throws JSONException {
        posted.computeIfAbsent(type, k -> new ArrayList<>()).add(data);
        JSONObject novel = new JSONObject();
        Book book = books.get(data.optLong("gid", -1));
        switch (type) {
            case "chapter":
                if (book != null) novel.put("chapter", catalog(book));
                break;
            case "offline":
                if (book != null) {
                    JSONObject part = catalog(book);
                    int size = offlineText(book.gid).getBytes(StandardCharsets.UTF_8).length;
                    if ("size".equals(data.optString("subType"))) part.put("status_code", 100).put("totalsize", size).put("size", size);
                    novel.put("offline", part);
                }
                break;
            case "content":
                Chapter c = book == null ? null : chapter(book, data.optString("cid"));
                if (c != null) {
                    boolean locked = c.paid && !unlocked.contains(book.gid + ":" + c.cid);
                    novel.put("content", new JSONObject().put("cid", c.cid).put("title", c.title).put("ctsrc", "local")
                            .put("status_code", locked ? 102 : 100)
                            .put("content", locked ? c.text.substring(0, Math.min(PREVIEW_CHARS, c.text.length())) : c.text));
                    // what buying it takes: its price, against the wallet's beans
                    if (locked) novel.getJSONObject("content").put("buy_info", new JSONObject().put("buy_type", "chapter")
                            .put("cost_beans", price(c)).put("need_pay_beans", price(c)).put("affordable", beans >= price(c) ? 1 : 0).put("need_pay_text", "本章价格 "));
                    if (locked && rewardVideos > 0) novel.getJSONObject("content").getJSONObject("buy_info")
                            .put("eva_show_times", String.valueOf(rewardVideos)).put("eva_complete_times", "0").put("reward", "1");
                    if (locked && newUserBonus != null) novel.getJSONObject("content").put("seven_days_free_info", newUserBonus);
                    if (ttsTrial != null) novel.getJSONObject("content").put("tts_reward_info", ttsTrial);
                    if (danmu.containsKey(book.gid + ":" + c.cid)) novel.getJSONObject("content").put("bullet_screen_is_open", 1);
                    if ("1".equals(data.optString("dir"))) novel.put("chapter", catalog(book));
                }
                break;
            case "piratedchapter":
                // a web book's catalog, as the lite reader asks for it (handed on in "data")
                if (book != null) novel.put("piratedchapter", new JSONObject().put("data", catalog(book)));
                break;
            case "piratedcontent":
                Chapter pc = book == null ? null : chapter(book, data.optString("cid"));
                if (pc != null && readable(book, pc)) novel.put("piratedcontent", new JSONObject().put("data",
                        new JSONObject().put("cid", pc.cid).put("title", pc.title).put("content", pc.text)));
                break;
            case "changesrc":
                if (book != null) {
                    JSONObject src = new JSONObject().put("gid", book.gid).put("title", data.optString("title")).put("ctsrc", "local").put("bookname", book.name);
                    novel.put("changesrc", new JSONObject().put("sourceslist", new JSONArray().put(src)));
                }
                break;
            case "redirect":
                if (book != null) novel.put("redirect", new JSONObject().put("type", "detail").put("gid", book.gid));
                break;
            case "bookfree":
                if (book != null) novel.put("bookfree", new JSONObject().put("is_free_for_now", book.freeForNow).put("end_time", book.freeUntil > 0 ? String.valueOf(book.freeUntil) : ""));
                break;
            case "beanproduct":
                // the bean recharge offered for the beans a purchase lacks beside the wallet's; paying goes to the cashier, which is not served
                novel.put("beanproduct", new JSONObject().put("bean_balance", String.valueOf(beans)).put("coupon_balance", "0")
                        .put("short_beans", String.valueOf(Math.max(0, data.optInt("need_beans") - beans))).put("products", new JSONArray()
                                .put(new JSONObject().put("id", "beans-100").put("desc", "100书豆").put("price", "1").put("available", "1").put("is_default", "1"))));
                break;
            case "buy":
                novel.put("buy", new JSONObject().put("data", buy(book, data)));
                break;
            case "shelfget":
                novel.put("shelfget", new JSONObject().put("synctime", String.valueOf(syncTime))
                        .put("totalCount", String.valueOf(shelf.size())).put("delete_gids", new JSONArray(deleted)).put("dataset", shelfItems()));
                break;
            case "syncshelf":
                replaceShelf(data);
                novel.put("syncshelf", new JSONObject().put("dataset", shelfItems()));
                if (data.optBoolean("need_preset")) novel.getJSONObject("syncshelf").put("preset", presetItems());
                break;
            case "shoubaishelfsync":
            case "shelfcloudsync":
                mergeShelf(data.optJSONArray("infos"));
                novel.put(type, data.optBoolean("nodataset") ? new JSONObject() : new JSONObject().put("dataset", shelfItems()));
                break;
            case "progresscloudpull":
                JSONObject rec = shelf.get(data.optString("gid"));
                if (rec != null) {
                    novel.put("progresscloudpull", new JSONObject().put("gid", data.optString("gid"))
                            .put("chapterProgress", rec.optDouble("chapter_progress", 0)).put("lastReadChapterName", rec.optString("last_read_chapter_name"))
                            .put("lastReadTime", rec.optLong("last_read_time")).put("lastReadChapterId", rec.optString("last_read_chapter_id"))
                            .put("lastReadChapterIndex", rec.optInt("last_read_chapter_index")));
                }
                break;
            case "readtimesync":
                weekReadTime += data.optLong("readtime");
                String val = new JSONObject().put("status", "1").put("week_readtime", weekReadTime).put("last_update_time", String.valueOf(data.optLong("time"))).toString();
                novel.put("readtimesync", new JSONObject().put("val", Base64.getEncoder().encodeToString(val.getBytes(StandardCharsets.UTF_8))));
                break;
            case "welfare":
                Book wb = books.get(welfareBook);
                if (wb != null) novel.put("welfare", new JSONObject().put("welfare", new JSONObject().put("bookData", new JSONObject()
                        .put("title", wb.name).put("book_id", String.valueOf(wb.gid)).put("user_text", welfareText).put("coverImage", wb.cover)
                        .put("user_command", "baiduboxapp://novel/novelopendetail?param="
                                + java.net.URLEncoder.encode(new JSONObject().put("gid", String.valueOf(wb.gid)).toString(), StandardCharsets.UTF_8)))));
                if (shelfSquare) {
                    if (!novel.has("welfare")) novel.put("welfare", new JSONObject().put("welfare", new JSONObject()));
                    novel.getJSONObject("welfare").getJSONObject("welfare").put("hasShelfSquare", 1);
                }
                break;
            case "recommend":
                JSONArray recs = new JSONArray();
                for (long gid : recommended) recs.put(new JSONObject().put("book_id", String.valueOf(gid))
                        .put("title", books.get(gid).name).put("author", books.get(gid).author).put("coverImage", books.get(gid).cover));
                novel.put("recommend", new JSONObject().put("frequencyChapter", recommendEvery).put("eachShowNum", 1).put("data", recs));
                break;
            case "username":
                // the device's comment name: an empty uname asks for the one kept (errcode 0), a name is kept
                if (!data.optString("uname").isEmpty()) userName = data.optString("uname");
                novel.put("username", new JSONObject().put("name", userName).put("errcode", 0));
                break;
            case "comment":
                // a book's comments: sub type 1 keeps the one sent, 0 pages them newest first (pagenum from 1, count a page)
                List<JSONObject> kept = comments.computeIfAbsent(data.optLong("gid"), k -> new ArrayList<>());
                if (data.optInt("subType") == 1) {
                    String id = String.valueOf(++lastCommentId);
                    kept.add(0, new JSONObject().put("uname", data.optString("uname")).put("content", data.optString("content"))
                            .put("up_count", 0).put("commentid", id).put("create_time", String.valueOf(System.currentTimeMillis() / 1000)));
                    novel.put("comment", new JSONObject().put("commentid", id));
                } else if (data.optInt("subType") == 0) {
                    int size = data.optInt("count", 20), from = Math.max(0, data.optInt("pagenum", 1) - 1) * size;
                    novel.put("comment", new JSONObject().put("totalnum", kept.size())
                            .put("rec", new JSONArray(kept.subList(Math.min(from, kept.size()), Math.min(from + size, kept.size())))));
                }
                break;
            case "variouscommentslist":
                // a chapter's danmu, when asked for (needType.bulletscreen): the chapter's list (initData), whatever pages are asked about
                if (data.optJSONObject("needType") != null && data.getJSONObject("needType").has("bulletscreen")) {
                    JSONArray bullets = new JSONArray();
                    for (String text : danmu.getOrDefault(data.optLong("gid") + ":" + data.optString("cid"), new ArrayList<>()))
                        bullets.put(new JSONObject().put("text", text).put("speed", 0));
                    novel.put("variouscommentslist", new JSONObject().put("bulletScreen", new JSONObject().put("initData", bullets)));
                }
                break;
            default:
                // rewardad, piratedad, commonad, ...: nothing held, no part.
        }
        return novel;
    }

    /**
     * Orders, prices and order results. Unpaid unless a test accepted purchases: status "-1" (every caller reads only
     * "1" as an order placed, and the ad-free check, ad/PayCallback, reads anything but "-1" as bought).
     */
    private JSONObject buy(Book book, JSONObject data) throws JSONException {
        String kind = data.optString("type");
        if ("result".equals(kind)) {
            return new JSONObject().put("status", orders.containsKey(data.optString("na_orderid")) ? "1" : "-1");
        }
        String gid = book == null ? data.optString("gid") : String.valueOf(book.gid);
        String cid = data.optString("cid");
        // BuyTask (event), BuyNovelTask (type chapter/all) order; BuyDetailTask ("cids") only asks prices.
        boolean placesOrder = data.has("event") || (("chapter".equals(kind) || "all".equals(kind)) && !data.has("cids"));
        if (placesOrder && purchasesAccepted) {
            String id = "order-" + (orders.size() + 1);
            for (Chapter c : book == null ? new ArrayList<Chapter>() : book.chapters) {
                if (c.paid && ("all".equals(kind) || "all".equals(data.optString("event")) || c.cid.equals(cid))) unlocked.add(gid + ":" + c.cid);
            }
            orders.put(id, data);
            return new JSONObject().put("status", "1").put("na_orderid", id).put("source", data.optString("source")).put("gid", gid).put("cid", cid);
        }
        if ("checkprice".equals(kind) && book != null) {
            // The download list's price of the ticked chapters ("a|b"): 10 beans a locked one, against the wallet's beans.
            int need = 0;
            for (String id : data.optString("cids").split("\\|")) {
                Chapter c = id.isEmpty() ? null : chapter(book, id);
                if (c != null && !readable(book, c)) need += 10;
            }
            String detail = new JSONObject().put("detail", new JSONObject().put("need_pay_charge_beans", need).put("bean_count", need)
                    .put("affordable", 0)).toString();
            return new JSONObject().put("status", "-1").put("gid", gid).put("chapter_detail", detail).put("charge_beans", beans).put("bean_balance", beans);
        }
        int locked = 0;
        if (book != null) {
            for (Chapter c : book.chapters) if (c.paid && !unlocked.contains(gid + ":" + c.cid)) locked++;
        }
        return new JSONObject().put("status", "-1").put("gid", gid).put("cid", cid)
                .put("remain_chapter_count", locked).put("bean_balance", 0).put("affordable", 0);
    }

    // ---- books ----

    private Book book(long gid) {
        Book b = books.get(gid);
        if (b == null) throw new IllegalArgumentException("no book " + gid);
        return b;
    }

    private NovelServer putChapter(long gid, String cid, String title, String text, boolean paid) {
        Book b = book(gid);
        Chapter c = new Chapter();
        c.cid = cid;
        c.title = title;
        c.text = text;
        c.paid = paid;
        b.chapters.removeIf(o -> o.cid.equals(cid));
        b.chapters.add(c);
        b.updateTime = c.updateTime;
        return this;
    }

    /** A paid chapter's price in beans: 5 for each started 1000 characters. */
    private static int price(Chapter c) {
        return (c.text.length() + 999) / 1000 * 5;
    }

    /** The chapter asked for; an empty cid is the first one. */
    private static Chapter chapter(Book b, String cid) {
        for (Chapter c : b.chapters) {
            if (cid.isEmpty() || c.cid.equals(cid)) return c;
        }
        return null;
    }

    private boolean readable(Book b, Chapter c) {
        return !c.paid || unlocked.contains(b.gid + ":" + c.cid);
    }

    /** The catalog; offsets are the chapter's bytes (inclusive) in the offline file, 0/0 for a locked chapter. */
    private JSONObject catalog(Book b) throws JSONException {
        JSONArray items = new JSONArray();
        int offset = 0;
        boolean allFree = true;
        for (Chapter c : b.chapters) {
            allFree &= !c.paid;
            JSONObject item = new JSONObject().put("cid", c.cid).put("title", c.title).put("ctsrc", "local")
                    .put("free", c.paid ? "0" : "1").put("update_time", c.updateTime).put("purchase", c.paid && readable(b, c) ? 1 : 0);
            if (takenDown.contains(b.gid + ":" + c.cid)) item.put("public_status", 2);
            if (readable(b, c)) {
                int len = c.text.getBytes(StandardCharsets.UTF_8).length;
                item.put("contentOffsetStart", offset).put("contentOffsetEnd", offset + len - 1);
                offset += len;
            }
            items.put(item);
        }
        return new JSONObject().put("items", items).put("isUpdateAll", 1).put("updateTime", String.valueOf(b.updateTime))
                .put("cpsrc", "local").put("free", allFree ? "1" : "0").put("coverImage", b.cover)
                .put("offlineurl", url() + "/offline/" + b.gid);
    }

    /** The readable chapters one after another (the offline download's file). */
    private synchronized String offlineText(long gid) {
        Book b = book(gid);
        StringBuilder sb = new StringBuilder();
        for (Chapter c : b.chapters) if (readable(b, c)) sb.append(c.text);
        return sb.toString();
    }

    // ---- shelf ----

    /** The shelf records with the held book's details, as shelf items. */
    private JSONArray shelfItems() throws JSONException {
        JSONArray arr = new JSONArray();
        for (JSONObject rec : shelf.values()) {
            JSONObject item = copy(rec).put("book_type", bookType(rec.optLong("gid", -1)));
            Book b = books.get(rec.optLong("gid", -1));
            if (b != null) {
                item.put("bookname", b.name).put("author", b.author).put("cover_url", b.cover).put("content_type", "1")
                        .put("book_update_time", String.valueOf(b.updateTime)).put("chapter_count", String.valueOf(b.chapters.size()));
                if (!b.chapters.isEmpty()) {
                    item.put("book_new_chapter_name", b.chapters.get(b.chapters.size() - 1).title)
                            .put("last_chapter_index", String.valueOf(b.chapters.size() - 1));
                }
            }
            arr.put(item);
        }
        return arr;
    }

    /** The preset books, as shelf items. */
    private JSONArray presetItems() throws JSONException {
        JSONArray arr = new JSONArray();
        for (long gid : presets) {
            Book b = books.get(gid);
            arr.put(new JSONObject().put("gid", String.valueOf(gid)).put("bookname", b.name).put("author", b.author)
                    .put("cover_url", b.cover).put("content_type", "1").put("book_type", bookType(gid))
                    .put("book_update_time", String.valueOf(b.updateTime)).put("chapter_count", String.valueOf(b.chapters.size())));
        }
        return arr;
    }

    /**
     * A shelf book's type (book_type), by the id the server numbered it with: its own content books have ids in
     * 4294967295..10000000000 ("legal", opened in the full reader), the web books it transcodes from sites have ids
     * outside that range ("pirated", opened in the lite reader), as the app itself tags a book it puts on the shelf.
     */
    private static String bookType(long gid) {
        return gid >= 4294967295L && gid <= 10000000000L ? "legal" : "pirated";
    }

    /** Records sent one by one: "del" removes the book, anything else adds or updates it. */
    private void mergeShelf(JSONArray infos) throws JSONException {
        if (infos == null) return;
        for (int i = 0; i < infos.length(); i++) {
            JSONObject info = infos.optJSONObject(i);
            if (info == null || info.optString("gid").isEmpty()) continue;
            String gid = info.optString("gid");
            if ("del".equals(info.optString("operate_status"))) {
                if (shelf.remove(gid) != null) deleted.add(gid);
            } else {
                deleted.remove(gid);
                JSONObject rec = shelf.containsKey(gid) ? shelf.get(gid) : new JSONObject();
                for (java.util.Iterator<String> it = info.keys(); it.hasNext(); ) {
                    String key = it.next();
                    rec.put(key, info.get(key));
                }
                shelf.put(gid, rec);
            }
        }
        syncTime++;
    }

    /**
     * The whole shelf sent as gids "a_b" with progress {gid: [update time, chapter index read]}; delall empties it. Books put on the
     * shelf here since the last such sync stay: the answer brings them to the device.
     */
    private void replaceShelf(JSONObject data) throws JSONException {
        Map<String, JSONObject> next = new LinkedHashMap<>();
        if (data.optInt("delall") != 1) {
            JSONObject progress = data.optJSONObject("progress");
            for (String gid : data.optString("gids").split("_")) {
                if (gid.isEmpty()) continue;
                JSONObject rec = shelf.containsKey(gid) ? shelf.get(gid) : new JSONObject().put("gid", gid).put("operate_status", "add");
                JSONArray p = progress == null ? null : progress.optJSONArray(gid);
                if (p != null) rec.put("last_read_chapter_index", p.optString(1));
                next.put(gid, rec);
            }
        }
        for (String gid : sinceSync) if (shelf.containsKey(gid) && !next.containsKey(gid)) next.put(gid, shelf.get(gid));
        sinceSync.clear();
        for (String gid : shelf.keySet()) if (!next.containsKey(gid)) deleted.add(gid);
        deleted.removeAll(next.keySet());
        shelf.clear();
        shelf.putAll(next);
        syncTime++;
    }

    // ---- pages ----

    /** The book detail page (type=detail, data {gid}) or a page listing every book; buttons call the novel JS bridge. */
    private synchronized String page(String path, String type, JSONObject data) throws JSONException {
        List<Book> shown = new ArrayList<>();
        Book one = books.get(data.optLong("gid", -1));
        if ("detail".equals(type) || path.endsWith("/detail")) {
            if (one != null) shown.add(one);
        } else {
            shown.addAll(books.values());
        }
        JSONArray js = new JSONArray();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < shown.size(); i++) {
            Book b = shown.get(i);
            String last = b.chapters.isEmpty() ? "" : b.chapters.get(b.chapters.size() - 1).title;
            String first = b.chapters.isEmpty() ? "" : b.chapters.get(0).cid;
            js.put(new JSONObject().put("gid", String.valueOf(b.gid)).put("name", b.name).put("author", b.author).put("image", b.cover)
                    .put("newchapter", last).put("cpsrc", "local").put("ctsrc", "local").put("cid", first).put("free", "1"));
            body.append("<div class=\"book\"><h2>").append(esc(b.name)).append("</h2><p>").append(esc(b.author)).append("</p>")
                    .append("<button onclick=\"follow(").append(i).append(")\">加入书架</button> ")
                    .append("<button onclick=\"read(").append(i).append(")\">开始阅读</button>");
            if (shown.size() == 1) {
                body.append("<ol>");
                for (Chapter c : b.chapters) body.append("<li>").append(esc(c.title)).append(c.paid ? " (付费)" : "").append("</li>");
                body.append("</ol>");
            }
            body.append("</div>");
        }
        if (shown.isEmpty()) body.append("<p>没有书</p>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>novel</title></head><body>" + body
                + "<script>var books=" + js + ";"
                + "function follow(i){var b=JSON.parse(JSON.stringify(books[i]));b.follow='1';window.Bdbox_android_novel.follow(JSON.stringify(b));}"
                + "function read(i){var b=JSON.parse(JSON.stringify(books[i]));b.from='novel_detail';window.Bdbox_android_novel.openReader(JSON.stringify(b));}"
                + "</script></body></html>";
    }

    /** The pay pages (GET type=buy with data {gid, cid}; bean recharge; discount info): they offer no way to pay. */
    private synchronized String payPage(JSONObject data) {
        Book b = books.get(data.optLong("gid", -1));
        Chapter c = b == null ? null : chapter(b, data.optString("cid"));
        String what = b == null ? "" : esc(b.name) + (c == null ? "" : " · " + esc(c.title));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>pay</title></head><body><h2>" + what + "</h2>"
                + "<p>本章需要购买，这里无法支付。</p><button onclick=\"window.Bdbox_android_novel.closeWindow()\">关闭</button></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    /** "data" comes URL-encoded from the API client, and as raw JSON from the detail page's post ("data={...}"). */
    private static JSONObject parseData(String value) {
        if (value == null || value.isEmpty()) return new JSONObject();
        if (value.startsWith("%")) value = URLDecoder.decode(value, StandardCharsets.UTF_8);
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            try {
                return new JSONObject(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException | JSONException e2) {
                return new JSONObject();
            }
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        if (raw.startsWith("data={")) {
            m.put("data", raw.substring(5));
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
