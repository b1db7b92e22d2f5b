/*
 * Verifies what the shared start-up leaves behind, and how per-site user agents are picked from
 * remote config. The first test reads the singletons filled during start: the channel, the UUID,
 * the city from the local server's IP location, and the config listener's success count. The
 * second test puts a user_agent_configs value on the server, fetches the config again through the
 * suspend init, and then asks the provider about three URLs.
 */
package com.elririx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elririx.lib.foundation.Channel;
import com.elririx.lib.foundation.Location;
import com.elririx.lib.foundation.UniqueIds;
import com.elririx.lib.foundation.Foundation;
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig;
import com.elririx.lib.news.UserAgentProvider;
import com.elririx.localserver.KnewLocalServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoundationStartupTest {

    /** perInit + init run both start-up phases: channel, ids, location by IP look-up, then the config fetch. */
    @Test
    public void startUpRunsEveryPhase() {
        LibTestSupport.start();
        assertEquals("dbg", Channel.INSTANCE.getValue());
        assertFalse(UniqueIds.INSTANCE.get(UniqueIds.Id.UUID).isEmpty());
        // Matches the city LibTestSupport gives the server's IP location, so the look-up went
        // through the local server.
        assertEquals("深圳市", Location.INSTANCE.getValue().getCity());
        assertTrue(LibTestSupport.kcsSuccess.get() > 0);
        assertNotNull(KnewRemoteConfig.INSTANCE.get("event_tracking"));
    }

    /** Per-site user agent from user_agent_configs: a preset rule as given, an "auto" rule built from its params, other hosts none. */
    @Test
    public void userAgentFollowsSiteRules() throws Exception {
        KnewLocalServer server = LibTestSupport.start();
        JSONObject rules = new JSONObject().put("rules", new JSONArray()
                .put(new JSONObject().put("hosts", new JSONArray().put("news.example")).put("userAgent", "PresetUA/1.0").put("params", new JSONArray()))
                .put(new JSONObject().put("hosts", new JSONArray().put("auto.example")).put("userAgent", "auto").put("params", new JSONArray()
                        .put(new JSONObject().put("key", "Brand").put("values", new JSONArray().put(new JSONObject().put("value", "Brand/X").put("weight", 0.5)))))));
        server.putConfig("user_agent_configs", rules.toString());
        // Fetches again so the provider sees the rules just put; start() fetched before they
        // existed.
        LibTestSupport.await((scope, cont) ->
                KnewRemoteConfig.INSTANCE.init(Foundation.INSTANCE.getParams().getRemoteConfigParams(), cont));
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals("PresetUA/1.0", UserAgentProvider.INSTANCE.find(app, "https://news.example/a"));
        String generated = UserAgentProvider.INSTANCE.find(app, "https://auto.example/b");
        // The auto rule has one param with one value, and the test expects that value at the end
        // of the built agent.
        assertTrue(generated.startsWith("Mozilla/5.0") && generated.endsWith("Brand/X"));
        assertNull(UserAgentProvider.INSTANCE.find(app, "https://other.example/"));
    }
}
