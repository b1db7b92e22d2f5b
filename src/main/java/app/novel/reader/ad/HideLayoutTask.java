/*
 * Hides the reader's ad layout when run on the UI thread, if the layout exists.
 */
package app.novel.reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

// Hides the reader overlay layout on the UI thread.
public class HideLayoutTask implements Runnable {
    public final FBReader reader;

    public HideLayoutTask(ChapterTailAdHolder owner, FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout layout = reader.getAdLayout();
        if (layout != null) {
            // INVISIBLE keeps the layout's space in the parent, unlike GONE.
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
