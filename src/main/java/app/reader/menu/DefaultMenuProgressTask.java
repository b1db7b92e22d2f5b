/*
 * Deferred task that sets the chapter seek bar of a default menu view to a progress value captured
 * at construction, so the update can be posted and run later.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

public class DefaultMenuProgressTask implements Runnable {
    public DefaultMenuProgressTask(NADefaultMenuView view, int progress) {
        this.menuView = view;
        this.progress = progress;
    }

    public void run() {
        NADefaultMenuView.getChapterSeekBar( this.menuView).setProgress( this.progress);
    }

    public final NADefaultMenuView menuView;
    public final int progress;
}
