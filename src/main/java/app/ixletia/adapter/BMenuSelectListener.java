/*
 * Reacts to a change in the bottom menu. Change type 1 also dismisses and hides the popup menu and
 * its mask. Every change then hides all helper menus, applies the menu change and updates the
 * system bars. It also refreshes the theme, footer and header of the reader's list adapter when a
 * reader view exists.
 */
package app.ixletia.adapter;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.view.BMenuView;

public class BMenuSelectListener implements BMenuView.OnMenuChangeListener {
    public final IxleTiaActivity activity;

    public BMenuSelectListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuChanged(int changeType) {
        if (changeType == 1) {
            if (IxleTiaActivity.getPopupMenu(this.activity) != null) {
                IxleTiaActivity.getPopupMenu(this.activity).dismiss();
                IxleTiaActivity.getPopupMenu(this.activity).setVisibility(View.GONE);
                // The mask is hidden only when a popup menu exists; a mask on its own is left as
                // it is.
                if (IxleTiaActivity.getPopupMask(this.activity) != null) {
                    IxleTiaActivity.getPopupMask(this.activity).setVisibility(View.GONE);
                }
            }
        }
        IxleTiaActivity.getMenuHelper(this.activity).hideAll();
        this.activity.applyMenuChange();
        this.activity.updateSystemBars();

        if (IxleTiaActivity.getReaderView(this.activity) != null) {
            IxleTiaActivity.getReaderView(this.activity).getIxleTiaRecAdapter().refreshTheme();
            IxleTiaActivity.getReaderView(this.activity).getIxleTiaRecAdapter().refreshFooter();
            IxleTiaActivity.getReaderView(this.activity).getIxleTiaRecAdapter().refreshHeader();
        }
    }
}
