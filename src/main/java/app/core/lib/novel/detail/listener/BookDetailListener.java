package app.core.lib.novel.detail.listener;

import app.shelf.model.ReadingProgress;

/**
 * The book detail page's answer to its bottom buttons; each gets the buttons' reading progress.
 */
public interface BookDetailListener {
    void onStartRead(ReadingProgress readingProgress);

    void onStartReadExit(ReadingProgress readingProgress);

    void onAddToShelf(ReadingProgress readingProgress);

    void onRemoveAd(ReadingProgress readingProgress);
}
