/*
 * Implements NADefaultMenuView.HideGoToShelfListener and declares only a constructor that stores
 * the IxleTiaActivity it is bound to.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

public class ReaderHideGoToShelfListener implements NADefaultMenuView.HideGoToShelfListener {
    public final IxleTiaActivity activity;

    public ReaderHideGoToShelfListener(IxleTiaActivity name) {
        this.activity = name;
    }
}
