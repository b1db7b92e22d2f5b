/*
 * Runnable that brings the pager's list to a given position, doing nothing when the list is
 * missing or already starts at that position.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.action.BookReaderBridge;

public class ScrollToPositionTask implements Runnable {
    public final ShiftPageViewController pager;
    public final int position;
    
    public ScrollToPositionTask(ShiftPageViewController pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void run() {
        BookReaderBridge reader = BookInfoHelper.getReaderController();
        if (ShiftPageViewController.getListView(pager) == null) return;
        if (position != ShiftPageViewController.getListView(pager).getFirstVisiblePosition()) {
            // During voice playback the list scrolls smoothly; otherwise setSelection jumps there
            // at once.
            if (reader != null && reader.isVoicePlaying()) {
                ShiftPageViewController.getListView(pager).smoothScrollToPosition(position);
            } else {
                ShiftPageViewController.getListView(pager).setSelection(position);
            }
        }
    }
}
