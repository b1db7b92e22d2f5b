package com.elririx.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.elririx.lib.ad.AdHub;
import com.elririx.lib.ad.SplashSource;
import com.elririx.lib.ad.pangolin.PangolinSplashSource;
import com.elririx.lib.foundation.Foundation;
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig;
import com.elririx.localserver.KnewLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdHubTest {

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
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(AdHub.INSTANCE.consume(RuntimeEnvironment.getApplication(), "feed", AdHub.POS_NEWS_LIST));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
        assertTrue(AdHub.INSTANCE.attachSplashView(activity, new FrameLayout(activity), false, listener));
        LibTestSupport.waitUntil(() -> !listener.errors.isEmpty());
    }

    /** A splash source of weight 0 is never picked. */
    @Test
    public void splashPickFollowsWeights() {
        LibTestSupport.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();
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
            server.putConfig("ad_hub_configs", base.replace("\"weight\":\"1\"", "\"weight\":\"0\""));
            fetchConfig();
            LibTestSupport.waitUntil(() -> AdHub.INSTANCE.getModel().getSources().stream().allMatch(s -> s.getWeight() == 0f));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertFalse(AdHub.INSTANCE.attachSplashView(activity, new FrameLayout(activity), false, new Recorder()));
        } finally {
            server.putConfig("ad_hub_configs", base);
            fetchConfig();
            LibTestSupport.waitUntil(() -> AdHub.INSTANCE.getModel().getSources().stream().anyMatch(s -> s.getWeight() > 0f));
        }
    }

    private static void fetchConfig() {
        LibTestSupport.await((scope, cont) ->
                KnewRemoteConfig.INSTANCE.init(Foundation.INSTANCE.getParams().getRemoteConfigParams(), cont));
    }
}
