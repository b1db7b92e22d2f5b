/*
 * Tests AdDownloadTask from two sides. The first test installs a package in Robolectric's package
 * manager and builds a task for that package through AdConfig.buildDownloadTask. It hands the task
 * to an AdInnerDownloadView, whose button then shows the app name and the open label. The second
 * test sets a BaseHandler as the task's info and checks that dispatchStatus turns the paused state
 * into exactly one STATUS_PAUSED event.
 */
package novel.sdk.lib.biz.ui.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadState;
import app.download.Event;
import app.info.AdBottomViewData;
import app.novel.ad.core.AdConfig;
import app.task.BaseHandler;
import novel.ad.inner.widget.template.AdInnerDownloadView;
import app.core.AppContext;

/** An ad's download task, made from the ad's app, drives its download button: an installed app shows "open". */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadTaskTest {

    /** The host has started the novel part on this test's application. */
    @Before
    public void host() {
        AppContext.application = null;
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
    }

    @Test
    public void theButtonOfAnInstalledAppSaysOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // Registering the package makes the app count as installed, which the open label asserted
        // below relies on.
        shadowOf(activity.getPackageManager()).installPackage(game);
        AdInnerDownloadView ad = new AdInnerDownloadView(false);
        activity.setContentView(ad, new ViewGroup.LayoutParams(-1, -2));

        // The package name here must match the one installed above.
        AdDownloadTask task = AdConfig.buildDownloadTask("小游戏", null, "com.example.game", "1",
                "http://127.0.0.1/game.apk", "山间小站", "好玩");
        ad.setDownloadMode(task);
        // Idling lets the UI work posted by setDownloadMode run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小游戏", ad.downloadBtnView.subTitleView.getText().toString());
        assertEquals("立即打开", ad.downloadBtnView.descView.getText().toString());
    }

    @Test
    public void aHandlerGetsTheStateAsOneEvent() {
        final List<Event> events = new ArrayList<>();
        AdDownloadTask task = new AdDownloadTask(new AdBottomViewData());
        // The handler records every event it receives and returns true, and its release does
        // nothing.
        task.info = new BaseHandler() {
            @Override
            public boolean onEvent(Event event) {
                events.add(event);
                return true;
            }

            @Override
            public void release() {
            }
        };
        // The state is set directly and no download is started, so the event can come only from
        // dispatchStatus.
        task.state = DownloadState.STATE_PAUSE;
        task.dispatchStatus();
        assertEquals(1, events.size());
        assertEquals(Event.STATUS_PAUSED, events.get(0));
    }
}
