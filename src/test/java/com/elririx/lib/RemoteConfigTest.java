/*
 * Checks that a remote-config fetch from the local server reaches the news provider's model, and
 * that a config failing its md5 check is rejected. Each test puts a news_configs value on the
 * shared server. The fetch helper then runs the suspend init with the Foundation's params and
 * blocks until it ends. Since the server and singletons are shared, each test first sets and
 * fetches a known good value instead of relying on what earlier tests left.
 */
package com.elririx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elririx.lib.foundation.Foundation;
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig;
import com.elririx.lib.news.NewsProvider;
import com.elririx.lib.news.utils.BaiduCpuUtils;
import com.elririx.localserver.KnewLocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigTest {

    /**
     * Only the CPU app id changes between calls, so a changed model shows the new config was
     * taken.
     */
    private static String newsConfig(String cpuAppId) throws Exception {
        return new JSONObject().put("majorProvider", "DOPAM").put("newsCategoryModels", new JSONArray())
                .put("metadata", new JSONObject().put("baidu_cpu_appid", cpuAppId)
                        .put("baidu_cpu_url_pattern", "https://cpu.baidu.com/{CID}/{APPID}?scid={SCID}")).toString();
    }

    private static void fetch() {
        LibTestSupport.await((scope, cont) ->
                KnewRemoteConfig.INSTANCE.init(Foundation.INSTANCE.getParams().getRemoteConfigParams(), cont));
    }

    /** The fetched config reaches the news provider; a new config on the server is fetched and the provider reloads. */
    @Test
    public void fetchedConfigReachesProvidersAndReloads() throws Exception {
        KnewLocalServer server = LibTestSupport.start();
        server.putConfig("news_configs", newsConfig("cpu-1"));
        fetch();
        assertEquals("cpu-1", NewsProvider.INSTANCE.getModel().getBaiduCpuAppId());

        server.putConfig("news_configs", newsConfig("cpu-2"));
        fetch();
        assertEquals("cpu-2", NewsProvider.INSTANCE.getModel().getBaiduCpuAppId());
        // Traced: the pattern's {CID}, {APPID} and {SCID} become 1022, cpu-2 and 7.
        assertEquals("https://cpu.baidu.com/1022/cpu-2?scid=7",
                BaiduCpuUtils.INSTANCE.makeBaiduCpuUrl(NewsProvider.INSTANCE.getModel(), "1022", "7", true));
    }

    /** A config whose md5 doesn't match the announced one is rejected: the old values stay. */
    @Test
    public void configWithWrongMd5IsRejected() throws Exception {
        KnewLocalServer server = LibTestSupport.start();
        server.putConfig("news_configs", newsConfig("cpu-good"));
        fetch();
        // The counter is never reset, so its value is kept here and the test waits for it to grow.
        int errors = LibTestSupport.kcsError.get();
        server.putConfig("news_configs", newsConfig("cpu-bad"));
        server.setAnnouncedMd5("00000000000000000000000000000000");
        try {
            fetch();
        } finally {
            server.setAnnouncedMd5(null);
        }
        // The error may be reported after fetch returns, so the test waits for the listener before
        // checking the old values.
        LibTestSupport.waitUntil(() -> LibTestSupport.kcsError.get() > errors);
        assertTrue(KnewRemoteConfig.INSTANCE.get("news_configs").contains("cpu-good"));
        assertEquals("cpu-good", NewsProvider.INSTANCE.getModel().getBaiduCpuAppId());
    }
}
