/*
 * Receives a loaded bitmap for a container image view, copies it, stores the copy in BitmapCache
 * against the view and shows it. If applyColorFilter was set at construction, the copy is wrapped
 * in a BitmapDrawable with NovelHelper's dim color filter; otherwise it is set directly.
 */
package ad.reader.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.novel.detail.NovelLog;
import app.zenbezo.SchemeCallback;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import novel.shelf.guide.NovelHelper;

public final class ContainerImageLoadListener implements SchemeCallback {

    public final NovelContainerImageView imageView;
    public final boolean applyColorFilter;


    public ContainerImageLoadListener(NovelContainerImageView imageView, boolean applyColorFilter) {
        this.imageView = imageView;
        this.applyColorFilter = applyColorFilter;
    }

    public void onImageLoaded(String uri, View view, Bitmap bitmap) {
        // Nothing happens for a null view, a null bitmap or a bitmap already recycled.
        if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
            try {

                Bitmap.Config config = bitmap.getConfig();
                // Copies with the source config, or ARGB_8888 when getConfig returns null. The
                // false argument makes the copy immutable. The copy can come back null, so that
                // case is checked next.
                bitmap = bitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
                if (bitmap == null) {
                    return;
                }
                BitmapCache.INSTANCE.putBitmap(imageView, bitmap, true);

                if (applyColorFilter) {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawable.setColorFilter(NovelHelper.createDimColorFilter());
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            } catch (OutOfMemoryError error) {
                NovelLog.logErrorMessage(error.getMessage());
            }
        }
    }
}
