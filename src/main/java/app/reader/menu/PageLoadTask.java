/*
 * Runnable that puts the change-source menu into its list state and fills it with items built from
 * the controller's current sourceList.
 */
package app.reader.menu;

public class PageLoadTask implements Runnable {
    public final ReaderMenuController reader;

    public PageLoadTask(ReaderMenuController readerMenuController) {
        this.reader = readerMenuController;
    }

    @Override
    public void run() {
        this.reader.changeSrcMenu.showListState();
        this.reader.changeSrcMenu.setChapters(ReaderMenuController.buildSourceItems(this.reader, this.reader.sourceList));
    }
}
