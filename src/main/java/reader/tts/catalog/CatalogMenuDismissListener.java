package reader.tts.catalog;

import app.novel.tts.reward.stats.TtsReaderStats;

import android.widget.PopupWindow;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;

/**
 * Listener called when the catalog menu popup is dismissed.
 */
public class CatalogMenuDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Constructor for the CatalogMenuDismissListener.
     * @param popupMenu The CatalogPopupMenu instance.
     */
    public CatalogMenuDismissListener(CatalogMenuView.CatalogPopupMenu popupMenu) {
    }

    @Override
    public void onDismiss() {
        // The popup passed to the constructor is not kept; each dismissal sends the catalog close
        // report.
        TtsReaderStats.getInstance().reportCatalogCloseClick();
    }
}
