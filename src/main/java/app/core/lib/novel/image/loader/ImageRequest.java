/*
 * Loads a web image by URL: the shared cache is asked first; on a miss the bytes are downloaded to
 * the cache's file path for that URL and the bitmap is read back through the cache. Cancellation
 * is checked only before the download starts.
 */
package app.core.lib.novel.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.novel.base.image.WebImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * A web image: served from the shared two-level cache, else downloaded into it.
 */
public class ImageRequest extends ImageSource {

    /** Shared by every request; made on first use. */
    public static WebImageCache imageCache;

    public final String url;

    public ImageRequest(String url) {
        this.url = url;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        if (imageCache == null) {
            imageCache = new WebImageCache(context);
        }
        Bitmap bitmap = imageCache.loadBitmap(url);
        // A hit, a null URL or a cancelled request ends here with whatever the cache returned,
        // possibly null.
        if (bitmap != null || url == null || cancelled) {
            return bitmap;
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            // Connect within 5 seconds and read within 10; a timeout throws and gives null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            File file = new File(imageCache.getCachePath(url));
            FileOutputStream out = null;
            boolean done = false;
            try {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                done = true;
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
                // A cut-off copy is removed so no partial file stays at the cache path.
                if (!done) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            return null;
        }
        return imageCache.loadBitmap(url);
    }
}
