package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * A long press on the change-page menu's previous-step button starts stepping the bar.
 */
public class LeftLongClickListener implements View.OnLongClickListener {
    public final ChangePageMenuView menuView;
    public final LongPressState state;

    public LeftLongClickListener(ChangePageMenuView menuView, LongPressState state) {
        this.menuView = menuView;
        this.state = state;
    }

    @Override
    public boolean onLongClick(View v) {
        state.pressing = true;
        ChangePageMenuView.getMainHandler(menuView).post(state);
        return true;
    }
}
