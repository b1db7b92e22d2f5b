package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * The held state of the change-page menu's previous-step button: while held it steps the bar to the
 * previous position every long-click interval.
 */
public class LongPressState implements Runnable {
    public final ChangePageMenuView menuView;
    public boolean pressing;

    public LongPressState(ChangePageMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (!pressing) {
            return;
        }
        menuView.onPrevStep();
        ChangePageMenuView.getMainHandler(menuView).postDelayed(this, ChangePageMenuView.getLongClickInterval(menuView));
    }
}
