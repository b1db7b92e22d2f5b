/*
 * Rebuilds the reader's ad overlay on the UI thread. It clears the holder's ready flag and offset,
 * puts the holder's ad view into the reader's ad layout at the tail-ad level margin, and shows the
 * layout. It then starts the holder's pending task after 200 ms and reports state 0 back to the
 * holder.
 */
package app.novel.reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

import engine.core.book.model.page.ad.TailAdLevels;

// Attaches the ad view to the reader overlay, restores margins,
// sets visibility, and starts refresh timer.
public class AttachLayoutTask implements Runnable {
    public final ChapterTailAdHolder owner;
    public final FBReader reader;

    public AttachLayoutTask(ChapterTailAdHolder owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void run() {
        // The ready flag and offset are reset before the null checks, so they end up cleared even
        // when nothing is attached.
        owner.adReady = false;
        owner.adOffset = 0;
        if (owner.adView == null) return;

        RelativeLayout body = reader.getAdLayout();
        if (body == null) return;

        // Empties the overlay first so that only one ad view sits in it.
        body.removeAllViews();
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) body.getLayoutParams();
        owner.marginTop = owner.toPixel(TailAdLevels.getLevel());
        layoutParams.height = owner.getPageContentHeight();
        // The top margin is the level converted to pixels and then passed through applyOffset,
        // while marginTop keeps the value before the offset.
        layoutParams.setMargins(0,
                owner.applyOffset(owner.toPixel(TailAdLevels.getLevel())),
                0, 0);

        // A view can have only one parent, so the ad is detached from any earlier RelativeLayout
        // before addView.
        if (owner.adView != null
                && owner.adView.getParent() != null
                && owner.adView.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) owner.adView.getParent()).removeView(owner.adView);
        }
        if (owner.adView != null) {
            body.addView(owner.adView);
            body.setVisibility(View.VISIBLE);
            body.setLayoutParams(layoutParams);
            if (owner.pendingTask != null) {
                // The pending task runs on the ad view's queue 200 ms after attachment.
                owner.adView.postDelayed(owner.pendingTask, 200L);
            }
            owner.updateAdState(0);
        }

        // Re-applies the window's current attributes unchanged.
        reader.getWindow().setAttributes(reader.getWindow().getAttributes());
    }
}
