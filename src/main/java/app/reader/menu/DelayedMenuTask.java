package app.reader.menu;

/**
 * Posted by scheduleMenuUpdate: re-reads the menu state (bookmark, pay panel, highlight) once the
 * page has settled.
 */
public class DelayedMenuTask implements Runnable {
    public final ReaderMenuController controller;

    public DelayedMenuTask(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.refreshMenu();
    }
}
