/*
 * Turns brightness menu changes into reader actions. In automatic mode it only sends action 131072
 * to the menu's click listener. Otherwise it scales the value to the host's brightness range,
 * applies it and sends action 65536.
 */
package app.reader.menu;


import app.reader.state.ReaderUiHost;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;


import app.ixletia.adapter.MenuActionHandler;

public class BrightnessListener implements BrightMenuView.OnBrightnessChangeListener {
    public final NADefaultMenuView menuView;


    @Override
    public void onBrightnessChanged(int newBrightness,
                                    boolean isAutoBrightness) {
        if (isAutoBrightness) {
            NABaseMenuView.MenuItemClickListener listener = menuView.menuItemClickListener;
            // The listener must be a MenuActionHandler for the cast below to succeed.
            if (listener == null) {
                return;
            }
            ((MenuActionHandler) listener).
                    handleMenuAction(131072);
        } else {
            ReaderUiHost app = ReaderUiHost.mInstance;
            // With no host instance, the method returns before the brightness is applied or any
            // action is sent.
            if (app == null) {
                return;
            }
            // The value is treated as a share of 100, and the cast truncates: newBrightness 40
            // with maxValue 255 gives (int)(0.4 * 255) = 102.
            app.setBrightness((int) ((newBrightness / 100f) * app.brightnessOption.maxValue));
            NABaseMenuView.MenuItemClickListener listener = menuView.menuItemClickListener;
            if (listener == null) {
                return;
            }
            ((MenuActionHandler) listener).
                    handleMenuAction(65536);
        }
    }

    public BrightnessListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }
}
