package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * A long press on the change-page menu's next-step button starts stepping the bar.
 */
public class RightLongClickListener implements View.OnLongClickListener {
    public final ChangePageMenuView menuView;
    public final RightLongPressState state;

    public RightLongClickListener(ChangePageMenuView menuView, RightLongPressState state) {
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
