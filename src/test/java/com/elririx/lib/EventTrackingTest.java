/*
 * Checks the event-tracking path against the shared local server and the adapter list filter. An
 * event built and sent at once must reach the server's log upload. A stored event must go out with
 * the next scheduled batch, and the first event must not be uploaded twice. A probe subclass of
 * Adapter exposes its name filter, so the black and white list rules can be checked directly
 * without any config fetch.
 */
package com.elririx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.elririx.lib.foundation.event_tracking.Adapter;
import com.elririx.lib.foundation.event_tracking.ConfigsProvider;
import com.elririx.lib.foundation.event_tracking.EventTracking;
import com.elririx.lib.foundation.event_tracking.box.EventEntity;
import com.elririx.lib.foundation.event_tracking.dopam.DopamLogDaemon;
import com.elririx.localserver.KnewLocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTrackingTest {

    /**
     * Counts uploaded logs whose eventName equals name. Logs without the field give an empty
     * string from optString, so they never match a non-empty name.
     */
    private static int logged(KnewLocalServer server, String name) {
        int n = 0;
        for (JSONObject log : server.logs()) {
            if (name.equals(log.optString("eventName"))) n++;
        }
        return n;
    }

    /** An event goes to the adapters named in event_tracking; the dopam one uploads it once, and a stored event goes in the next batch. */
    @Test
    public void eventReachesLogUpload() {
        KnewLocalServer server = LibTestSupport.start();
        Context ctx = RuntimeEnvironment.getApplication();
        new EventTracking.EventBuilder("test_open").addParam("page", "home", false).send(ctx, true);
        LibTestSupport.waitUntil(() -> logged(server, "test_open") > 0);

        // Stored rather than sent. The wait below makes sure it is in the box before the batch is
        // scheduled, so the daemon has something to take.
        EventEntity.Companion.add(ctx, "dopam", "test_stored", null);
        LibTestSupport.waitUntil(() -> !EventEntity.Companion.getBox().isEmpty());
        DopamLogDaemon.INSTANCE.schedule(1);
        // An empty box means the batch has been taken. The counts then show the stored event was
        // uploaded once and the first event was not uploaded again.
        LibTestSupport.waitUntil(() -> EventEntity.Companion.getBox().isEmpty());
        assertEquals(1, logged(server, "test_stored"));
        assertEquals("the event sent at once is not sent again", 1, logged(server, "test_open"));
    }

    private static class Probe extends Adapter {
        Probe(ConfigsProvider.Model.AdapterConfig config) { super(config); }
        /**
         * Exposes the protected filter, so the test can query it without sending any event.
         */
        boolean can(String name) { return canLogEvent(name); }
        @Override public void onEvent(Context ctx, String eventName, Map<String, ?> params, boolean sendImmediate) {}
        @Override public void onActivityStateChanged(Context ctx, EventTracking.State state) {}
        @Override public void onFragmentStateChanged(Context ctx, String pageName, EventTracking.State state) {}
    }

    /** The blacklist wins over the whitelist; a non-empty whitelist lets only its names through. */
    @Test
    public void blackAndWhiteLists() {
        Probe open = new Probe(new ConfigsProvider.Model.AdapterConfig("x", Collections.singletonList("bad"), null));
        assertTrue(open.can("any"));
        assertFalse(open.can("bad"));
        // The whitelist also holds "bad", yet the blacklist still rejects it. "other" fails
        // because it is not on a non-empty whitelist.
        Probe strict = new Probe(new ConfigsProvider.Model.AdapterConfig("x", Collections.singletonList("bad"), Arrays.asList("good", "bad")));
        assertTrue(strict.can("good"));
        assertFalse(strict.can("bad"));
        assertFalse(strict.can("other"));
    }
}
