/*
 * Opens a book's detail page and reports statistics for the book recommendation slot. openDetail
 * builds an Intent for DiscoveryNovelDetailActivity, which POSTs a JSON payload to DETAIL_URL.
 * sendStatistic collects cid, the shared gid field and the current chapter's cpid, resolves
 * from/channel with a hijack-based fallback, and hands everything to
 * NovelHelper.reportStatWithExt. One shared instance holds the mutable gid and offset fields, and
 * RecommendRepository.resetIfChanged resets offset on it.
 */
package app.novel.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.util.text.builder.TextBuilder;
import app.novel.detail.model.RecommendBook;
import app.novel.detail.recommend.RecommendRepository;
import app.novel.pay.preview.PayStatsHelper;
import app.reader.manager.ChapterExtra;
import novel.shelf.guide.NovelHelper;
import novel.util.NovelUtils;
import reader.data.pirated.ReaderRepositoryHolder;

/**
 * 详情页启动管理类
 */
public class NovelDetailLauncher {

    /**
     * Concatenated once when the class initializes, so the base URL is captured at that moment.
     */
    public static final String DETAIL_URL = NovelUtils.getBoxNovelUrl() + "/detail?action=novel&type=detail";

    /**
     * Created lazily by getInstance on first call and returned on every later call.
     */
    public static NovelDetailLauncher instance;
    /**
     * Each launcher owns its own repository; it is separate from any repository created elsewhere.
     */
    public RecommendRepository repository = new RecommendRepository();

    /**
     * Read as-is by sendStatistic, so whatever value it holds at report time (possibly null) goes
     * into the "gid" entry.
     */
    public String gid;
    /**
     * Reset to 0 by RecommendRepository.resetIfChanged whenever the recommendation cid changes.
     */
    public int offset;

    public static NovelDetailLauncher getInstance() {
        if (instance == null) {
            synchronized (NovelDetailLauncher.class) {
                if (instance == null) {
                    instance = new NovelDetailLauncher();
                }
            }
        }
        return instance;
    }

    // ── 统计静态访问器 ────────────────────────────
    public static void sendStatisticFor(NovelDetailLauncher launcher, String act, String cid, boolean hijack) {
        // Static delegate so callers holding a launcher reference can report without calling the
        // instance method directly.
        launcher.sendStatistic(act, cid, hijack);
    }

    // ── 打开详情静态访问器 ───────────────────────────
    public static void openDetailFor(NovelDetailLauncher launcher, RecommendBook book) {
        launcher.openDetail(book);
    }

    // ── openDetail ───────────────
    public final void openDetail(RecommendBook book) {
        // A null book starts nothing and sends no request.
        if (book == null) return;

        Context ctx = AppEnv.getAppContext();
        Intent i = new Intent(ctx, DiscoveryNovelDetailActivity.class);

        // For gid "123" the payload serializes like {"gid":"123","fromaction":...,"frombox":true}.
        JSONObject payload = new JSONObject();
        try {
            payload.put("gid", book.gid);
            payload.put("fromaction", NovelHomeActivity.comeFrom);
            payload.put("frombox", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Produces a form-style body such as data={"gid":"123",...}, which is sent with method
        // "post".
        String postData = TextBuilder.of("data=").append(payload.toString()).toString();
        String title = book.title;

        i.putExtra("key_request_url", DETAIL_URL);
        i.putExtra("key_request_method", "post");
        i.putExtra("key_request_postdata", postData);
        i.putExtra("key_novel_title", title);
        i.putExtra("key_need_params", true);

        // 工具栏配置
        JSONObject icons = new JSONObject();
        // Yields {"toolids":["3"]}, the single toolbar entry passed to the detail page.
        JSONArray arr = new JSONArray();
        arr.put("3");
        try {
            icons.put("toolids", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        i.putExtra("toolbaricons", icons.toString());

        // The activity is started from the application context rather than an Activity, and
        // Android requires NEW_TASK in that case or it throws.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppEnv.getAppContext().startActivity(i);
    }

    // ── sendStatistic ─────────
    public final void sendStatistic(String act, String cid, boolean hijack) {
        // cpid stays the empty string when no current chapter extra is available.
        ChapterExtra extra = ReaderRepositoryHolder.repository.getCurrentChapterExtraInfo();
        String cpid = "";
        if (extra != null) {
            cpid = extra.cpid;
        }

        String pageId = "1053";
        String slot = "book_recommend";
        // "show" reports an empty sub-slot; any other action, such as "click", reports
        // "bookdetail".
        String subSlot = "show".equals(act) ? "" : "bookdetail";

        Map<String, String> data = new HashMap<>();
        data.put("cid", cid);
        data.put("gid", gid);
        data.put("cpid", cpid);

        // An empty or null from value falls back to "novel_hijack" when hijack is true and to
        // "novel_encode" otherwise.
        String from = PayStatsHelper.getFrom();
        if (TextUtils.isEmpty(from)) {
            from = hijack ? "novel_hijack" : "novel_encode";
        }

        String channel = PayStatsHelper.channel;
        // When PayStatsHelper holds no channel value, channel falls back the same way as from.
        if (TextUtils.isEmpty(channel)) {
            channel = hijack ? "novel_hijack" : "novel_encode";
        }

        NovelHelper.reportStatWithExt(pageId, act, slot, subSlot, from, channel, data);
    }
}
