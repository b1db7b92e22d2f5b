/*
 * Receives the result of an image load for a book's voice notification. A loaded bitmap that is
 * null or recycled is dropped. Otherwise it is copied into a mutable bitmap of its own and handed
 * to the main thread in a BitmapPostTask. That task passes the copy, with the stored book info and
 * position, to the manager. A failed load does nothing.
 */
package app.novel.reader;

import android.graphics.Bitmap;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.image.BitmapCallback;
import app.reader.manager.BookInfo;
import novel.shelf.guide.NovelHelper;

public class BitmapLoadCallback implements BitmapCallback {

    public final NovelCoreReaderManagerCallbackImpl manager;
    public final BookInfo listener;
    public final int position;

    public BitmapLoadCallback(NovelCoreReaderManagerCallbackImpl manager, BookInfo listener, int position) {
        this.manager = manager;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // If the source config is null, ARGB_8888 is used instead. Bitmap.copy can return
            // null, and that result is posted unchanged.
            Bitmap clone = bitmap.copy(config, true);
            NovelHelper.postToMainThread(new BitmapPostTask(this, clone));
        }
    }

    @Override
    public void onImageFailed() {
    }
}
