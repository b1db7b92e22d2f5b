package novel.sdk.reader.core.widget;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.manager.BookInfo;
import app.reader.state.Marker;

/**
 * Handed to the host with the book's id when the main menu checks the offline button; it keeps
 * the menu and the book the answer is about.
 */
public class BookShelfStateCallback implements Marker {
    public final MainMenuView menuView;
    public final BookInfo bookInfo;

    public BookShelfStateCallback(MainMenuView menuView, BookInfo bookInfo) {
        this.menuView = menuView;
        this.bookInfo = bookInfo;
    }
}
