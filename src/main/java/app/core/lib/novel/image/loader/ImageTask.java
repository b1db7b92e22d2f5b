package app.core.lib.novel.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads one image on a worker thread and hands it to its callback on the main thread, unless the
 * task was cancelled meanwhile.
 */
public class ImageTask implements Runnable {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    public final ImageSource request;
    public ImageCallbackBase callback;
    public volatile boolean cancelled;

    public ImageTask(Context context, ImageSource request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void run() {
        final Bitmap bitmap = request.getBitmap(context);
        if (cancelled || callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callback.onBitmap(bitmap);
                }
            }
        });
    }
}
