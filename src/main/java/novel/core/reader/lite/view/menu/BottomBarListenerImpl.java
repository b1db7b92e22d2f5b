package novel.core.reader.lite.view.menu;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

/**
 * The lite menu's link to the reader's bottom bar: while the chapter seek bubble shows, the shelf
 * prompt under it is put away.
 */
public class BottomBarListenerImpl implements NADefaultMenuView.BottomBarListener {
    public final IxleTiaActivity activity;

    public BottomBarListenerImpl(IxleTiaActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        activity.hideShelf();
    }
}
