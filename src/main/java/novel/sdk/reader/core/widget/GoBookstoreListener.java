package novel.sdk.reader.core.widget;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.reader.view.MainMenuView;

/** The action bar's bookstore button: closes the menu and opens the novel home's store tab. */
public class GoBookstoreListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public GoBookstoreListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        menuView.hideMenu();
        NovelHomeActivity.launch(menuView.getContext(), "reader", NovelHomeActivity.TabType.RECOMMEND);
    }
}
