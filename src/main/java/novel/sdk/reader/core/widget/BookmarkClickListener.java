package novel.sdk.reader.core.widget;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * The bookmark button of the reader's action bar: adds or removes the bookmark of the page.
 */
public class BookmarkClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public BookmarkClickListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        menuView.toggleBookmark();
    }
}
