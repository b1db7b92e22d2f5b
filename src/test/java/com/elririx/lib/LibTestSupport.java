/*
 * Shared set-up for the lib tests. It starts one local server, gives it a base config and an IP
 * location, builds the Foundation params once, and runs the lib's start-up in the program's order.
 * Its state lives in static fields so it lasts across tests in the same JVM: the server, the
 * params, whether init has run, and two counters the config listener bumps. Tests call start()
 * first. They then use waitUntil to pump the main looper until an async result shows, and await to
 * call Kotlin suspend functions from Java by blocking on runBlocking.
 */
package com.elririx.lib;

import android.app.Application;

import com.elririx.lib.foundation.Foundation;
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig;
import com.elririx.localserver.KnewLocalServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Starts the local server replacement and the lib the way the program does, once per test JVM. */
final class LibTestSupport {
    /**
     * Bumped by the remote-config listener and never reset. Tests compare a value taken before a
     * fetch with the value after it.
     */
    static final AtomicInteger kcsSuccess = new AtomicInteger();
    static final AtomicInteger kcsError = new AtomicInteger();
    private static KnewLocalServer server;

    private LibTestSupport() {}

    private static Foundation.Params params;
    private static boolean initDone;

    /**
     * Synchronized so two callers cannot both see a null server and build the server and params
     * twice.
     */
    static synchronized KnewLocalServer start() {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        if (server == null) {
            try {
                server = KnewLocalServer.shared();
                server.setConfig(baseConfig().toString());
            } catch (java.io.IOException | JSONException e) {
                // Start-up cannot go on without the server, so the checked exceptions become an
                // unchecked failure.
                throw new IllegalStateException(e);
            }
            // FoundationStartupTest expects the city given here.
            server.setIpLocation("广东省", "深圳市", "南山区", 113.93, 22.53);
            // Built once and reused by every later call, so the listener and its counters stay the
            // same across tests.
            params = new Foundation.Params.Builder()
                    .appId("test_app")
                    .umAppKey("test_um_key")
                    .baiduIpLocationAk("ak")
                    .baiduIpLocationSk("sk")
                    .remoteConfigRule("test_rule", "1")
                    .remoteConfigCompletedListener(new KnewRemoteConfig.OnRequestCompletedListener() {
                        @Override public void onSuccess(boolean isExpired) { kcsSuccess.incrementAndGet(); }
                        @Override public void onError(Throwable throwable) { kcsError.incrementAndGet(); }
                    })
                    .metadata("app_version_name", "1.0")
                    .metadata("app_version_code", 1)
                    .metadata("app_package_name", app.getPackageName())
                    .metadata("app_name", "test")
                    .build(false);
        }
        // Robolectric gives each test its own Application: hand it to the lib as the program does.
        Foundation.INSTANCE.perInit(app, params);
        if (!initDone) {
            // The first time, start-up itself locates and fetches the config: wait for it to finish.
            initDone = true;
            Foundation.INSTANCE.init();
            // Either counter moving means the first fetch has ended. An error does not fail
            // start(); tests that need the config assert on it themselves.
            waitUntil(() -> kcsSuccess.get() + kcsError.get() > 0);
        } else {
            // Later tests fetch again, so each sees the server's current config.
            await((scope, cont) -> KnewRemoteConfig.INSTANCE.init(params.getRemoteConfigParams(), cont));
        }
        return server;
    }

    /**
     * Each config value is a JSON string holding JSON, hence toString on every section. Event
     * tracking names three adapters, with "ad" blacklisted on dopam. News uses DOPAM as major
     * provider and has a CPU URL pattern. The ad hub has two providers and four sources.
     */
    static JSONObject baseConfig() throws JSONException {
        JSONObject tracking = new JSONObject().put("enabled", true).put("adapters", new JSONArray()
                .put(new JSONObject().put("name", "dopam").put("blackList", new JSONArray().put("ad")))
                .put(new JSONObject().put("name", "umeng"))
                .put(new JSONObject().put("name", "volcengine")));
        JSONObject news = new JSONObject().put("majorProvider", "DOPAM").put("newsCategoryModels", new JSONArray())
                .put("metadata", new JSONObject().put("baidu_cpu_appid", "cpu-1")
                        .put("baidu_cpu_url_pattern", "https://cpu.baidu.com/{CID}/{APPID}?scid={SCID}"));
        JSONObject ads = new JSONObject()
                .put("providers", new JSONArray()
                        .put(new JSONObject().put("name", "baidu").put("metadata", new JSONObject().put("app_id", "b-app")))
                        .put(new JSONObject().put("name", "pangolin").put("metadata", new JSONObject().put("app_id", "p-app"))))
                .put("sources", new JSONArray()
                        .put(source("feed", "baidu", "news_list", "f-1", 1))
                        .put(source("feed", "pangolin", "news_list", "f-2", 1))
                        .put(source("splash", "baidu", "splash", "s-1", 0))
                        .put(source("splash", "pangolin", "splash", "s-2", 1)));
        return new JSONObject()
                .put("event_tracking", tracking.toString())
                .put("news_configs", news.toString())
                .put("ad_hub_configs", ads.toString());
    }

    private static JSONObject source(String type, String provider, String position, String posId, int weight) throws JSONException {
        // The weight goes into metadata as a string, not a number. For example, weight 0 for the
        // baidu splash source becomes "0".
        return new JSONObject().put("type", type).put("provider", provider).put("position", position)
                .put("metadata", new JSONObject().put("pos_id", posId).put("weight", String.valueOf(weight)));
    }

    /** Runs the main looper and waits (at most 15 s) until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // Wall-clock deadline. The condition is checked before each idle, so a condition that is
        // already true returns at once without running the looper.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Runs pending main-thread work such as callbacks and UI updates; the short sleep then
            // gives background threads time to progress.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls a suspend function of the lib and waits for its result. */
    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            // Blocks the calling thread until the suspend function completes; an exception it
            // throws is rethrown here.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
