/*
 * Applies brightness from the menu's seek bar to the reader host and reports each applied change
 * to the menu's click listener as action 65536. Every handler returns early when no host instance
 * exists. Progress changes take effect only when the user made them.
 */
package app.reader.menu;


import app.reader.state.ReaderUiHost;
import android.widget.SeekBar;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.view.BMenuView;


import app.ixletia.adapter.MenuActionHandler;

public class MenuSeekBarListener implements BMenuView.MenuSeekBarChangeListener {
    public final NADefaultMenuView menuView;

    @Override
    public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        ReaderUiHost app = ReaderUiHost.mInstance;
        if (app == null) {
            return;
        }
        if (fromUser) {
            // Progress is divided by 100 and scaled to the host's maxValue: progress 50 with
            // maxValue 200 sets (int)(0.5 * 200) = 100.
            app.setBrightness((int) (( newProgress / 100f) * app.brightnessOption.maxValue));
            NABaseMenuView.MenuItemClickListener listener = menuView.menuItemClickListener;
            // A missing listener only skips the notification, because the brightness has already
            // been applied.
            if (listener != null) {
                ((MenuActionHandler) listener).handleMenuAction(65536);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ReaderUiHost app = ReaderUiHost.mInstance;
        if (app == null) {
            return;
        }
        int currentBrightness = app.brightnessOption.getValue();
        // Touching the bar while brightness is 0 re-applies 0 and reports it. Other values stay as
        // they are until the progress moves.
        if (currentBrightness == 0) {
            app.setBrightness(currentBrightness);
            NABaseMenuView.MenuItemClickListener listener = menuView.menuItemClickListener;
            if (listener != null) {
                ((MenuActionHandler) listener).handleMenuAction(65536);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 不需要实现
    }

    public MenuSeekBarListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }
}
