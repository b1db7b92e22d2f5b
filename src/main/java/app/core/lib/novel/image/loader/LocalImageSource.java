/*
 * Decodes an image file from a device path at full size; a null path or an undecodable file gives
 * null.
 */
package app.core.lib.novel.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An image file on the device.
 */
public class LocalImageSource extends ImageSource {

    public final String path;

    public LocalImageSource(String path) {
        this.path = path;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
