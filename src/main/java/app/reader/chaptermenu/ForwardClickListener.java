/*
 * Relays each click to the ChapterMenuFragment's click listener, read at click time; nothing
 * happens while that listener is null.
 */
package app.reader.chaptermenu;

import android.view.View;

public class ForwardClickListener implements View.OnClickListener {
    public final ChapterMenuFragment host;

    public ForwardClickListener(ChapterMenuFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (ChapterMenuFragment.getClickListener(host) != null) {
            ChapterMenuFragment.getClickListener(host).onClick(v);
        }
    }
}
