/*
 * Prepares a shared environment for the news library's tests: a fixed Android ID, the local server
 * loaded with this part's config and three news items, the foundation library started with test
 * parameters, and the news view library initialised. start may run many times in one JVM. The
 * config is written on every call. The news items and the foundation start happen only on this
 * class's first call, and the foundation start is skipped when another test already did it. In
 * that case the remote config is fetched again on a background thread. start then drives the main
 * looper until the news provider's first channel carries this part's keyword.
 */
package com.elririx.view;

import android.app.Application;

import com.elririx.lib.foundation.Foundation;
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig;
import com.elririx.localserver.KnewLocalServer;
import com.elririx.view.main.KnewView;
import com.elririx.view.ui.activity.WebDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Starts the local server replacement, the lib and the news library the way the program does, once per test JVM. */
public final class ViewTestSupport {
    /**
     * Keyword of the config's single channel and the key the news items are put under;
     * hasOwnChannel compares the provider's first channel against it.
     */
    public static final String CHANNEL_KEYWORD = "view_news";
    /**
     * Counts finished remote-config requests, success and error alike; the first start waits until
     * it is above zero.
     */
    private static final AtomicInteger kcsDone = new AtomicInteger();
    private static KnewLocalServer server;
    /**
     * Set on the first start; it guards the news items and the foundation start so they run once
     * per JVM.
     */
    private static boolean started;

    private ViewTestSupport() {}

    /**
     * synchronized so two callers cannot both see started as false. A JSONException from building
     * the config is rethrown unchecked, so setUp methods need no throws clause.
     */
    public static synchronized KnewLocalServer start() {
        try {
            return doStart();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KnewLocalServer doStart() throws org.json.JSONException {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed Android ID, so any code that reads it gets the same value on every run.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        try {
            // An IOException from obtaining the shared server becomes an IllegalStateException and
            // fails the test.
            server = KnewLocalServer.shared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // this part's config keys and news items, put again on each start (other tests change the server's config)
        JSONObject config = config();
        for (java.util.Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each value is itself JSON serialised to a string (see config) and is stored under
            // its key.
            server.putConfig(key, config.getString(key));
        }
        if (!started) {
            started = true;
            server.putNews(CHANNEL_KEYWORD, new JSONArray()
                    .put(item("v1", "第一条新闻")).put(item("v2", "第二条新闻")).put(item("v3", "第三条新闻")).toString());
            // Foundation may already run from another test in this JVM, and is then not
            // initialised a second time.
            if (!foundationStarted()) {
                // The IP location is set on the server before init, so lookups made during init
                // find it.
                server.setIpLocation("广东省", "深圳市", "南山区", 113.93, 22.53);
                Foundation.Params params = new Foundation.Params.Builder()
                        .appId("test_app")
                        .umAppKey("test_um_key")
                        .baiduIpLocationAk("ak")
                        .baiduIpLocationSk("sk")
                        .remoteConfigRule("test_rule", "1")
                        .remoteConfigCompletedListener(new KnewRemoteConfig.OnRequestCompletedListener() {
                            @Override public void onSuccess(boolean isExpired) { kcsDone.incrementAndGet(); }
                            @Override public void onError(Throwable throwable) { kcsDone.incrementAndGet(); }
                        })
                        .metadata("app_version_name", "1.0")
                        .metadata("app_version_code", 1)
                        .metadata("app_package_name", app.getPackageName())
                        .metadata("app_name", "test")
                        .build(false);
                // The application and params go through perInit, and init is called after it.
                Foundation.INSTANCE.perInit(app, params);
                Foundation.INSTANCE.init();
                // Blocks until the config listener has fired once, with success or error, so the
                // first fetch is over before the channel check below.
                waitUntil(() -> kcsDone.get() > 0);
            }
        }
        // With foundation started elsewhere, the provider may hold another test's channels; only a
        // new fetch picks up the config just put.
        if (!hasOwnChannel()) {
            // the lib was started earlier (by another test): fetch the config again
            // off the main thread: the fetch hands results to the main looper, which waitUntil runs
            new Thread(() -> {
                try {
                    // runBlocking called from Java: the lambda is the suspend block, and its
                    // continuation is passed on to the suspending init.
                    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                            KnewRemoteConfig.INSTANCE.init(Foundation.INSTANCE.getParams().getRemoteConfigParams(), cont));
                } catch (InterruptedException ignored) {
                }
            }).start();
        }
        // the news providers reload from the fetched config before the feed is built
        waitUntil(ViewTestSupport::hasOwnChannel);
        // as the program's Application class does
        KnewView.INSTANCE.init(app);
        // Registered on each start, like init, so detail pages opened through the library use
        // WebDetailActivity.
        KnewView.INSTANCE.registerDefaultDetailActivity(WebDetailActivity.class);
        // Returned so callers can put more config or news on the same server.
        return server;
    }

    /**
     * getParams may throw before init or return null; either case counts as not started.
     */
    private static boolean foundationStarted() {
        try {
            return Foundation.INSTANCE.getParams() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Looks only at the first channel of the first category; with the config from config() that is
     * the sole channel, keyword view_news.
     */
    private static boolean hasOwnChannel() {
        com.elririx.lib.news.models.NewsProviderModel model = com.elririx.lib.news.NewsProvider.INSTANCE.getModel();
        return model != null && !model.getNewsCategoryModels().isEmpty()
                && CHANNEL_KEYWORD.equals(model.getNewsCategoryModels().get(0).getChannels().get(0).getKeyword());
    }

    static JSONObject item(String id, String title) throws org.json.JSONException {
        return new JSONObject().put("item_id", id).put("title", title).put("publish_time", 1700000000L)
                .put("comment_count", 3).put("content_url", "http://127.0.0.1/news/" + id).put("tag", "news")
                .put("image_list", new JSONArray());
    }

    /**
     * Each value is a JSON document serialised to a string, since putConfig takes strings: one
     * news category holding one channel, one dislike option, font scaling enabled and event
     * tracking off.
     */
    private static JSONObject config() throws org.json.JSONException {
        JSONObject channel = new JSONObject().put("title", "推荐").put("type", "DOPAM")
                .put("metadata", new JSONObject().put("keyword", CHANNEL_KEYWORD));
        JSONObject news = new JSONObject().put("majorProvider", "DOPAM")
                .put("newsCategoryModels", new JSONArray().put(new JSONObject().put("title", "首页").put("icon", new JSONObject().put("tag", "home"))
                        .put("channels", new JSONArray().put(channel)).put("metadata", new JSONObject())))
                .put("metadata", new JSONObject());
        return new JSONObject()
                .put("news_configs", news.toString())
                .put("dis_like_settings", new JSONObject().put("items", new JSONArray()
                        .put(new JSONObject().put("func", 1).put("text", "不感兴趣"))).toString())
                .put("text_size_settings", new JSONObject().put("enable_font_scale", true).toString())
                .put("event_tracking", new JSONObject().put("enabled", false).put("adapters", new JSONArray()).toString());
    }

    /** Runs the main looper and waits (at most 15 s) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Wall-clock deadline. Each round idles the main looper and sleeps 20 ms, so background
        // threads can post results for the next idle to run. The condition is checked before the
        // first idle, so one already true returns at once.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // A timeout throws, failing the test, where AppFlow.waitFor returns false instead.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
