/*
 * Receives a decoded bitmap from the image loader and sets it as the view's background, wrapped in
 * a BitmapDrawable built with the given resources; a failed load changes nothing.
 */
package app.novel.offline;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.image.BitmapCallback;

public class BackgroundTarget implements BitmapCallback {
    public final View view;
    public final Resources resources;

    public BackgroundTarget(NovelBackgroundLoader backgroundLoader,
                            View view, Resources resources) {
        this.view = view;
        this.resources = resources;
    }

    @Override
    public void onImageFailed() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(resources, bitmap));
    }
}
