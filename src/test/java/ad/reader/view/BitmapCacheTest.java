/*
 * Runs two bitmap caches under Robolectric. The first is the view-keyed cache in this package: a
 * new put for a view recycles that view's earlier bitmap, and the entry is cleared once the view
 * is removed. The second is a hash-keyed cache from another package, which must leave a bitmap
 * drawable when it is added twice.
 */
package ad.reader.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reader's ad image cache: one image per view, dropped when the view leaves the window. */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    @Test
    public void imageIsReplacedAndDroppedWithItsView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The root is attached to the activity's window, so removeView later really detaches the
        // view; the final null check depends on that.
        activity.setContentView(root);
        View adImage = new View(activity);
        root.addView(adImage);

        BitmapCache cache = new BitmapCache();
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cache.putBitmapOnly(adImage, first);
        // The bitmap stored by putBitmapOnly for the same view must be recycled, and the new one
        // kept.
        cache.putBitmap(adImage, second, true);
        assertTrue(first.isRecycled());
        assertSame(second, cache.cache.get(adImage));

        root.removeView(adImage);
        assertNull(cache.cache.get(adImage));
    }

    @Test
    public void theBannersOldBitmapAddedTwiceStaysDrawable() {
        app.novel.reader.ad.BitmapCache cache = new app.novel.reader.ad.BitmapCache();
        Bitmap old = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        // A second add of the same bitmap must not recycle it, and it stays reachable under its
        // own hashCode.
        cache.addBitmap(old);
        cache.addBitmap(old);
        assertFalse(old.isRecycled());
        assertSame(old, cache.get(old.hashCode()));
    }
}
