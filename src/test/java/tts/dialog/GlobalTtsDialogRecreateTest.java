/*
 * Shows a GlobalTtsDialog with a title and a first button on a Robolectric activity, then finds it
 * in the fragment manager under the Builder's class name as its tag. After the activity is
 * recreated, no fragment with that tag may remain.
 */
package tts.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A speech dialog showing when its activity is recreated (rotation): the system's copy has no settings nor callback. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTtsDialogRecreateTest {

    @Test
    public void theRecreatedDialogClosesInsteadOfShowingBlank() {
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        new GlobalTtsDialog.Builder<Boolean>().setTitle("使用移动网络播放").setButton1Text("继续播放").build()
                .show(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        // This is the framework fragment manager, so the dialog is looked up as a framework
        // fragment.
        assertNotNull(controller.get().getFragmentManager().findFragmentByTag(GlobalTtsDialog.Builder.class.getName()));

        // recreate tears the activity down and builds it again as a configuration change does, and
        // the idle lets the posted work run before the check.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getFragmentManager().findFragmentByTag(GlobalTtsDialog.Builder.class.getName()));
    }
}
