/*
 * Checks through Robolectric that the easybrowse handler turns down two requests, gives each a
 * status in the JSON of its result, and starts no activity.
 */
package com.baidu.searchbox.lightbrowser.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriHandler;

/**
 * The easybrowse scheme opens nothing for an action it doesn't know (status 302) or a request
 * without parameters (202).
 */
@RunWith(RobolectricTestRunner.class)
public class EasyBrowseSchemeRulesTest {

    @Test
    public void unknownActionsAndBareRequestsOpenNoPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Attaches the application to the novel SDK config before any request is handled.
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");

        // The url parameter is present here, so the 302 comes from the close action and not from
        // missing parameters.
        RequestInfo unknown = new RequestInfo(Uri.parse("readerapp://easybrowse/close?url=https%3A%2F%2Fnovel.example%2Fa"), "inside");
        assertFalse(new UriHandler().handle(app, unknown, null));
        assertEquals("302", new JSONObject(unknown.result).getString("status"));

        // There is no query string at all, so this request carries no parameters.
        RequestInfo bare = new RequestInfo(Uri.parse("readerapp://easybrowse/open"), "inside");
        assertFalse(new UriHandler().handle(app, bare, null));
        assertEquals("202", new JSONObject(bare.result).getString("status"));

        // This is checked after both calls, so neither request may have queued an activity start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
