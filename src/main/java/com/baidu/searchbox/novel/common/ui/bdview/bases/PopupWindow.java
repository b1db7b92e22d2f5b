package com.baidu.searchbox.novel.common.ui.bdview.bases;

import android.view.View;

/**
 * A popup window that keeps the offsets it was last shown at below its anchor.
 */
public class PopupWindow extends android.widget.PopupWindow {
    public int offsetX;
    public int offsetY;

    public PopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        offsetX = xoff;
        offsetY = yoff;
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
