/*
 * Holder for an empty-state row's icon, loading layout, error layout and retry text; the
 * constructor keeps no state.
 */
package app.reader.anim;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyStateViews {
        public ImageView icon;
        public LinearLayout loadingLayout;
        public LinearLayout errorLayout;
        public TextView retryText;

        public EmptyStateViews(PageListAdapter adapter) {}
    }
