package app.toolbar;

import android.view.View;

/**
 * Told when an item of a toolbar is tapped; true when the tap was handled.
 */
public interface ItemClickListener {
    boolean onItemClick(View view, MenuItem item);
}
