package app.reader.menu;

/**
 * Shown in the change-source menu when the current chapter has no model to look sources up for.
 */
public class ChapterUnavailableTask implements Runnable {
    public final ReaderMenuController controller;

    public ChapterUnavailableTask(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.changeSrcMenu != null) {
            controller.changeSrcMenu.showErrorState();
        }
    }
}
