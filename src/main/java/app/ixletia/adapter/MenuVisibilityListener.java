/*
 * Cleans up when the bottom menu becomes hidden. The popup menu is dismissed and set to GONE if
 * present, all helper menus are hidden, the activity is told the menu is hidden, and the system
 * bars are updated. Becoming visible triggers nothing here.
 */
package app.ixletia.adapter;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.view.BMenuView;

public class MenuVisibilityListener implements BMenuView.OnMenuVisibilityListener {
    public final IxleTiaActivity activity;

    public MenuVisibilityListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isMenuVisible) {
        if (!isMenuVisible) {
            if (IxleTiaActivity.getPopupMenu(this.activity) != null) {
                IxleTiaActivity.getPopupMenu(this.activity).dismiss();
                IxleTiaActivity.getPopupMenu(this.activity).setVisibility(View.GONE);
            }
            IxleTiaActivity.getMenuHelper(this.activity).hideAll();
            this.activity.onMenuHidden();
            this.activity.updateSystemBars();
        }
    }
}
