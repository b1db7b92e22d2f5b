/*
 * Runs on the UI thread, posted by ThanksTail.showThanks, to put the book's thanks message into
 * the reader's footer layout. It returns early when there is no message or no footer. Otherwise it
 * creates the view if needed, refreshes its size and theme, and sets the footer's top margin to
 * the page margin. If the footer already holds this view, is visible and fits, it only queues a
 * redraw when no bitmap is cached. Otherwise it re-parents the view into the footer, applies
 * topMargin to the container, and leaves the footer INVISIBLE. TailLayoutUpdater, posted next,
 * decides on the final state.
 */
package app.reader.stats;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

import app.data.model.TaskRegistry;
import app.reader.page.PageItem;
import app.engine.text.page.metrics.LayoutMetrics;

public class ThanksLayoutTask implements Runnable {
    public final ThanksTail tail;
    public final FBReader reader;
    public final PageItem page;
    /**
     * Page height from LayoutMetrics; canFit compares it with the footer height.
     */
    public final int targetHeight;
    /**
     * Top margin for the thanks container. showThanks derives it from pageInfo, or uses 0.
     */
    public final int topMargin;
    /**
     * Whether the caller wants the footer shown once it fits; it also controls the show statistic.
     */
    public final boolean showWhenReady;

    public ThanksLayoutTask(ThanksTail tail, FBReader reader, PageItem page, int targetHeight, int topMargin, boolean showWhenReady) {
        this.tail = tail;
        this.reader = reader;
        this.page = page;
        this.targetHeight = targetHeight;
        this.topMargin = topMargin;
        this.showWhenReady = showWhenReady;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(tail.getThankMessage())){
            return;
        }
        RelativeLayout layout = reader.getFooterLayout();
        if (layout == null) {
            return;
        }
        // createView can leave the view null, for example when no reader is available, so the view
        // is checked again before refreshing.
        if (ThanksTail.getThanksView(tail) == null){
            ThanksTail.initView(tail);
        }
        if (ThanksTail.getThanksView(tail) != null){
            ThanksTail.refreshLayout(tail);
        }
        if (layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            lp.setMargins(0, LayoutMetrics.getPageMargin(page), 0, 0);
            layout.setLayoutParams(lp);
        }
        // Fast path: the footer already holds exactly this view, visible and fitting, so only a
        // missing bitmap needs work.
        if (layout.getChildCount() == 1 && layout.getChildAt(0) == ThanksTail.getThanksView(tail)
                && layout.getVisibility() == View.VISIBLE &&
                ThanksTail.canFit(tail, targetHeight, layout.getHeight())) {
            if (ThanksTail.getCachedBitmap(tail) == null) {
                tail.scheduleRefresh(0);
            }
        } else {
            if (ThanksTail.getThanksView(tail) == null) {
                return;
            }
            // A view can have only one parent, and addView throws if it still has one.
            if (ThanksTail.getThanksView(tail).getParent() != null) {
                ((ViewGroup)ThanksTail.getThanksView(tail).getParent()).removeView(ThanksTail.getThanksView(tail));
            }
            layout.removeAllViews();
            layout.addView(ThanksTail.getThanksView(tail));
            if ((ThanksTail.getContainerView(tail) != null) && (ThanksTail.getContainerView(tail).getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ThanksTail.getContainerView(tail).getLayoutParams();
                lp.setMargins(0, topMargin, 0, 0);
                ThanksTail.getContainerView(tail).setLayoutParams(lp);
            }
            // INVISIBLE keeps the footer in measure and layout passes, so getHeight is real when
            // TailLayoutUpdater runs; GONE would report 0.
            layout.setVisibility(View.INVISIBLE);
            // Posting to the footer's queue lets this task return first, so the layout requested
            // by addView and setLayoutParams can set the height before the check.
            layout.post(new TailLayoutUpdater(this, layout));
            //展示统计 (the layout is still invisible here, so the caller's request to show it counts)
            if (showWhenReady){
                // Logged only on this path, so a footer that already shows the view does not log
                // again.
                TaskRegistry.statBookChapter("novel", "show", "thankful", "lastpage", "");
            }
        }
    }
}
