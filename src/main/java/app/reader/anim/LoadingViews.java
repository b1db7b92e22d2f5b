/*
 * Holder for a loading row's label, loading layout and empty layout; the constructor stores
 * nothing.
 */
package app.reader.anim;

import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingViews {
        public TextView label;
        public LinearLayout loadingLayout;
        public LinearLayout emptyLayout;

        public LoadingViews(PageListAdapter adapter) {}
    }
