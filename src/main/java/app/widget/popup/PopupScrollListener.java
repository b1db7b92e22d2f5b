/*
 * Scroll listener that keeps a popup window placed against its anchor view. On each scroll change
 * it reads the anchor from the popup's stored reference. It passes the result of computePositionOf
 * (anchor, the popup view's layout params and the stored offsets) to updateAboveAnchor. It then
 * moves the popup to the params' x and y.
 */
package app.widget.popup;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.baidu.searchbox.reader.view.PopupWindow;

public class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final PopupWindow popupWindow;

    public PopupScrollListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onScrollChanged() {
        View anchor = null;
        if (PopupWindow.getAnchorRef(popupWindow) != null) {
            anchor = (View) PopupWindow.getAnchorRef(popupWindow).get();
        }
        // If the anchor reference is gone or cleared, or the popup has no view, the callback does
        // nothing.
        if (anchor != null && PopupWindow.getPopupView(popupWindow) != null) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) PopupWindow.getPopupView(popupWindow).getLayoutParams();
            PopupWindow.updateAboveAnchor(popupWindow, PopupWindow.computePositionOf(popupWindow, anchor, p, PopupWindow.getXOffset(popupWindow), PopupWindow.getYOffset(popupWindow)));
            popupWindow.update(p.x, p.y, -1, -1, true);
        }
    }
}
