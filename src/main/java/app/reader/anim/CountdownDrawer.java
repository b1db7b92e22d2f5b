package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.textview.ReaderProgress;
import app.reader.state.ReaderHost;
import app.reader.action.BookReaderBridge;

/**
 * Drawer that renders a snapshot and decrements the owner's frame counter.
 *
 * <p>Each call to {@link #drawFrame} draws the snapshot and decrements the counter;
 * once it goes negative, the owner is marked as drawn.
 */
public class CountdownDrawer implements ZLAndroidWidget.FrameDrawer {

    public final ZLAndroidWidget.PageDrawState owner;
    public final Bitmap snapshot;

    public CountdownDrawer(ZLAndroidWidget.PageDrawState owner, Bitmap snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // Every call with a canvas counts down by one; the owner is marked drawn only once framesLeft drops
        // below zero.
        if (canvas != null) {
            canvas.drawBitmap(this.snapshot, 0.0f, 0.0f,
                    ZLAndroidWidget.paintOf(this.owner.widget));
            this.owner.framesLeft--;
            if (this.owner.framesLeft < 0) {
                this.owner.drawn = true;
            }
        }
        // Pass the current reading progress on to the widget.
        BookReaderBridge u = (BookReaderBridge) ReaderHost.instance;
        // Progress goes to the widget on every call, with or without a canvas.
        if (u != null) {
            ReaderProgress info = u.currentView;
            this.owner.widget.setProgress(info);
        }
    }
}
