package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.baidu.searchbox.novel.base.image.SmartImageView;
import com.baidu.searchbox.novel.base.image.WebImageCache;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.sdk.common.util.io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;

import android.widget.ImageView;

import app.core.lib.novel.image.loader.ImageCallback;
import app.core.lib.novel.image.loader.ImageRequest;
import app.core.lib.novel.image.loader.ImageTask;
import app.core.lib.novel.image.loader.config.ImageConfig;
import app.novel.reader.BookOperation;

/**
 * Image loading facade.
 */
public class ImageLoader implements BookOperation {

    /**
     * Lazy singleton with no synchronization; concurrent first calls may build separate instances.
     */
    public static ImageLoader instance;

    /**
     * Get the singleton instance (lazy init).
     *
     * @return the shared ImageLoader instance
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Load an image asynchronously on the shared executor, if one exists.
     *
     * @param context the android Context
     * @param url     the image URL to load
     * @param callback the callback to receive the result
     */
    public void loadImage(Context context, String url,
                          BitmapCallback callback) {
        // Each call builds a new request and task; nothing is shared between calls.
        ImageRequest filePool = new ImageRequest(url);
        ImageTask task = new ImageTask(context, filePool);
        task.callback = new BitmapCallbackAdapter(this, callback);
        ExecutorService executor = SmartImageView.threadPool;
        // When no shared executor exists the task is dropped and the callback is never called.
        if (executor != null) {
            executor.execute(task);
        }
    }

    /**
     * Download an image into the web image cache unless a usable bitmap
     * is already cached.
     *
     * <p>Synchronous; performs network I/O.
     *
     * @param imageUrl the image URL to cache
     */
    public void cacheImage(String imageUrl) {
        // The cache is created on first use with the configured cache directory.
        if (ImageRequest.imageCache == null) {
            ImageRequest.imageCache = new WebImageCache(
                    ImageConfig.getInstance().context);
        }
        // A null URL does nothing.
        if (imageUrl != null) {
            Bitmap bitmap = ImageRequest.imageCache.loadBitmap(imageUrl);
            // A recycled bitmap is treated as missing, so the file is fetched again.
            if (bitmap == null || bitmap.isRecycled()) {
                ImageRequest.imageCache.evict(imageUrl);
                String filePath = ImageRequest.imageCache.getCachePath(imageUrl);
                boolean success = false;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(imageUrl);
                    URLConnection uRLConnection = url.openConnection();
                    // Timeouts in milliseconds: 5 seconds to connect, 10 seconds per read.
                    uRLConnection.setConnectTimeout(5000);
                    uRLConnection.setReadTimeout(10000);
                    byte[] buffer = new byte[1024];
                    File file = new File(filePath);
                    inputStream = (InputStream) uRLConnection
                            .getContent();
                    fileOutputStream = new FileOutputStream(
                            file);
                    // Copies in 1 KB chunks until read returns 0 or less.
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read > 0) {
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            // Streams are closed here on success; a failure mid-copy closes them
                            // in the catch.
                            inputStream.close();
                            fileOutputStream.close();
                            success = true;
                            break;
                        }
                    }
                } catch (Throwable unused) {
                    IoUtils.closeQuietly(inputStream);
                    IoUtils.closeQuietly(fileOutputStream);
                    if (filePath != null) {
                        new File(filePath).delete();
                    }
                }
                if (success) {
                    // Reading after the download loads the freshly written file into the cache.
                    ImageRequest.imageCache.loadBitmap(imageUrl);
                }
            }
        }
    }

    /**
     * Display an image in a {@link NovelContainerImageView}.
     *
     * @param uri   the image URI to load
     * @param view  the target NovelContainerImageView
     * @param errorResId unused
     */
    public void showImage(Uri uri, NovelContainerImageView view,
                          int errorResId) {
        // A null uri throws here and is caught, so nothing is shown.
        try {
            view.setImageURI(uri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display an image in a {@link NovelContainerImageView}.
     *
     * @param view   the target NovelContainerImageView
     * @param uri    the image URI
     * @param errorResId unused
     * @param width  unused
     */
    public void showImageAt(NovelContainerImageView view,
                            Uri uri, int errorResId, int width) {
        // Width and error resource are ignored; the same display call as showImage is used.
        try {
            view.setImageURI(uri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- the same loads under the names their callers use ----

    public static ImageLoader getImageLoader() {
        return getInstance();
    }

    /** Shows the image at url in the view; the flag is not used by this loader. */
    public static void load(NovelContainerImageView view, String url, boolean flag) {
        if (view != null) {
            view.setImageURI(url);
        }
    }

    /** Loads the image at url into a plain ImageView on the shared executor. */
    public static void loadBitmap(ImageView view, String url) {
        if (view == null || url == null) {
            return;
        }
        ImageTask task = new ImageTask(view.getContext(), new ImageRequest(url));
        task.callback = new ImageCallback(view, null);
        SmartImageView.threadPool.execute(task);
    }

    public void setControler(NovelContainerImageView view, String url, boolean flag) {
        load(view, url, flag);
    }

    public void setControler(NovelContainerImageView view, Uri uri, boolean flag) {
        load(view, uri == null ? null : uri.toString(), flag);
    }

    public void getPreFetchBitmap(String url, NovelContainerImageView view, Object unused) {
        load(view, url, true);
    }

    /** Shows the image; this loader does not blur it. */
    public void loadBlurImage(Uri uri, NovelContainerImageView view, int radius) {
        showImage(uri, view, 0);
    }

    /** Used by SmartImageView.setImageUrl: the view loads the web image itself. */
    public void displayImage(String url, SmartImageView view, Object options) {
        view.loadImage(new ImageRequest(url), null, null);
    }
}
