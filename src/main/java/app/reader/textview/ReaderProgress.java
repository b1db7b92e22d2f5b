package app.reader.textview;

import app.reader.engine.view.page.ChapterKeys;
import app.reader.state.ReaderHost;

/**
 * The reading engine's view: what is drawn on the page widget and how finger gestures on it are
 * answered. ReaderModel is the text view; the host keeps the one on screen.
 */
public abstract class ReaderProgress {
    public final ReaderHost host;
    /** The size of the page area the view draws into, set by the widget before drawing. */
    public int contextWidth;
    public int contextHeight;

    public ReaderProgress(ReaderHost host) {
        this.host = host;
    }

    public int getContextWidth() {
        return contextWidth;
    }

    public int getContextHeight() {
        return contextHeight;
    }

    public void setContextSize(int width, int height) {
        this.contextWidth = width;
        this.contextHeight = height;
    }

    /** The chapter index of the page at the given place, or -1 when there is none. */
    public abstract int getIndex(ChapterKeys key);

    /** Whether there is a page at the given place to turn to. */
    public abstract boolean canTurnPage(ChapterKeys key);

    /** Makes the page at the given place the current one, after a finished turn. */
    public abstract void moveTo(ChapterKeys key);

    /** Draws the page with the renderer and gives its place (chapter and start), or null when nothing was drawn. */
    public abstract app.reader.model.ChapterTask getChapterTask(app.reader.view.PageRenderer renderer, app.reader.page.PageItem page);

    public boolean onFingerPress(int x, int y) {
        return false;
    }

    public boolean onFingerRelease(int x, int y) {
        return false;
    }

    public boolean onFingerMove(int x, int y, boolean flag) {
        return false;
    }

    public boolean onFingerSingleTap(int x, int y) {
        return false;
    }

    public boolean onFingerDoubleTap(int x, int y) {
        return false;
    }

    public boolean onFingerLongPress(int x, int y) {
        return false;
    }
}
