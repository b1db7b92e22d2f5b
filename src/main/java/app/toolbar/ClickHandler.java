package app.toolbar;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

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

    /** Items are text views, so a tool can show its count or text; the back item (id 1) has no icon here and says 返回. */
    @Override
    public View createItemView(int id) {
        TextView view = new TextView(getContext());
        if (id == 1) {
            view.setText("\u8fd4\u56de");
        }
        view.setPadding(16, 8, 16, 8);
        return view;
    }

    /** The comment tool's (item 7) count; null shows none. */
    public void setToolNum(String num) {
        setItemText(7, num);
    }

    public void enableTool() {
        setItemEnabled(7, true);
    }

    public void disableTool() {
        setItemEnabled(7, false);
    }

    /** The text tool's (item 10) text. */
    public void setToolText(String text) {
        setItemText(10, text);
    }

    public void setToolSpannableText(SpannableString text) {
        setItemText(10, text);
    }

    /** Lays the items out again (their views are kept). */
    public void updateTools() {
        setItems(items);
    }

    public void refreshLayout() {
        requestLayout();
    }

    private void setItemText(int id, CharSequence text) {
        View itemView = items != null ? findItemView(id) : null;
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(text);
        }
    }

    private void setItemEnabled(int id, boolean enabled) {
        View itemView = items != null ? findItemView(id) : null;
        if (itemView != null) {
            itemView.setEnabled(enabled);
        }
    }
}
