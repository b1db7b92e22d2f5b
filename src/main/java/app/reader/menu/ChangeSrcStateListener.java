/*
 * Acts only when the change-source menu is hidden. It finds the reader loader registered for the
 * reader's activity and cancels that loader's running load thread.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.data.model.TaskRegistry;
import app.reader.load.ReaderLoader;

/**
 * When the change-source menu closes, a source look-up still running for it is cancelled.
 */
public class ChangeSrcStateListener implements BMenuView.OnMenuVisibilityListener {
    public final ReaderMenuController controller;

    public ChangeSrcStateListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onVisibilityChanged(boolean isMenuVisible) {
        // Showing the menu, or having no reader, leaves any running look-up alone.
        if (isMenuVisible || controller.fbReader == null) {
            return;
        }
        ReaderLoader loader = TaskRegistry.getReaderHelper(controller.fbReader.asActivity());
        if (loader != null && loader.loadThread != null) {
            loader.loadThread.cancel();
            // The field is cleared after cancelling, so a later close finds no thread to cancel.
            loader.loadThread = null;
        }
    }
}
