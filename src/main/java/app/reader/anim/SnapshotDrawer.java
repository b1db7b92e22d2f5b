package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.textview.ReaderProgress;
import app.reader.state.ReaderHost;
import app.reader.action.BookReaderBridge;

/**
 * Drawer that renders a captured Bitmap snapshot.
 *
 * <p>Draws the snapshot, lets the widget draw over it unless
 * {@code showShadow} is set, marks the owner as drawn, and then hands the
 * current session progress to the widget.
 */
public class SnapshotDrawer implements ZLAndroidWidget.FrameDrawer {

    public final ZLAndroidWidget.PageDrawState owner;
    public final Bitmap snapshot;
    public final boolean showShadow;

    /**
     * The snapshot is drawn as given, with no null check before drawing it.
     */
    public SnapshotDrawer(ZLAndroidWidget.PageDrawState owner, Bitmap snapshot,
                             boolean showShadow) {
        this.owner = owner;
        this.snapshot = snapshot;
        this.showShadow = showShadow;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        if (canvas != null) {
            canvas.drawBitmap(this.snapshot, 0.0f, 0.0f,
                    ZLAndroidWidget.paintOf(this.owner.widget));
            // When showShadow is set, the widget does not draw over the snapshot.
            if (!this.showShadow) {
                ZLAndroidWidget.drawCurrentPage(this.owner.widget, canvas);
            }
            // The owner is marked drawn only when a canvas was supplied.
            this.owner.drawn = true;
        }
        // Pass the current reading progress on to the widget.
        BookReaderBridge u = (BookReaderBridge) ReaderHost.instance;
        // Progress is passed on even with a null canvas, but only when the host is a live session.
        if (u != null) {
            ReaderProgress info = u.currentView;
            this.owner.widget.setProgress(info);
        }
    }
}
