package novel.base.lib.core.ui.callback;

import app.shelf.model.ReadingProgress;

/**
 * Told once when the large start-reading button first shows its reading point.
 */
public interface StartReadCallback {
    void onStartReadShown(ReadingProgress readingProgress);
}
