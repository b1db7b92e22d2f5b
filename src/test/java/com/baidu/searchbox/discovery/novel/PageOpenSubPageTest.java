/*
 * Asks the bridge to open a sub-page, polls for the start intent it causes, and checks which
 * activity that intent names. It then builds that activity without making it visible. Finally it
 * checks the URL that activity's web view last loaded.
 */
package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail page's openSubPage (the novel JS bridge) opens the page type it names, which loads the page's url. */
@RunWith(RobolectricTestRunner.class)
public class PageOpenSubPageTest extends DetailPageOnScreen {
    @Test
    public void openSubPageOpensTheSpecialPageOnItsUrl() throws Exception {
        // The URL is built on the local server's base, and the query id=7 stays in the string
        // compared at the end.
        String url = server.url() + "/boxnovel/special?id=7";
        // Here pagetype "3" is what leads to the special activity, as the class-name assertion
        // below shows.
        assertTrue(bridge.openSubPage(new JSONObject().put("url", url).put("method", "get").put("args", "")
                .put("title", "专题").put("needParams", "0").put("pagetype", "3").toString()));
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent sub = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoveryNovelSpecialActivity.class.getName(), sub.getComponent().getClassName());

        DiscoveryNovelSpecialActivity special = Robolectric.buildActivity(DiscoveryNovelSpecialActivity.class, sub)
                .setup().get();
        // The URL must match exactly, so the loaded URL carries nothing added to the one passed
        // in.
        assertEquals(url, shadowOf(special.webDelegate.controller.webView).getLastLoadedUrl());
    }
}
