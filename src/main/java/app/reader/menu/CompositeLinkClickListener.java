package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/**
 * The change-source menu's "composite link" entry: shows the link text in place of the list.
 */
public class CompositeLinkClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public CompositeLinkClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        menuView.showCompositeLink();
    }
}
