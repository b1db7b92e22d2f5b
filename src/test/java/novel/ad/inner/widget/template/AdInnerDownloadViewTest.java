/*
 * Checks, on a Robolectric activity, when an AdInnerDownloadView's download button changes colour.
 * The button keeps its resting text colour once laid out and for 1500 ms after resumeTimer, and
 * shows the pressed colour only after another 3000 ms. The main looper runs only when the test
 * drives it, so delayed posts wait until idleFor moves the clock on.
 */
package novel.ad.inner.widget.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppContext;

/** The three-image download ad turns its button to the pressed colours only after the timer's delay. */
@RunWith(RobolectricTestRunner.class)
public class AdInnerDownloadViewTest {
    /**
     * Compared as packed ARGB ints, the form getCurrentTextColor returns.
     */
    private static final int RESTING = -43751;
    private static final int PRESSED = -1;

    /** The host has started the novel part on this test's application. */
    @Before
    public void host() {
        // Cleared before each test so no application left by an earlier test carries into this
        // one.
        AppContext.application = null;
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
    }

    @Test
    public void theButtonChangesColourAfterTheDelayNotOnResume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInnerDownloadView ad = new AdInnerDownloadView(false);
        activity.setContentView(ad, new ViewGroup.LayoutParams(-1, -2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RESTING, ad.downloadBtnView.descView.getCurrentTextColor());

        // Resumed twice, yet the colour is still the resting one 1500 ms later, so a repeated
        // resume does not bring the change forward.
        ad.resumeTimer();
        ad.resumeTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(RESTING, ad.downloadBtnView.descView.getCurrentTextColor());

        // This makes 4500 ms since the resume, long enough for the pressed colour to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(PRESSED, ad.downloadBtnView.descView.getCurrentTextColor());
    }
}
