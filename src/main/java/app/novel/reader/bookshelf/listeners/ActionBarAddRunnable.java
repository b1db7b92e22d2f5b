package app.novel.reader.bookshelf.listeners;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import novel.shelf.guide.ShelfAddGuide;

/**
 * Delayed refresh of the action bar's book state after an add-to-shelf click,
 * followed by the shelf feedback.
 */
public class ActionBarAddRunnable implements Runnable {

    public final ActionBarClickListener owner;
    /**
     * True when the book was already on the shelf at click time; then run does nothing, so no
     * refresh and no feedback follow.
     */
    public final boolean skipUpdate;

    public ActionBarAddRunnable(ActionBarClickListener owner, boolean skipUpdate) {
        this.owner = owner;
        this.skipUpdate = skipUpdate;
    }

    @Override
    public void run() {
        // Posted by ActionBarClickListener, so this runs on the thread whose Handler posted it,
        // after the chosen delay.
        if (!skipUpdate) {
            NovelAddToBookShelfActionBarView actionBarView = owner.actionBarView;
            actionBarView.setBook(NovelAddToBookShelfActionBarView.getBook(actionBarView));
            // show shelf visual feedback
            ShelfAddGuide.showAddedToShelfNotice(true, "novel", null, null, null, null);
        }
    }
}
