package app.novel.reader;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.menu.ReaderMenuController;
import app.reader.novel.core.menu.BookInfoHelper;

/**
 * Shows the reader's auto-buy guide on its main menu, once a chapter came back bought by auto-buy.
 */
public class ReaderBookInfo implements Runnable {
    public final ChapterContentCallback callback;

    public ReaderBookInfo(ChapterContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderMenuController controller = BookInfoHelper.getMenuController();
        if (controller != null && controller.mainMenu instanceof MainMenuView) {
            ((MainMenuView) controller.mainMenu).showAutoBuyGuide();
        }
    }
}
