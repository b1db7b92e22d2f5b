/*
 * Checks how AdHub chooses and reports ads under the configuration served by a local server
 * started through LibTestSupport. Preload, feed consumption and splash attach must give no ad, and
 * splash picks must follow source weights. All-zero weights must stop the splash from being
 * attached, and the feed ads of both SDKs must raise one impression event each. The zero-weight
 * test swaps the served ad_hub_configs, fetches the remote config again and restores it
 * afterwards, because AdHub is one shared instance. The SDK feed ad objects are built as dynamic
 * proxies, and impressions are counted through the default EventBus.
 */
package com.elririx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elririx.lib.ad.AdHub;
import com.elririx.lib.ad.Advertising;
import com.elririx.lib.ad.SplashSource;
import com.elririx.lib.ad.baidu.BaiduFeedAdvertising;
import com.elririx.lib.ad.baidu.BaiduFeedAdvertisingSource;
import com.elririx.lib.ad.baidu.BaiduProvider;
import com.elririx.lib.ad.models.ProviderModel;
import com.elririx.lib.ad.models.SourceModel;
import com.elririx.lib.ad.pangolin.PangolinFeedAdvertising;
import com.elririx.lib.ad.pangolin.PangolinFeedAdvertisingSource;
import com.elririx.lib.ad.pangolin.PangolinSplashSource;
import com.elririx.lib.foundation.Foundation;
import com.elririx.lib.foundation.models.MetadataModel;
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig;
import com.elririx.localserver.KnewLocalServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdHubTest {

    /**
     * Splash listener that keeps, in order, only the sources that report an error; the other
     * callbacks are ignored.
     */
    private static class Recorder implements SplashSource.SplashListener {
        final List<SplashSource> errors = new ArrayList<>();
        @Override public void onExposure(SplashSource source) {}
        @Override public void onError(SplashSource source, String errorMsg) { errors.add(source); }
        @Override public void onClick(SplashSource source) {}
        @Override public void onDismiss(SplashSource source) {}
        @Override public void onLpClosed(SplashSource source) {}
    }

    /** Providers and sources come from ad_hub_configs; preload, feed and splash all answer "no ad" through the stand-ins. */
    @Test
    public void hubAnswersNoAd() {
        LibTestSupport.start();
        AdHub.INSTANCE.preload();
        // Runs what preload posted to the main looper before a feed ad is asked for.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(AdHub.INSTANCE.consume(RuntimeEnvironment.getApplication(), "feed", AdHub.POS_NEWS_LIST));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        // attachSplashView returns true when a source was picked to show, even though that source
        // later reports an error.
        assertTrue(AdHub.INSTANCE.attachSplashView(activity, new FrameLayout(activity), false, listener));
        LibTestSupport.waitUntil(() -> !listener.errors.isEmpty());
    }

    /** A splash source of weight 0 is never picked. */
    @Test
    public void splashPickFollowsWeights() {
        LibTestSupport.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        // Twenty attaches report twenty errors, and each reporting source must be a Pangolin one,
        // so no attach picked a source of another kind.
        for (int i = 0; i < 20; i++) {
            AdHub.INSTANCE.attachSplashView(activity, new FrameLayout(activity), true, listener);
        }
        LibTestSupport.waitUntil(() -> listener.errors.size() == 20);
        for (SplashSource source : listener.errors) {
            assertTrue(source instanceof PangolinSplashSource);
        }
    }

    /** Splash sources that all have weight 0: no splash ad is shown and the start goes on. */
    @Test
    public void splashOfZeroWeightsShowsNothing() throws Exception {
        KnewLocalServer server = LibTestSupport.start();
        String base = LibTestSupport.baseConfig().getString("ad_hub_configs");
        try {
            // Only weights written exactly as the string "1" become "0"; the wait then confirms
            // that every source now has weight 0.
            server.putConfig("ad_hub_configs", base.replace("\"weight\":\"1\"", "\"weight\":\"0\""));
            fetchConfig();
            LibTestSupport.waitUntil(() -> AdHub.INSTANCE.getModel().getSources().stream().allMatch(s -> s.getWeight() == 0f));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // False means no splash was attached.
            assertFalse(AdHub.INSTANCE.attachSplashView(activity, new FrameLayout(activity), false, new Recorder()));
        } finally {
            // Restores the served config and waits for a positive weight, so later tests see the
            // usual sources in the shared AdHub.
            server.putConfig("ad_hub_configs", base);
            fetchConfig();
            LibTestSupport.waitUntil(() -> AdHub.INSTANCE.getModel().getSources().stream().anyMatch(s -> s.getWeight() > 0f));
        }
    }

    public static class Impressions {
        final List<Advertising> ads = new ArrayList<>();
        @Subscribe public void on(Advertising.ImpressionEvent evt) { ads.add(evt.getAd()); }
    }

    /** A feed ad shown once in the list, its show also reported by the SDK: one impression. */
    @Test
    public void feedAdShownCountsOneImpression() {
        LibTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        MetadataModel metadata = new MetadataModel();
        BaiduProvider provider = new BaiduProvider(app, new ProviderModel("baidu", metadata));
        SourceModel model = new SourceModel("feed", "baidu", AdHub.POS_NEWS_LIST, metadata);
        // The SDKs' feed ads: Baidu's reports the exposure of the view it is given, Pangolin's keeps its listener.
        NativeResponse baiduAd = (NativeResponse) Proxy.newProxyInstance(NativeResponse.class.getClassLoader(),
                new Class<?>[]{NativeResponse.class}, (proxy, method, args) -> {
                    if (method.getName().equals("registerViewForInteraction")) {
                        ((NativeResponse.AdInteractionListener) args[1]).onADExposed();
                    }
                    return null;
                });
        List<TTNativeExpressAd.ExpressAdInteractionListener> pangolinListener = new ArrayList<>();
        // The Pangolin proxy only captures the interaction listener, so the test fires the show
        // callback itself.
        TTNativeExpressAd pangolinAd = (TTNativeExpressAd) Proxy.newProxyInstance(TTNativeExpressAd.class.getClassLoader(),
                new Class<?>[]{TTNativeExpressAd.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setExpressInteractionListener")) {
                        pangolinListener.add((TTNativeExpressAd.ExpressAdInteractionListener) args[0]);
                    }
                    return null;
                });
        Impressions impressions = new Impressions();
        EventBus.getDefault().register(impressions);
        try {
            View view = new View(app);
            // The Baidu ad's impression, with its exposure reported through the proxy, must give
            // exactly one event.
            new BaiduFeedAdvertising(new BaiduFeedAdvertisingSource(app, provider, model), baiduAd).onImpression(view);
            assertEquals(1, impressions.ads.size());

            Advertising pangolin = new PangolinFeedAdvertising(new PangolinFeedAdvertisingSource(app, provider, model), pangolinAd);
            pangolin.onImpression(view);
            // The SDK's show report after onImpression must not add a second event: the count goes
            // from 1 to 2, one per ad.
            pangolinListener.get(0).onAdShow(view, 0);
            assertEquals(2, impressions.ads.size());
        } finally {
            // Unregistered so the subscriber does not stay on the process-wide default bus for
            // later tests.
            EventBus.getDefault().unregister(impressions);
        }
    }

    /**
     * Runs the remote config init again with the foundation's remote config params, passing the
     * continuation that LibTestSupport.await supplies; callers then wait for AdHub's model to
     * change.
     */
    private static void fetchConfig() {
        LibTestSupport.await((scope, cont) ->
                KnewRemoteConfig.INSTANCE.init(Foundation.INSTANCE.getParams().getRemoteConfigParams(), cont));
    }
}
