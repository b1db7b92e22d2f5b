/*
 * Calls purchaseNovel through the bridge and takes the pay activity's start intent. It reads the
 * start URL that intent carries and fetches that URL directly from the local server. It then
 * checks the fetched page holds the marker text.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.searchbox.story.NovelPayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The detail page's purchaseNovel (the novel JS bridge) opens the pay page on the server's beanproduct page, which takes no payment. */
@RunWith(RobolectricTestRunner.class)
public class PagePurchaseNovelTest extends DetailPageOnScreen {
    @Test
    public void purchaseNovelOpensTheBeanPageWhichTakesNoPayment() throws Exception {
        bridge.purchaseNovel(new JSONObject().put("source", "detail").toString());
        // The intent is taken without polling, so the start must already be recorded when
        // purchaseNovel returns.
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPayActivity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra("bdsb_light_start_url");
        // The URL is passed as the failure message, so a mismatch prints the URL actually carried.
        assertTrue(url, url.contains("/beanproduct?caller=web"));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // The page is fetched over a plain URL stream, not through a web view. try-with-resources
        // closes the stream even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            in.transferTo(text);
        }
        // The bytes are decoded as UTF-8 so the Chinese marker can match.
        assertTrue(text.toString(StandardCharsets.UTF_8).contains("这里无法支付"));
    }
}
