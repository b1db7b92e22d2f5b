/*
 * Shows the reader's ad layout when run on the UI thread, then reports state 0 to the holder.
 */
package app.novel.reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

// Makes the tail ad layout visible and calls updateVisibility(0).
public class ShowLayoutTask implements Runnable {
    public final ChapterTailAdHolder owner;
    public final FBReader reader;

    public ShowLayoutTask(ChapterTailAdHolder owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout layout = reader.getAdLayout();
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        // The state update runs even when the reader has no ad layout.
        owner.updateAdState(0);
    }
}
