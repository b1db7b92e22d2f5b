/*
 * Launches the bookshelf home through the same static launch call the feed uses, then builds the
 * activity from the intent that call recorded. It taps the title bar's 返回 and checks the activity
 * finishes. The test starts its own local server, and the After hook stops it.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The novel home, opened on its bookshelf as the feed's 书架 button opens it, has a title bar whose
 * 返回 leaves the home.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelHomeBackTest {
    private NovelServer server;

    @After
    public void stop() {
        // Runs after each test, pass or fail, to close the server the test started.
        server.stop();
    }

    @Test
    public void theTitleBarsBackLeavesTheHome() throws Exception {
        // The server starts on port 0 and is handed to the app through useForApp before the SDK is
        // attached or the home is launched.
        server = NovelServer.start(0).useForApp();
        Application context = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(context, "local-novel", "WebBrowser");
        // Under Robolectric this only records the start intent. The next line takes that intent
        // and builds the activity from it.
        NovelHomeActivity.launch(context, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        // setup runs the activity's create-to-resume steps, and visible attaches its window so the
        // later touch reaches the title bar.
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().visible().get();
        View page = home.getWindow().getDecorView();
        assertNotNull(AppFlow.findText(page, "书架"));
        // The home is checked as not finishing before the tap, so the final assertion can only
        // pass because of 返回.
        assertFalse(home.isFinishing());

        AppFlow.touchText("返回");
        assertTrue(home.isFinishing());
    }
}
