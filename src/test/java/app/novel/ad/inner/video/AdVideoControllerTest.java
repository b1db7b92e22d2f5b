/*
 * Checks the player swap on a new ad for both AdVideoController and NovelAdDetailController. Each
 * keeps its player, ad and cover in static fields. Handing either one a different ad must stop the
 * old player and leave a new one playing. onWifi gives a page whose network is connected Wi-Fi,
 * with a child carrying the player layout id. The ad helper builds an AdDetail holding only a
 * video URL. The statics are preset inside each case and cleared after it.
 */
package app.novel.ad.inner.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ad.data.bean.AdDetail;
import app.core.AppContext;

/** The reader's inline video ad: a new ad gets a new player, which plays it on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class AdVideoControllerTest {

    /** The host has started the novel part on this test's application. */
    @Before
    public void host() {
        // The application field is cleared so that attachBaseContext binds this case's application
        // rather than one kept from an earlier case.
        AppContext.application = null;
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
    }

    @After
    public void forget() {
        // These statics outlive the test instance; left set, they would hand the next case an old
        // player, ad or cover.
        AdVideoController.player = null;
        AdVideoController.currentAd = null;
        AdVideoController.coverView = null;
        NovelAdDetailController.player = null;
        NovelAdDetailController.adData = null;
        NovelAdDetailController.coverView = null;
    }

    @Test
    public void anotherAdIsPlayedByANewPlayer() {
        FrameLayout root = onWifi();
        View layout = root.findViewById(R.id.layout_player);
        AdDetail first = ad("http://127.0.0.1/first.mp4");
        AdDetail second = ad("http://127.0.0.1/second.mp4");
        NovelAdHvPlayer old = new NovelAdHvPlayer(root.getContext());
        // Presetting the player and setting the current ad to first makes second a change of ad
        // rather than a first play.
        AdVideoController.player = old;
        AdVideoController.currentAd = first;

        new AdVideoController(false).playAd(second, root);
        assertFalse(old.isPlaying());
        NovelAdHvPlayer now = AdVideoController.player;
        assertNotNull(now);
        assertNotSame(old, now);
        // The new player's container must be the child found by R.id.layout_player, not root
        // itself.
        assertSame(layout, now.container);
        assertTrue(now.isPlaying());
    }

    @Test
    public void theDetailPagesAdIsPlayedByANewPlayer() {
        FrameLayout root = onWifi();
        NovelAdHvPlayer old = new NovelAdHvPlayer(root.getContext());
        NovelAdDetailController.player = old;
        NovelAdDetailController.adData = ad("http://127.0.0.1/first.mp4");

        new NovelAdDetailController(false).bindAdData(ad("http://127.0.0.1/second.mp4"), root);
        assertFalse(old.isPlaying());
        NovelAdHvPlayer now = NovelAdDetailController.player;
        assertNotNull(now);
        assertNotSame(old, now);
        assertTrue(now.isPlaying());
    }

    /** A page holding the player's place, on a phone with Wi-Fi. */
    private static FrameLayout onWifi() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is the condition under which both controllers are expected to
        // start playing.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FrameLayout root = new FrameLayout(activity);
        FrameLayout layout = new FrameLayout(activity);
        layout.setId(R.id.layout_player);
        root.addView(layout);
        return root;
    }

    private static AdDetail ad(String video) {
        AdDetail ad = new AdDetail();
        ad.videoInfo = new AdDetail.VideoInfo();
        ad.videoInfo.videoUrl = video;
        return ad;
    }
}
