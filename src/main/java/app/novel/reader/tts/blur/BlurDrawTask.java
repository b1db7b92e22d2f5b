/*
 * Builds a blurred background from the NC98 color resource: draws the drawable into a bitmap of
 * its intrinsic size, shrinks that to one eighth and blurs it with radius 50. The result is stored
 * as the view's blur drawable. A BlurRefreshTask is then posted to the main thread, which
 * transitions the view to its default drawable.
 */
package app.novel.reader.tts.blur;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.example.novelaarmerge.R;

import ad.bookshelf.hypertext.codec.BookIdCodec;
import novel.ad.util.ScreenUtils;
import novel.shelf.guide.NovelHelper;

public class BlurDrawTask implements Runnable {
    public final BlurSimpleDraweeView blurView;

    public BlurDrawTask(BlurSimpleDraweeView blurView) {
        this.blurView = blurView;
    }

    @Override
    public void run() {
        Resources resources = blurView.getResources();
        Drawable wallpaper = resources.getDrawable(R.color.NC98);

        final int bitmapWidth = wallpaper.getIntrinsicWidth();
        final int bitmapHeight = wallpaper.getIntrinsicHeight();

        // A drawable with no intrinsic size, such as a plain color reporting -1, leaves nothing to
        // draw, so no blur drawable is set and no refresh is posted.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return;
        }

        // Non-opaque drawables keep their alpha in ARGB_8888; opaque ones use RGB_565 at two bytes
        // per pixel.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                wallpaper.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        int screenHeight = ScreenUtils.getScreenHeight();
        wallpaper.setBounds(0, 0, bitmapWidth, bitmapHeight);
        wallpaper.draw(canvas);

        // shrink to 1/8 before blurring
        final int scaledWidth = (int) Math.round(0.125 * bitmapWidth);
        final int scaledHeight = (int) Math.round(0.125 * bitmapHeight);
        // For example 1080x1920 rounds to 135x240, scaled without filtering.
        Bitmap smallerBitmap = Bitmap.createScaledBitmap(bitmap,
                scaledWidth, scaledHeight, false);
        BitmapDrawable bd = new BitmapDrawable(blurView.getResources(),
                BookIdCodec.blurBitmap(smallerBitmap, 50, true));
        BlurSimpleDraweeView.setBlurDrawable(blurView, bd);
        NovelHelper.postToMainThread(new BlurRefreshTask(BlurDrawTask.this));
    }
}
