// Stand-in for the host app's bottom menu bar (app.menu.MenuBar): a row of item views that can be
// looked up and selected by index.
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MenuBar extends LinearLayout {
    public MenuBar(Context context) {
        super(context);
    }

    public View getItemView(int index) {
        return getChildAt(index);
    }

    public void selectItem(int index, boolean selected) {
        View item = getChildAt(index);
        if (item != null) {
            item.setSelected(selected);
        }
    }

    public void refresh() {
        invalidate();
    }
}
