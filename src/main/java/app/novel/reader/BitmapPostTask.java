/*
 * Runnable that BitmapLoadCallback posts to the main thread. It passes the copied bitmap, with the
 * callback's book info and position, to notifyVoiceNotification.
 */
package app.novel.reader;

import android.graphics.Bitmap;

public class BitmapPostTask implements Runnable {
    public final BitmapLoadCallback owner;
    public final Bitmap bitmap;

    public BitmapPostTask(BitmapLoadCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        BitmapLoadCallback callback = owner;
        callback.manager.notifyVoiceNotification(callback.listener, callback.position, bitmap);
    }
}
