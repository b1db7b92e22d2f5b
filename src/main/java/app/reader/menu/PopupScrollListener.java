/*
 * Repositions a popup window on each scroll of its view tree. The new position is computed from
 * the anchor, the stored x and y offsets and the popup view's window layout params, then passed to
 * update.
 */
package app.reader.menu;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.baidu.searchbox.reader.view.PopupWindow;

/**
 * popwindow 相对mAnchor的滚动关联监听
 */

public class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final PopupWindow popup;

    public PopupScrollListener(PopupWindow window) {
        this.popup = window;
    }

    @Override
    public void onScrollChanged() {
        // The anchor reference may be missing or empty; without an anchor or a popup view, the
        // scroll is ignored.
        View anchor = PopupWindow.getAnchorRef(popup) != null ? (View) PopupWindow.getAnchorRef(popup).get() : null;
        if (anchor != null && PopupWindow.getPopupView(popup) != null) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams)
                    PopupWindow.getPopupView(popup).getLayoutParams();
            // The computed result goes to updateAboveAnchor, and p's x and y are read afterward
            // for the update call.
            PopupWindow.updateAboveAnchor(popup,
                    PopupWindow.computePositionOf(
                            popup,
                            anchor, p, PopupWindow.getXOffset(popup),
                            PopupWindow.getYOffset(popup)));
            popup.update(p.x, p.y,
                    -1, -1, true);
        }
    }
}
