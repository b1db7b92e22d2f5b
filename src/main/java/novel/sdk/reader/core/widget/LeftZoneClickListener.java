package novel.sdk.reader.core.widget;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * The left zone of the reader's action bar (the back arrow and its label): acts as the back icon.
 */
public class LeftZoneClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public LeftZoneClickListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        if (menuView.mBackIcon != null) {
            menuView.onClick(menuView.mBackIcon);
        }
    }
}
