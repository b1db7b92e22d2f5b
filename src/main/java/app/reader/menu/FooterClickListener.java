package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/**
 * The footer under the change-source list: shows the composite link text in place of the list.
 */
public class FooterClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public FooterClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        menuView.showCompositeLink();
    }
}
