package app.reader.menu;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.view.BMenuView;

import app.ixletia.adapter.MenuActionHandler;
import app.reader.font.FontSizeConfig;

/**
 * Font size callback. The size level is stored in FontSizeConfig, where the pages read it;
 * listeners only get action 2048 and read the size there.
 */
public class FontSizeListener implements BMenuView.FontSizeChangedListener {
    public final NADefaultMenuView menuView;
    @Override
    public void onMenuClick(int fontSize) {
        FontSizeConfig.getInstance().fontSizeOption.setValue(fontSize);
        NABaseMenuView.MenuItemClickListener listener = menuView.menuItemClickListener;
        if (listener != null) {
            ((MenuActionHandler) listener).handleMenuAction(2048);
        }
    }

    public FontSizeListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }
}
