/*
 * Two Robolectric tests of how the reader's ad code follows the reader's lifecycle.
 * AdLifecycleListener marks the video ad's show as reported on resume but not on destroy.
 * ReaderLifecycleCallbacks keeps the current ad view in ReaderAdManager on resume and drops it on
 * destroy. Both tests set static state (AppContext.application, NovelAdVideoManager's cover and
 * model, and the ReaderAdManager singleton) and clear it in finally, so one test cannot leak into
 * the next.
 */
package ad.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;
import com.baidu.searchbox.story.ad.NovelAdRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.data.bean.AdDetail;
import ad.data.bean.AdMaterialItem;
import app.core.AppContext;
import app.shelf.model.ShelfItem;
import app.shelf.model.ShelfSnapshot;
import novel.ad.video.vv.click.NovelAdVideoManager;
import reader.data.pirated.ReaderAdManager;
import reader.data.pirated.ReaderLifecycleCallbacks;

/** The reader's video ad follows the reader: shown again on resume, not on destroy. */
@RunWith(RobolectricTestRunner.class)
public class AdLifecycleListenerTest {

    @Test
    public void destroyedReaderDoesNotShowTheVideoAdAgain() {
        // setup() takes the activity through create, start and resume, which gives the views a
        // live context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The novel part's context, as the host hands it on.
        AppContext.application = activity.getApplication();
        AdMaterialItem item = new AdMaterialItem();
        item.detail = new AdDetail();
        item.detail.videoInfo = new AdDetail.VideoInfo();
        item.detail.videoInfo.videoUrl = "http://127.0.0.1/ad.mp4";
        ReaderAdViewProcessor holder = new ReaderAdViewProcessor();
        // The holder's ad result wraps the video item in a shelf snapshot, and its other parts are
        // left null.
        holder.adResult = new ShelfSnapshot("ad", new ShelfItem(item, null, null, null, null), null, null);
        holder.rootView = new NovelAdRootView(activity);
        FrameLayout playerLayout = new FrameLayout(activity);
        // The id lets the player container be found by a lookup inside the root view.
        playerLayout.setId(com.example.novelaarmerge.R.id.layout_player);
        holder.rootView.addView(playerLayout);
        holder.downloadVideoPlayer = new NovelAdVideoManager(true);
        holder.downloadVideoPlayer.rootView = holder.rootView;
        // The cover's tag says whether the ad's show has been reported since it was bound.
        NovelAdVideoManager.coverView = new NovelAdVvCoverView(activity, null);
        NovelAdVideoManager.coverView.setTag(false);
        AdLifecycleListener listener = new AdLifecycleListener(holder);
        try {
            listener.onReaderDestroyed(activity);
            // Runs the tasks posted to the main looper, so any work the listener defers has
            // happened before the check.
            ShadowLooper.idleMainLooper();
            // A destroyed reader must not report the show, so the tag stays false.
            assertEquals(false, NovelAdVideoManager.coverView.getTag());

            listener.onReaderResumed(activity);
            ShadowLooper.idleMainLooper();
            // Resume reports the show, which flips the tag to true.
            assertEquals(true, NovelAdVideoManager.coverView.getTag());
        } finally {
            NovelAdVideoManager.coverView = null;
            NovelAdVideoManager.currentModel = null;
            AppContext.application = null;
        }
    }

    @Test
    public void adViewsAreDroppedWhenTheReaderIsDestroyed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.application = activity.getApplication();
        ReaderAdViewProcessor adView = new ReaderAdViewProcessor();
        ReaderAdManager.getInstance().currentAdView = adView;
        ReaderLifecycleCallbacks callbacks = new ReaderLifecycleCallbacks();
        try {
            callbacks.onReaderResumed(activity);
            // Resume keeps the very same instance.
            assertSame(adView, ReaderAdManager.getInstance().currentAdView);

            callbacks.onReaderDestroyed(activity);
            assertNull(ReaderAdManager.getInstance().currentAdView);
        } finally {
            // This reset runs even when an assertion fails, because the singleton outlives the
            // test.
            ReaderAdManager.getInstance().currentAdView = null;
            AppContext.application = null;
        }
    }
}
