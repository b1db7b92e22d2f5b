package app.reader.menu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * Ends a long press on the change-page menu's previous-step button: the stepping stops, the book
 * moves to where the bar got to, and the menu hides again after 2 s.
 */
public class LeftTouchListener implements View.OnTouchListener {
    public final ChangePageMenuView menuView;
    public final LongPressState state;
    public final Runnable hideTask;

    public LeftTouchListener(ChangePageMenuView menuView, LongPressState state, Runnable hideTask) {
        this.menuView = menuView;
        this.state = state;
        this.hideTask = hideTask;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && state.pressing) {
            state.pressing = false;
            ChangePageMenuView.getMainHandler(menuView).removeCallbacks(state);
            menuView.onLeftButtonRelease();
            ChangePageMenuView.getMainHandler(menuView).postDelayed(hideTask, 2000L);
        }
        return false;
    }
}
