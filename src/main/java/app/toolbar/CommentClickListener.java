/*
 * Forwards each click to CommentRedTipLayout.a(layout).onClick, passing the stored layout rather
 * than the view that was actually clicked.
 */
package app.toolbar;

import android.view.View;

import com.baidu.searchbox.toolbar.CommentRedTipLayout;

public class CommentClickListener implements View.OnClickListener {
    public final CommentRedTipLayout layout;

    public CommentClickListener(CommentRedTipLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        CommentRedTipLayout.a(layout).onClick(layout);
    }
}
