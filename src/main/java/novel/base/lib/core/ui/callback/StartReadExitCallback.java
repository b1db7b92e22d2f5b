package novel.base.lib.core.ui.callback;

import app.shelf.model.ReadingProgress;

/**
 * Told once when the start-reading button of the exit bar first shows its reading point.
 */
public interface StartReadExitCallback {
    void onStartReadShown(ReadingProgress readingProgress);
}
