/*
 * Sets up a local content server with two vertical-video items and a config whose first feed
 * channel has type PANGOLIN_IMMERSIVE_VIDEO, then walks the same consent and permission steps on
 * the splash. On the main activity it checks the tab count and the added channel at tab 0. It then
 * polls until the content part's pager holds both items, clicks like on the first item and polls
 * the server's recorded likes. The server lives in a field so the @After method can stop it.
 */
package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.localserver.ContentServer;
import com.elririx.localserver.KnewLocalServer;
import com.elririx.webbrowser.ui.activity.MainActivity;
import com.elririx.webbrowser.ui.activity.SplashScreenActivity;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A remote config with a pangolin channel: from the launcher, the main screen's feed has the
 * channel, and its page is the content part's vertical video feed filled from the content server,
 * where a like reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PangolinChannelFromStartTest {
    /**
     * Assigned in the test and stopped after it by stopContent.
     */
    private ContentServer content;

    @After
    public void stopContent() {
        content.stop();
    }

    @Test
    public void pangolinChannelShowsTheDrawFeedAndALikeReachesTheServer() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9e0d1a2b4c6e");
        // Started before the items are added, because each item's video URL is built from the
        // server's host.
        content = ContentServer.start();
        // Two passes, i = 1 and 2, give group ids 8101 and 8102 and videos d1 and d2; the pager
        // must later hold exactly these two.
        for (int i = 1; i <= 2; i++) {
            content.addItem(new JSONObject().put("group_id", 8100 + i).put("category", "hotsoon_video_detail_draw")
                    .put("title", "竖版视频 " + i).put("abstract", "竖版视频 " + i).put("cell_type", 49)
                    .put("video", new JSONObject().put("video_id", "d" + i)
                            .put("main_url", content.getHost() + "/media/d" + i + ".mp4")));
        }
        // Set before the splash is built, so the launch picks up this config and not the preset
        // alone.
        KnewLocalServer.shared().setConfig(configWithPangolinChannel().toString());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull(policy);
        policy.findViewById(R.id.tv_sure).performClick();
        final ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        assertTrue(AppFlow.waitFor(() -> (asked[0] = shadowOf(splash).getLastRequestedPermission()) != null, 10000));
        AppFlow.awaitConsentStored();
        // The all-zero result array answers every requested permission as granted, since
        // PERMISSION_GRANTED is 0.
        splash.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions,
                new int[asked[0].requestedPermissions.length]);
        Intent next = AppFlow.nextStarted(splash, 20000);
        assertNotNull(next);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        AppFlow.settle();
        TabLayout feedTabs = main.findViewById(R.id.top_tab_bar);
        // The count of 5 includes the channel that configWithPangolinChannel puts first.
        assertEquals(5, feedTabs.getTabCount());
        assertNotNull(AppFlow.findText(feedTabs.getTabAt(0).getCustomView(), "小视频"));

        // the channel's page hosts the content part's draw feed, filled from the content server
        final ViewPager[] pager = new ViewPager[1];
        // The pager comes from the content part's own layout ids and is filled later. The wait
        // therefore also needs an adapter that holds both items.
        assertTrue(AppFlow.waitFor(() -> (pager[0] = main.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_pager)) != null
                && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() == 2, 10000));
        // The expected text is the one given to item 1 as both its title and its abstract.
        assertEquals("竖版视频 1", ((TextView) pager[0].findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_desc))
                .getText().toString());

        // a like on the first video is kept by the content server
        pager[0].findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_item_like_button).performClick();
        // The like reaches the server asynchronously, so the server's list of likes is polled for
        // up to 10 s.
        assertTrue(AppFlow.waitFor(() -> !content.likes.isEmpty(), 10000));
        // 8101 is item 1's group id (8100 + 1), compared here as a string.
        assertEquals("8101", content.likes.get(0).get("group_id"));
    }

    /** The preset config, with a pangolin draw channel first on the home feed and the content part's ids. */
    private static JSONObject configWithPangolinChannel() throws Exception {
        JSONObject config = new JSONObject(new String(
                Files.readAllBytes(Paths.get("src/main/assets/kcs_default.json")), StandardCharsets.UTF_8));
        JSONObject news = new JSONObject(config.getString("news_configs"));
        JSONArray channels = news.getJSONArray("newsCategoryModels").getJSONObject(0).getJSONArray("channels");
        // A new array starts with the channel, and the preset channels are copied after it,
        // because JSONArray cannot insert at the front.
        JSONArray withPangolin = new JSONArray().put(new JSONObject().put("title", "小视频")
                .put("type", "PANGOLIN_IMMERSIVE_VIDEO").put("metadata", new JSONObject()));
        for (int i = 0; i < channels.length(); i++) {
            withPangolin.put(channels.get(i));
        }
        news.getJSONArray("newsCategoryModels").getJSONObject(0).put("channels", withPangolin);
        // Written back as a string, the form news_configs had when it was read.
        config.put("news_configs", news.toString());
        // pangolin_configs is also stored as a JSON string. Its settings list the channel under
        // the same title used above, 小视频.
        config.put("pangolin_configs", new JSONObject()
                .put("app_id", "local-content").put("ad_app_id", "local-ad")
                .put("partner", "local").put("secure_key", "local-key")
                .put("video_ad_code_id", new JSONObject().put("ad_code_id", "local-draw-1"))
                .put("settings", new JSONArray().put(new JSONObject()
                        .put("channels", new JSONArray().put("小视频")).put("hide_close", true)))
                .toString());
        return config;
    }
}
