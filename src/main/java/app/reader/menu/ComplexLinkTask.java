/*
 * Runnable that switches the controller's change-source menu to its list state, stores a link on
 * it and fills it with items built from the controller's sourceList.
 */
package app.reader.menu;

public class ComplexLinkTask implements Runnable {
    public final String complexLink;
    public final ChapterPresenter reader;

    public ComplexLinkTask(ChapterPresenter chapterPresenter, String str) {
        this.reader = chapterPresenter;
        this.complexLink = str;
    }

    public void run() {
        // The list state is shown before data is set, so the menu is already in list mode when the
        // link and items arrive.
        this.reader.menuController.changeSrcMenu.showListState();
        this.reader.menuController.changeSrcMenu.setComplexLink(this.complexLink);
        this.reader.menuController.changeSrcMenu.setChapters(ReaderMenuController.buildSourceItems(this.reader.menuController, this.reader.menuController.sourceList));
    }
}
