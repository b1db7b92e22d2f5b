// Stand-in for the host app's toolbar comment button (com.baidu.searchbox.toolbar.CommentRedTipLayout): a layout
// with a comment icon and a red tip; a tap on the icon (app.toolbar.CommentClickListener) reaches the listener
// the page set on the layout. It draws no icon or tip.
package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.toolbar.CommentClickListener;

public class CommentRedTipLayout extends FrameLayout {

    private OnClickListener listener;

    public CommentRedTipLayout(Context context) {
        super(context);
        View icon = new View(context);
        icon.setOnClickListener(new CommentClickListener(this));
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }

    /** The listener the page set; one that does nothing when none was set. */
    public static OnClickListener a(CommentRedTipLayout layout) {
        return layout.listener != null ? layout.listener : v -> { };
    }
}
