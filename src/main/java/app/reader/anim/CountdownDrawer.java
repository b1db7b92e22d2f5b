package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.engine.core.book.model.ReaderProgress;
import app.reader.state.ReaderHost;
import reader.engine.core.page.session.ReaderSession;

/**
 * Drawer that renders a snapshot and decrements the owner's frame counter.
 *
 * <p>Each call to {@link #a} draws the snapshot and decrements the counter;
 * once it goes negative, the owner is marked as drawn.
 */
public class CountdownDrawer implements ZLAndroidWidget.d {

    public final ZLAndroidWidget.m owner;
    public final Bitmap snapshot;

    public CountdownDrawer(ZLAndroidWidget.m owner, Bitmap snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;
    }

    @Override
    public void a(Canvas canvas) {
        // Every call with a canvas counts down by one; the owner is marked drawn only once e drops
        // below zero.
        if (canvas != null) {
            canvas.drawBitmap(this.snapshot, 0.0f, 0.0f,
                    ZLAndroidWidget.f(this.owner.this$0));
            this.owner.e--;
            if (this.owner.e < 0) {
                this.owner.c_3 = true;
            }
        }
        // Pass the current reading progress on to the widget.
        ReaderSession u = (ReaderSession) ReaderHost.instance;
        // Progress goes to the widget on every call, with or without a canvas.
        if (u != null) {
            ReaderProgress info = u.progress;
            this.owner.this$0.a(info);
        }
    }
}
