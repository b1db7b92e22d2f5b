/*
 * Horizontal toolbar row that shows one child view per MenuItem and reports clicks on them to a
 * single ItemClickListener. setItems rebuilds the row from a list and attaches this view as click
 * listener unless an item handles its own clicks. onClick maps the clicked view back to its
 * MenuItem by identity before calling the listener, which can be set or replaced at any time.
 */
package app.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import java.util.List;

public class ToolbarView extends LinearLayout implements View.OnClickListener {
    public List<MenuItem> items;
    public ItemClickListener clickListener;

    public ToolbarView(Context context, List<MenuItem> items) {
        super(context);
        // Full width, with the height read from the common_tool_bar_height dimension resource.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.common_tool_bar_height));
        this.setLayoutParams(params);
        this.setPadding(0, 0, 0, 0);
        this.setGravity(Gravity.CENTER_VERTICAL);
        setItems(items);
    }

    /**
     * Fallback for items that arrive without a view: returns an empty View and ignores the id;
     * being public and non-final, it can be overridden.
     */
    public View createItemView(int id) {
        return new View(this.getContext());
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are dropped; item is null if the view is not in the current
        // list.
        if(clickListener != null) {
            MenuItem item = findItem(view);
            clickListener.onItemClick(view, item);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 清空当前所有menu item 并加入新的menu item
     */
    public void setItems(List<MenuItem> items) {
        this.removeAllViews();
        this.items = items;
        // A null or empty list leaves the toolbar with no children.
        if(this.items != null && this.items.size() > 0) {
            for (MenuItem item : this.items) {
                if (item.view == null) {
                    item.view = createItemView(item.id);
                }
                // A view still attached elsewhere must be detached first, since adding a child
                // that already has a parent throws IllegalStateException.
                if (item.view.getParent() instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) item.view.getParent();
                    vg.removeView(item.view);
                }
                this.addView(item.view);
                // Items marked handlesClick keep their own listener and never reach onClick.
                if (!item.handlesClick) {
                    item.view.setOnClickListener(this);
                }
            }
        }
    }


    public MenuItem findItem(View itemView) {
        // Compares views by identity and returns the first match; the loop needs items to be
        // non-null.
        for (MenuItem tab : items) {
            if(tab.view == itemView) {
                return tab;
            }
        }
        return null;
    }

    public View findItemView(int id) {
        for (MenuItem tab : items) {
            // With duplicate ids the first item in list order wins.
            if (tab.id == id) {
                return tab.view;
            }
        }
        return null;
    }
}
