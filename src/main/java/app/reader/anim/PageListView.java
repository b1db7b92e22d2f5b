/*
 * List view for the reader's scroll mode that inspects each touch before handing it to its parent
 * list class. A press records the Y position and resets the scroll state. A release sorts the
 * gesture into a drag down, a drag up or a tap, then loads neighbouring pages or passes the tap to
 * the pager. All touches are refused while voice playback runs.
 */
package app.reader.anim;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;

public class PageListView extends ShiftPageListView {
    public final ShiftPageViewController pager;
    public final int initialPosition;
    public final boolean smoothEnabled;
    public final int pageIndex2;

    public PageListView(final ShiftPageViewController pager, Context context, int initialPosition, boolean smoothEnabled, int pageIndex2) {
        super(context);
        this.pager = pager;
        this.initialPosition = initialPosition;
        this.smoothEnabled = smoothEnabled;
        this.pageIndex2 = pageIndex2;
    }
         
    @Override public boolean onTouchEvent(MotionEvent ev) {
        BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
        // Returning false here also skips super.onTouchEvent, so the list does not scroll while
        // voice plays or before the pager has its list view.
        if (reader != null && reader.isVoicePlaying()) return false;
        if (ShiftPageViewController.getListView(pager) == null) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ShiftPageViewController.setStartX(pager, ev.getY());
                ShiftPageViewController.getListView(pager).setScrollState(0);
                break;
            case MotionEvent.ACTION_UP:
                if (!ShiftPageViewController.isMenuShowing(pager)) ShiftPageViewController.dismissMenu(pager);
                int lastType = ShiftPageViewController.getPageAdapter(pager).getItemViewType(ShiftPageViewController.getListView(pager).getLastVisiblePosition());
                // Friction is twenty times the system scroll friction when the last visible row is
                // of a blocking type and four times otherwise, so flings stop sooner in the first
                // case.
                if (pager.isBlockingType(lastType)) ShiftPageViewController.getListView(pager).setFriction(ViewConfiguration.getScrollFriction() * 20);
                else ShiftPageViewController.getListView(pager).setFriction(ViewConfiguration.getScrollFriction() * 4);

                int targetPos = smoothEnabled ? pageIndex2 : initialPosition;
                float currentY = ev.getY();
                // A move of more than 20 pixels either way is a drag. Pressing at 500 and lifting
                // at 530 is a drag down (state 1), lifting at 470 is a drag up (state 2), and
                // lifting at 510 is a tap. A drag down at row 0 calls loadAdjacentPages(false)
                // when the chapter index is above zero. A drag up with the last row visible calls
                // loadAdjacentPages(true) and checkChapterEnd.
                if (currentY - ShiftPageViewController.getStartX(pager) > 20) {
                    ShiftPageViewController.getListView(pager).setScrollState(1);
                    if (ShiftPageViewController.getListView(pager).getFirstVisiblePosition() == 0 && pager.getCurrentChapterIndex() > 0) {
                        pager.loadAdjacentPages(false);
                    }
                } else if (ShiftPageViewController.getStartX(pager) - currentY > 20) {
                    ShiftPageViewController.getListView(pager).setScrollState(2);
                    if (pager.isLastItemVisible(ShiftPageViewController.getListView(pager))) {
                        pager.loadAdjacentPages(true);
                        pager.checkChapterEnd();
                    }
                } else {
                    // A tap: measure the list height first if it is not known yet
                    if (ShiftPageViewController.getScrollInfo(pager) == null) ShiftPageViewController.setScrollInfo(pager, new ScrollInfo());
                    // If the height is not yet known, the tap is deferred to a posted
                    // HeightMeasureTask carrying the tap Y.
                    if (ShiftPageViewController.getScrollInfo(pager).height == 0) ShiftPageViewController.getListView(pager).post(new HeightMeasureTask(this, currentY));
                    else if (ShiftPageViewController.getScrollInfo(pager).height != 0) ShiftPageViewController.onDragEnd(pager, currentY, ShiftPageViewController.getScrollInfo(pager).height);
                }
                break;
            default: break;
        }
        return super.onTouchEvent(ev);
    }
}
