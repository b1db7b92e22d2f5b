/*
 * Runs one launch under Robolectric with a local novel server and a config whose first feed
 * channel has type BAIDU_SDK_NOVEL. On the splash, consent and the permission request are
 * answered. The main activity is then built from the intent the splash started, and tab 0 is
 * checked for the added channel. The test polls until the bookshelf entry shows, clicks it, builds
 * the novel home that was started and checks that it opens on the shelf tab. The server is kept in
 * a field so the @After method can stop it after the run.
 */
package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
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
 * A remote config with a novel channel: from the launcher, the main screen's feed has the channel,
 * its page starts the novel part and opens the novel home on its bookshelf.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelChannelFromStartTest {
    /**
     * Assigned near the start of the test and stopped by stopNovel, so the server does not outlive
     * the run.
     */
    private NovelServer novel;

    @After
    public void stopNovel() {
        novel.stop();
    }

    @Test
    public void novelChannelStartsTheNovelPartAndOpensTheBookshelf() throws Exception {
        // Robolectric's settings provider has no ANDROID_ID at first, so one is written before the
        // app reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9e0d1a2b4c6e");
        novel = NovelServer.start(0).useForApp();
        // The config goes onto the shared local server before the splash is built, because the
        // splash only goes on once the config has arrived.
        KnewLocalServer.shared().setConfig(configWithNovelChannel().toString());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull(policy);
        policy.findViewById(R.id.tv_sure).performClick();
        // A one-element array lets the polling lambda hand back the request it found.
        final ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        assertTrue(AppFlow.waitFor(() -> (asked[0] = shadowOf(splash).getLastRequestedPermission()) != null, 10000));
        AppFlow.awaitConsentStored();
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every requested permission
        // counts as granted.
        splash.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions,
                new int[asked[0].requestedPermissions.length]);
        // Waits up to 20 s for the splash to start the next screen; null means the flow stalled.
        Intent next = AppFlow.nextStarted(splash, 20000);
        assertNotNull(next);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        AppFlow.settle();
        TabLayout feedTabs = main.findViewById(R.id.top_tab_bar);
        // Tab 0 holds the added channel because configWithNovelChannel puts it ahead of the preset
        // channels.
        assertNotNull(AppFlow.findText(feedTabs.getTabAt(0).getCustomView(), "小说"));

        // the channel's page started the novel part and shows its way in
        final View[] shelf = new View[1];
        // The shelf entry appears only after the channel page has loaded, so it is polled for up
        // to 10 s instead of looked up once.
        assertTrue(AppFlow.waitFor(() -> (shelf[0] = AppFlow.findText(main.getWindow().getDecorView(), "书架")) != null, 10000));
        assertTrue(NovelSDKConfig.isInitNovelSDK());
        shelf[0].performClick();
        // Taken from the application's shadow, which queues the activities started from any
        // context, including the view's click.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());

        NovelHomeActivity page = Robolectric.buildActivity(NovelHomeActivity.class, home).setup().get();
        AppFlow.settle();
        assertEquals("shelf", page.getCurrentTab());
        assertNotNull(page.shelfTab);
    }

    /** The preset config, with a novel channel first on the home feed. */
    private static JSONObject configWithNovelChannel() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // folder that holds src/main/assets.
        JSONObject config = new JSONObject(new String(
                Files.readAllBytes(Paths.get("src/main/assets/kcs_default.json")), StandardCharsets.UTF_8));
        // news_configs holds JSON as a string, so it is parsed here and written back as a string
        // further down.
        JSONObject news = new JSONObject(config.getString("news_configs"));
        JSONArray channels = news.getJSONArray("newsCategoryModels").getJSONObject(0).getJSONArray("channels");
        // JSONArray has no insert at the front, so a new array starts with the novel channel and
        // the old channels are copied after it: preset [A, B, C] gives [小说, A, B, C].
        JSONArray withNovel = new JSONArray().put(new JSONObject().put("title", "小说")
                .put("type", "BAIDU_SDK_NOVEL").put("metadata", new JSONObject().put("baidu_cpu_appid", "local-novel")));
        for (int i = 0; i < channels.length(); i++) {
            withNovel.put(channels.get(i));
        }
        news.getJSONArray("newsCategoryModels").getJSONObject(0).put("channels", withNovel);
        config.put("news_configs", news.toString());
        return config;
    }
}
