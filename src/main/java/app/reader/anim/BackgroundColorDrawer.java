package app.reader.anim;

import android.graphics.Canvas;
import android.graphics.Color;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;
import app.reader.textview.ReaderProgress;
import app.reader.action.BookReaderBridge;
import app.reader.config.options.ArgbColor;

/**
 * Drawer that fills the canvas with the reader's background color.
 *
 * <p>Each call to {@link #drawFrame} fills the canvas and decrements the owner's
 * frame counter; once it goes negative, the owner is marked as drawn.
 */
public class BackgroundColorDrawer implements ZLAndroidWidget.FrameDrawer {

    public final ZLAndroidWidget.PageDrawState owner;
    public final BookReaderBridge reader;

    public BackgroundColorDrawer(ZLAndroidWidget.PageDrawState owner, BookReaderBridge reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // The fill uses the current profile color at each draw, so a theme change shows on the
        // next frame.
        if (canvas != null) {
            ArgbColor bg = this.reader.getProfileCache().background.getValue();
            canvas.drawColor(Color.argb(bg.alpha, bg.red, bg.green, bg.blue));
            // The countdown works as in the snapshot drawer: the owner is marked drawn once framesLeft goes
            // negative.
            this.owner.framesLeft--;
            if (this.owner.framesLeft < 0) {
                this.owner.drawn = true;
            }
        }
        // Pass the current reading progress on to the widget.
        BookReaderBridge u = (BookReaderBridge) ReaderHost.instance;
        // Progress is handed on even when there is no canvas.
        if (u != null) {
            ReaderProgress info = u.currentView;
            this.owner.widget.setProgress(info);
        }
    }
}
