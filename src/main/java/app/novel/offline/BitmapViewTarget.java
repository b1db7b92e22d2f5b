/*
 * Receives a decoded bitmap from the image loader and shows it on the view; a failed load leaves
 * the view as it was.
 */
package app.novel.offline;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.image.BitmapCallback;

public class BitmapViewTarget implements BitmapCallback {
    public final View view;
    public final Resources resources;

    public BitmapViewTarget(NovelBackgroundLoader backgroundLoader,
                            View view, Resources resources) {
        this.view = view;
        this.resources = resources;
    }

    @Override
    public void onImageFailed() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // An ImageView takes the bitmap as its content, so its own background stays; any other
        // view gets the bitmap as a background drawable.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(resources, bitmap));
        }
    }
}
