package app.reader.menu2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views; the constructor arguments are not used.
 */
public class ItemViewHolder {
    // === Children ===
    public View container;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public ItemViewHolder(ChapterListAdapter2 adapter, ExpandGroupClickListener listener) {
    }
}
