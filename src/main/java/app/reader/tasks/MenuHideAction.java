package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.BookReaderBridge;
import app.reader.menu.ReaderMenuController;
import app.reader.novel.core.menu.BookInfoHelper;

/**
 * The "menu_hide" action: the reader menu on screen closes (e.g. after a bookmark was picked).
 */
public class MenuHideAction extends ReaderTask {
    public MenuHideAction(FBReader reader, BookReaderBridge bookReaderBridge) {
        super(reader, bookReaderBridge);
    }

    @Override
    public void perform(Object... args) {
        ReaderMenuController controller = BookInfoHelper.getMenuController();
        if (controller != null) {
            controller.hideCurrentMenu();
        }
    }
}
