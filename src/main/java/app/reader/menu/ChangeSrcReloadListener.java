package app.reader.menu;

import android.view.View;

/**
 * The change-source menu's retry button: the current chapter's sources are looked up again.
 */
public class ChangeSrcReloadListener implements View.OnClickListener {
    public final ReaderMenuController controller;

    public ChangeSrcReloadListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.changeSrcMenu != null) {
            controller.changeSrcMenu.showLoadingState();
        }
        controller.loadChapter();
    }
}
