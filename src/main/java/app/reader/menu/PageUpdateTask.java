/*
 * Runnable that switches the controller's change-source menu to its error state.
 */
package app.reader.menu;

public class PageUpdateTask implements Runnable {
    public final ReaderMenuController reader;

    public PageUpdateTask(ReaderMenuController readerMenuController) {
        this.reader = readerMenuController;
    }

    public void run() {
        this.reader.changeSrcMenu.showErrorState();
    }
}
