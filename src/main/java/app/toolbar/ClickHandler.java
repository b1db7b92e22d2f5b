package app.toolbar;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The light browser's bottom toolbar: a ToolbarView whose items can be shown or hidden by id.
 */
public class ClickHandler extends ToolbarView {

    /** How the bar lays out its items; the light browser uses NORMAL. */
    public enum Mode {
        NORMAL
    }

    public final Mode mode;

    public ClickHandler(Context context, List<MenuItem> items, Mode mode) {
        super(context, items);
        this.mode = mode;
    }

    /** Shows or hides the item with this id; an id the bar does not hold is ignored. */
    public void setItemVisible(int id, boolean visible) {
        View itemView = findItemView(id);
        if (itemView != null) {
            itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
