/*
 * Holds the container, title, subtitle and icon views of one list row. The constructor ignores its
 * arguments, so the fields start null and must be assigned by the caller.
 */
package app.reader.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    // === Children ===
    public View container;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public ItemViewHolder(ExpandableChapterListAdapter adapter, ExpandGroupClickListener listener) {
    }
}
