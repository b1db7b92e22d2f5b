package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.elririx.view.ui.activity.WebDetailActivity;
import com.elririx.webbrowser.ui.activity.HistoryListActivity;
import com.elririx.webbrowser.ui.activity.MainActivity;
import com.elririx.webbrowser.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the start on a phone of 360 by 740 dp, each by a finger's touch where its control shows (a touch
 * fails on a control that is 0 px or off the screen): consent, the menu and its history, a news item's page, the novel
 * channel's bookshelf and a book on it, the tabs and a new tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneWalkTest {

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        Runnable stopServers = StartProgram.startHost();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().visible().get();
        AppFlow.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        assertTrue(AppFlow.waitFor(() -> (asked[0] = shadowOf(splash).getLastRequestedPermission()) != null, 10000));
        AppFlow.awaitConsentStored();
        splash.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions,
                new int[asked[0].requestedPermissions.length]);
        MainActivity main = (MainActivity) open(splash, MainActivity.class, 20000).get();
        View feed = main.getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.shown(feed, R.id.recycler_view) instanceof ViewGroup
                && ((ViewGroup) AppFlow.shown(feed, R.id.recycler_view)).getChildCount() > 0, 10000));

        AppFlow.touchText(main.getString(R.string.webbrowser_menu));
        AppFlow.touchText(main.getString(R.string.webbrowser_history));
        assertEquals(HistoryListActivity.class.getName(), AppFlow.nextStarted(main, 5000).getComponent().getClassName());

        AppFlow.touchText("本地新闻服务的第一条推荐");
        assertEquals(WebDetailActivity.class.getName(), AppFlow.nextStarted(main, 5000).getComponent().getClassName());

        AppFlow.touchText("小说");
        Canvas screen = new Canvas(Bitmap.createBitmap(feed.getWidth(), feed.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(AppFlow.waitFor(() -> {
            feed.draw(screen); // the pager scrolls to the channel as its frames are drawn
            View shelfButton = AppFlow.findText(feed, "书架");
            int[] at = new int[2];
            if (shelfButton != null) shelfButton.getLocationInWindow(at);
            return shelfButton != null && at[0] >= 0 && at[0] < feed.getWidth();
        }, 10000));
        AppFlow.touchText("书架");
        ActivityController<? extends Activity> shelfPage = open(main, NovelHomeActivity.class, 5000);
        Activity shelf = shelfPage.get();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(shelf.getWindow().getDecorView(), "山间小站") != null, 10000));
        AppFlow.touchText("山间小站");
        assertNotNull(AppFlow.nextStarted(shelf, 5000));
        shelfPage.pause().stop().destroy(); // back on the browser

        AppFlow.touchText(main.getString(R.string.webbrowser_tags));
        AppFlow.touchText(main.getString(R.string.webbrowser_new_tag));
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(feed, "2") != null, 5000));
        stopServers.run();
    }

    /** Builds and shows the activity that the given one started, which must be of the given class. */
    private static ActivityController<? extends Activity> open(Activity from, Class<? extends Activity> expected,
            long timeoutMs) {
        Intent next = AppFlow.nextStarted(from, timeoutMs);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(expected, next).setup().visible();
        AppFlow.settle();
        return opened;
    }
}
