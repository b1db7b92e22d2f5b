package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

/**
 * The reader's "more" menu bookmark button: adds or removes the bookmark of the page on show,
 * as the main menu's bookmark does, and the button shows the new state.
 */
public class BookmarkClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView moreView;

    public BookmarkClickListener(ReaderMarkMoreView moreView) {
        this.moreView = moreView;
    }

    @Override
    public void onClick(View v) {
        MainMenuView mainMenu = moreView.view;
        if (mainMenu != null) {
            mainMenu.toggleBookmark();
        }
        moreView.updateBookmarkButton();
    }
}
