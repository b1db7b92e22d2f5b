package app.image;

import android.graphics.Bitmap;

import app.novel.reader.BookOperation;

/**
 * Receives the result of an image load.
 */
public interface BitmapCallback extends BookOperation {
    /**
     * Called when the load produced no bitmap.
     */
    void onImageFailed();

    void onImageLoaded(Bitmap bitmap);
}
