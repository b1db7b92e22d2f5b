/*
 * Touch listener that is built with a main menu view but keeps nothing, and always returns false
 * so it never consumes a touch.
 */
package app.reader.menu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuTouchListener implements View.OnTouchListener {
    public MainMenuTouchListener(MainMenuView mainMenuView) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
